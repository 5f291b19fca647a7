package net.raltadex.teacher.bean;

import java.io.Serializable;

/**
 * One notice of the inbox or outbox lists ("root" rows of the notice list calls). Serializable,
 * because a row goes to NoticeDetailActivity in a bundle.
 */
public class NoticeBean implements Serializable {

    private String notice_id;
    private String content;
    private String publisher_name;
    private String publish_time;
    /**
     * "1" read, "2" unread.
     */
    private String read_yes_no;

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getRead_yes_no() {
        return read_yes_no;
    }

    public void setRead_yes_no(String read_yes_no) {
        this.read_yes_no = read_yes_no;
    }
}
