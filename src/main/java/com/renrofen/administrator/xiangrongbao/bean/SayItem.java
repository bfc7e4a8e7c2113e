/*
 * Mutable viewpoint post that can be a short post, an article or a video, with content, counters,
 * author and nested lists of images, likers and replies. getPhotos is the only method with logic:
 * on each call it maps imagesList to a fresh list of address strings. Counts are ints starting at
 * 0, price is a double, and every list stays null until set.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 观点（说说、文章、视频）
 */
public class SayItem extends BaseBean {
    private String id;
    /** 观点类型 */
    private String type;
    private String title;
    /**
     * content, articleContent and topicAbstract are separate text fields; which of them a post
     * fills is not decided here.
     */
    private String content;
    private String articleContent;
    private String topicAbstract;
    /** 距今时间 */
    private String createTime;
    /**
     * createdate sits beside the relative-time text in createTime; both are strings and set
     * independently.
     */
    private String createdate;
    /**
     * imgAddress is one address kept apart from imagesList; getPhotos reads only imagesList.
     */
    private String imgAddress;
    private String videoUrl;
    /** 转发的原观点 id */
    private String orgTopicId;
    /**
     * price is a double and reads 0 when never set.
     */
    private double price;
    private int view;
    private int topicLike;
    private int topicReply;
    private int topicSpread;
    /**
     * isHaveLike is a String, not a boolean, so callers compare its text.
     */
    private String isHaveLike;
    /**
     * The author uses the full User type, while each entry in replyList carries a User1.
     */
    private User user;
    private List<ImageList> imagesList;
    private List<String> likeNickNameList;
    private List<ReplyList> replyList;

    /**
     * 图片地址列表（来自 imagesList）；没有图片时为 null
     */
    public List<String> getPhotos() {
        // A list that was never set comes back as null, but an empty imagesList gives an empty
        // list, so callers must handle both results.
        if (imagesList == null) {
            return null;
        }
        // A new list is built on every call, so edits to the result never reach imagesList, and
        // each call pays for a fresh copy.
        List<String> photos = new ArrayList<>();
        for (ImageList image : imagesList) {
            // Order follows imagesList, e.g. two images with addresses a and b give [a, b]; a null
            // entry in imagesList throws NullPointerException here.
            photos.add(image.getImagesAddress());
        }
        return photos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getTopicAbstract() {
        return topicAbstract;
    }

    public void setTopicAbstract(String topicAbstract) {
        this.topicAbstract = topicAbstract;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public void setImgAddress(String imgAddress) {
        this.imgAddress = imgAddress;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getOrgTopicId() {
        return orgTopicId;
    }

    public void setOrgTopicId(String orgTopicId) {
        this.orgTopicId = orgTopicId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public int getTopicLike() {
        return topicLike;
    }

    public void setTopicLike(int topicLike) {
        this.topicLike = topicLike;
    }

    public int getTopicReply() {
        return topicReply;
    }

    public void setTopicReply(int topicReply) {
        this.topicReply = topicReply;
    }

    public int getTopicSpread() {
        return topicSpread;
    }

    public void setTopicSpread(int topicSpread) {
        this.topicSpread = topicSpread;
    }

    public String getIsHaveLike() {
        return isHaveLike;
    }

    public void setIsHaveLike(String isHaveLike) {
        this.isHaveLike = isHaveLike;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Returns the stored list itself, so changes by the caller show up in later getPhotos results.
     */
    public List<ImageList> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<ImageList> imagesList) {
        this.imagesList = imagesList;
    }

    public List<String> getLikeNickNameList() {
        return likeNickNameList;
    }

    public void setLikeNickNameList(List<String> likeNickNameList) {
        this.likeNickNameList = likeNickNameList;
    }

    public List<ReplyList> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyList> replyList) {
        this.replyList = replyList;
    }
}
