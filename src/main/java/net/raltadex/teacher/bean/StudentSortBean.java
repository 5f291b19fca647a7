package net.raltadex.teacher.bean;

/**
 * A person in a list sorted by the pinyin of the name, with the letter it is filed under.
 */
public class StudentSortBean {

    private String name;
    private String studentId;
    private String sortLetters;
    private String teacher_head;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setTeacher_head(String teacher_head) {
        this.teacher_head = teacher_head;
    }
}
