package net.raltadex.teacher.bean;

import java.io.Serializable;

/**
 * One teacher of the teacher list ("root" rows of Messaging_getTeacherList). Serializable, because
 * the picked ones go back to DeanSendNoticeS1Activity inside a Teacher.
 */
public class TeacherBean implements Serializable {

    private String teacher_id;
    private String teacher_name;

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }
}
