/*
 * Holds one notice recipient's state: record id, notice id, recipient id and name, role type and
 * read flag, each reached through a plain setter and getter with no checks.
 */
package net.raltadex.teacher.bean;

public class NoticeStateBean {

    private long id;
    private long notice_id;
    private long sendee_id;
    private String sendee_name;
    private int role_type;
    /**
     * An int, not a boolean, so its read/unread codes are not fixed here, and an unset flag reads
     * as 0.
     */
    private int read_yes_no;

    public void setId(long id) {
        this.id = id;
    }

    public void setSendee_name(String sendee_name) {
        this.sendee_name = sendee_name;
    }

    public void setSendee_id(long sendee_id) {
        this.sendee_id = sendee_id;
    }

    public void setRead_yes_no(int read_yes_no) {
        this.read_yes_no = read_yes_no;
    }

    public void setNotice_id(long notice_id) {
        this.notice_id = notice_id;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public long getId() {
        return id;
    }

    public String getSendee_name() {
        return sendee_name;
    }

    public long getSendee_id() {
        return sendee_id;
    }

    public int getRead_yes_no() {
        return read_yes_no;
    }

    public long getNotice_id() {
        return notice_id;
    }

    public int getRole_type() {
        return role_type;
    }
}
