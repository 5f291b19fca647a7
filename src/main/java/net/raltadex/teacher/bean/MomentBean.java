package net.raltadex.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question (moment) of the expert lists: author, text, time, its comments and image urls.
 */
public class MomentBean implements Serializable {
    private String userName;
    private String momentContent;
    private String time;
    private List<CommentBean> comments;
    private List<String> imgs;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMomentContent() {
        return momentContent;
    }

    public void setMomentContent(String momentContent) {
        this.momentContent = momentContent;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
