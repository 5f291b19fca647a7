/*
 * Carries one activity post. fastjson maps keys such as activity_title, publisher_name and
 * publish_time onto String fields through @JSONField names. Each accessor stores or returns its
 * field as is. Only the implicit no-argument constructor exists, so every value arrives through
 * the setters.
 */
package net.raltadex.teacher.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class EventBean {
    @JSONField(name = "activity_content")
    private String activityContent;

    @JSONField(name = "activity_id")
    private String activityId;

    @JSONField(name = "activity_title")
    private String activityTitle;

    /**
     * Not annotated, so it binds under its own property name eventPhotoUrls, while
     * picture_url_list lands in pictureUrlList as one String. This class does not derive one from
     * the other.
     */
    private String eventPhotoUrls[];

    @JSONField(name = "kindergarten_id")
    private String kindergartenId;

    @JSONField(name = "picture_url_list")
    private String pictureUrlList;

    @JSONField(name = "publisher_face")
    private String publisherFace;

    @JSONField(name = "publisher_id")
    private String publisherId;

    @JSONField(name = "publisher_name")
    private String publisherName;

    /**
     * Stored as a String, whereas BossBean holds roleType as a long, so comparing the two needs a
     * conversion.
     */
    @JSONField(name = "publisher_roletype")
    private String publisherRoletype;

    @JSONField(name = "publish_time")
    private String publishTime;

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this event.
     */
    public String[] getEventPhotoUrls() {
        return eventPhotoUrls;
    }

    public void setEventPhotoUrls(String[] eventPhotoUrls) {
        this.eventPhotoUrls = eventPhotoUrls;
    }

    public String getKindergartenId() {
        return kindergartenId;
    }

    public void setKindergartenId(String kindergartenId) {
        this.kindergartenId = kindergartenId;
    }

    public String getPictureUrlList() {
        return pictureUrlList;
    }

    public void setPictureUrlList(String pictureUrlList) {
        this.pictureUrlList = pictureUrlList;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherRoletype() {
        return publisherRoletype;
    }

    public void setPublisherRoletype(String publisherRoletype) {
        this.publisherRoletype = publisherRoletype;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Returns the publisher_face value. These accessors sit out of field order, which has no
     * effect on the mapping.
     */
    public String getPublisherFace() {
        return publisherFace;
    }

    public void setPublisherFace(String publisherFace) {
        this.publisherFace = publisherFace;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }
}
