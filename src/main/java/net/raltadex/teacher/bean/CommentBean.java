package net.raltadex.teacher.bean;

import java.io.Serializable;

/**
 * A comment under a question: who wrote it, whom it answers (null for a plain comment), the text,
 * and its type (1 comment, 2 reply).
 */
public class CommentBean implements Serializable {
    private String name;
    private String replyName;
    private String content;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
