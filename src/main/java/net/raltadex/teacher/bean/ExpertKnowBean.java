/*
 * Holds one post: its text, the publisher's name and head string, a list of integer image values
 * and a list of CommentBean entries. It also has a hide flag for callers to toggle.
 */
package net.raltadex.teacher.bean;

import java.util.List;

public class ExpertKnowBean{
    private String content;
    private List<CommentBean> commentBeans;
    private List<Integer> imgs;
    private String publisher;
    private String publisherHead;
    /**
     * Starts false on every instance, including those made by the five-argument constructor, which
     * does not set it.
     */
    private boolean isHide=false;
    public ExpertKnowBean() {
    }

    /**
     * Takes commentBeans first and content second, which is not field order, and keeps the
     * caller's list objects rather than copies.
     */
    public ExpertKnowBean(List<CommentBean> commentBeans, String content, List<Integer> imgs, String publisher, String publisherHead) {
        this.commentBeans = commentBeans;
        this.content = content;
        this.imgs = imgs;
        this.publisher = publisher;
        this.publisherHead = publisherHead;
    }

    public List<CommentBean> getCommentBeans() {
        return commentBeans;
    }

    public void setCommentBeans(List<CommentBean> commentBeans) {
        this.commentBeans = commentBeans;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Integer> getImgs() {
        return imgs;
    }

    public void setImgs(List<Integer> imgs) {
        this.imgs = imgs;
    }

    public boolean isHide() {
        return isHide;
    }

    /**
     * Pairs with isHide() for reading the flag back.
     */
    public void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisherHead() {
        return publisherHead;
    }

    public void setPublisherHead(String publisherHead) {
        this.publisherHead = publisherHead;
    }
}
