/*
 * Mutable profile of one financial planner as a list or detail screen needs it: identity, photos,
 * job data, location, counts and a list of fields. Everything is a plain getter or setter except
 * getLingyu, which hands lingYus to LingYu.joinNames and so returns a single line of names. The
 * three-argument constructor fills only id, name and headUrl and leaves every other field at its
 * Java default of null, 0 or false.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import java.util.List;

/**
 * 理财师
 */
public class Lcs extends BaseBean {
    /**
     * id and accountantId are separate strings; nothing here links them or keeps them equal.
     */
    private String id;
    private String accountantId;
    private String user_id;
    /** 昵称 */
    private String name;
    /**
     * realName sits beside the nickname in name and is set on its own; the constructor never fills
     * it.
     */
    private String realName;
    /**
     * headUrl and defaultphoto are independent strings; no method falls back from one to the other
     * when one is null.
     */
    private String headUrl;
    private String defaultphoto;
    private String gender;
    private String gongsi;
    private String job;
    private String professionName;
    private String cityName;
    private String introduction;
    private String certificateName;
    private String zyrenzheng;
    private String xrprenzheng;
    /**
     * distance, latitude and longitude are kept as text, so any arithmetic on them needs parsing
     * first, and a null or non-numeric value fails at that step.
     */
    private String distance;
    private String latitude;
    private String longitude;
    /**
     * goodReply and the shuo, wen and taskAssess amounts are strings, while followAmount and the
     * other counts are ints; callers must convert the strings before comparing or adding them.
     */
    private String goodReply;
    /**
     * follow is a boolean, unlike friend just below, which is an int flag.
     */
    private boolean follow;
    /** 1 好友，0 不是 */
    private int friend;
    /**
     * These int counts stay 0 until their setters run.
     */
    private int followAmount;
    private int topicAmount;
    private int taskAmount;
    private int giftAmount;
    private String shuoAmount;
    private String wenAmount;
    private String taskAssessAmount;
    /**
     * May be null; getLingyu copes with that and yields an empty string instead of failing.
     */
    private List<LingYu> lingYus;

    /**
     * Leaves every field at its default; instances built this way are filled through the setters.
     */
    public Lcs() {
    }

    /**
     * Sets only the three fields shown; lingYus stays null, so getLingyu on such an instance
     * returns an empty string.
     */
    public Lcs(String id, String name, String headUrl) {
        this.id = id;
        this.name = name;
        this.headUrl = headUrl;
    }

    /**
     * 领域名称，以空格隔开；没有领域时为空串
     */
    public String getLingyu() {
        // The list is read at call time, so a later setLingYus call or a change to the list itself
        // shows up in the next result.
        return LingYu.joinNames(lingYus);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountantId() {
        return accountantId;
    }

    public void setAccountantId(String accountantId) {
        this.accountantId = accountantId;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getDefaultphoto() {
        return defaultphoto;
    }

    public void setDefaultphoto(String defaultphoto) {
        this.defaultphoto = defaultphoto;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGongsi() {
        return gongsi;
    }

    public void setGongsi(String gongsi) {
        this.gongsi = gongsi;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getZyrenzheng() {
        return zyrenzheng;
    }

    public void setZyrenzheng(String zyrenzheng) {
        this.zyrenzheng = zyrenzheng;
    }

    public String getXrprenzheng() {
        return xrprenzheng;
    }

    public void setXrprenzheng(String xrprenzheng) {
        this.xrprenzheng = xrprenzheng;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getGoodReply() {
        return goodReply;
    }

    public void setGoodReply(String goodReply) {
        this.goodReply = goodReply;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * Named like a boolean getter but returns the int flag, so a friendship test reads isFriend()
     * == 1.
     */
    public int isFriend() {
        return friend;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public int getFollowAmount() {
        return followAmount;
    }

    public void setFollowAmount(int followAmount) {
        this.followAmount = followAmount;
    }

    public int getTopicAmount() {
        return topicAmount;
    }

    public void setTopicAmount(int topicAmount) {
        this.topicAmount = topicAmount;
    }

    public int getTaskAmount() {
        return taskAmount;
    }

    public void setTaskAmount(int taskAmount) {
        this.taskAmount = taskAmount;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getShuoAmount() {
        return shuoAmount;
    }

    public void setShuoAmount(String shuoAmount) {
        this.shuoAmount = shuoAmount;
    }

    public String getWenAmount() {
        return wenAmount;
    }

    public void setWenAmount(String wenAmount) {
        this.wenAmount = wenAmount;
    }

    public String getTaskAssessAmount() {
        return taskAssessAmount;
    }

    public void setTaskAssessAmount(String taskAssessAmount) {
        this.taskAssessAmount = taskAssessAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller also change what
     * getLingyu returns.
     */
    public List<LingYu> getLingYus() {
        return lingYus;
    }

    /**
     * Stores the given reference as is; null is allowed and handled by getLingyu.
     */
    public void setLingYus(List<LingYu> lingYus) {
        this.lingYus = lingYus;
    }
}
