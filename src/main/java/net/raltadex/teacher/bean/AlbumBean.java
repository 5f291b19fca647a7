/*
 * Carries one photo album. fastjson maps snake_case keys such as album_id and publish_teacher_name
 * onto the camelCase fields. The two constructors build an album either empty, ready for a parse,
 * or fully populated in one call. Every field is a String except pictureList, and each accessor
 * reads or writes its field directly, with no checks or copying.
 */
package net.raltadex.teacher.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AlbumBean {
    @JSONField(name = "album_content")
    private String albumContent;

    @JSONField(name = "album_id")
    private String albumId;

    @JSONField(name = "album_title")
    private String albumTitle;

    @JSONField(name = "class_id")
    private String classId;

    private String pictureList[];
    @JSONField(name = "picture_url_list")
    private String pictureUrlList;

    @JSONField(name = "publish_teacher_face")
    private String publishTeacherFace;

    @JSONField(name = "publish_teacher_id")
    private String publishTeacherId;

    @JSONField(name = "publish_teacher_name")
    private String publishTeacherName;

    @JSONField(name = "publish_time")
    private String publishTime;

    /**
     * Leaves every field null until setters or a parse fill it.
     */
    public AlbumBean() {
    }

    /**
     * Takes ten arguments in field order. Nine are Strings, so two swapped Strings compile without
     * complaint. pictureList, the fifth, is stored as the very array the caller passed.
     */
    public AlbumBean(String albumContent, String albumId, String albumTitle, String classId, String[] pictureList, String pictureUrlList, String publishTeacherFace, String publishTeacherId, String publishTeacherName, String publishTime) {
        this.albumContent = albumContent;
        this.albumId = albumId;
        this.albumTitle = albumTitle;
        this.classId = classId;
        this.pictureList = pictureList;
        this.pictureUrlList = pictureUrlList;
        this.publishTeacherFace = publishTeacherFace;
        this.publishTeacherId = publishTeacherId;
        this.publishTeacherName = publishTeacherName;
        this.publishTime = publishTime;
    }

    public String getAlbumContent() {
        return albumContent;
    }

    public void setAlbumContent(String albumContent) {
        this.albumContent = albumContent;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Returns the stored array itself, so writing into it changes this album.
     */
    public String[] getPictureList() {
        return pictureList;
    }

    public void setPictureList(String[] pictureList) {
        this.pictureList = pictureList;
    }

    public String getPictureUrlList() {
        return pictureUrlList;
    }

    public void setPictureUrlList(String pictureUrlList) {
        this.pictureUrlList = pictureUrlList;
    }

    public String getPublishTeacherId() {
        return publishTeacherId;
    }

    public void setPublishTeacherId(String publishTeacherId) {
        this.publishTeacherId = publishTeacherId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTeacherFace() {
        return publishTeacherFace;
    }

    public void setPublishTeacherFace(String publishTeacherFace) {
        this.publishTeacherFace = publishTeacherFace;
    }

    public String getPublishTeacherName() {
        return publishTeacherName;
    }

    public void setPublishTeacherName(String publishTeacherName) {
        this.publishTeacherName = publishTeacherName;
    }
}
