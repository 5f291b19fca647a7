/*
 * Groups a course's text, a list of photo strings and a time string into one object. It is built
 * either empty and filled by setters, or in one call to the three-argument constructor, and it has
 * no JSON annotations.
 */
package net.raltadex.teacher.bean;

import java.util.List;

public class BabyCourseBean {
    private String courseContent;
    private List<String> coursePhotos;
    private String time;

    public BabyCourseBean() {
    }

    /**
     * Keeps the caller's list object rather than a copy.
     */
    public BabyCourseBean(String courseContent, List<String> coursePhotos, String time) {
        this.courseContent = courseContent;
        this.coursePhotos = coursePhotos;
        this.time = time;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    public List<String> getCoursePhotos() {
        return coursePhotos;
    }

    public void setCoursePhotos(List<String> coursePhotos) {
        this.coursePhotos = coursePhotos;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
