/*
 * Mutable user profile covering login identity, location, balance and counters, plus planner-only
 * data such as real name, company, job, certification and fields. getLingyu turns fileds into one
 * line through LingYu.joinNames, and getTarget hands name to the IndexTarget interface from the
 * index bar package. Everything else is a plain getter or setter; the three-argument constructor
 * fills only id, name and headUrl and leaves the rest null, 0 or false.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.bean.IndexTarget;

import java.util.List;

/**
 * 用户：登录信息、好友、粉丝；是理财师时带理财师资料和领域
 */
public class User extends BaseBean implements IndexTarget {
    /**
     * id is a string here, while accountantId, jobId and professionId are ints.
     */
    private String id;
    /** 昵称 */
    private String name;
    private String headUrl;
    private String mobile;
    private String gender;
    /**
     * Province and city each keep an id and a name; nothing keeps a pair in step, so setting one
     * leaves the other unchanged.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String address;
    /** 基本资料是否完整 */
    private int isFullBasic;
    /**
     * isRZ is an int flag while is_accountant is a boolean; this class gives no meaning to
     * particular isRZ values.
     */
    private int isRZ;
    /**
     * The field name keeps its underscore; its accessors are is_accountant() and setIs_accountant.
     */
    private boolean is_accountant;
    /**
     * accountantId reads 0 until set, including for users who are not planners.
     */
    private int accountantId;
    private String realname;
    private String gongsi;
    /**
     * job and jobName are both strings and jobId an int; they are set separately and nothing keeps
     * them consistent.
     */
    private String job;
    private int jobId;
    private String jobName;
    private int professionId;
    private String professionName;
    /** 理财师认证状态 */
    private int status;
    private int followAmount;
    /** 理财师的观点数 */
    private int guandian;
    private int topicAmount;
    private int taskAmount;
    private int giftAmount;
    /**
     * caiShenAmount joins the other int counts above, all 0 until set.
     */
    private int caiShenAmount;
    private String zyrenzheng;
    private String xrprenzheng;
    private String introduction;
    private String idCard;
    /**
     * waitRecTaskAmount and goodReply are strings, unlike the int counts above, so convert them
     * before any arithmetic.
     */
    private String waitRecTaskAmount;
    private String goodReply;
    /**
     * money is a double balance, while rechargeAmount and withdrawAmount are ints; none of them is
     * derived from the others here.
     */
    private double money;
    private int rechargeAmount;
    private int withdrawAmount;
    /**
     * May be null; getLingyu then returns an empty string.
     */
    private List<LingYu> fileds;

    public User() {
    }

    /**
     * Sets only id, name and headUrl; because name is set, getTarget already returns a value for
     * such an instance.
     */
    public User(String id, String name, String headUrl) {
        this.id = id;
        this.name = name;
        this.headUrl = headUrl;
    }

    /**
     * 领域名称，以空格隔开；没有领域时为空串
     */
    public String getLingyu() {
        // Reads fileds at call time, so a later setFileds call or a change to the list shows in
        // the next result.
        return LingYu.joinNames(fileds);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsFullBasic() {
        return isFullBasic;
    }

    public void setIsFullBasic(int isFullBasic) {
        this.isFullBasic = isFullBasic;
    }

    public int getIsRZ() {
        return isRZ;
    }

    public void setIsRZ(int isRZ) {
        this.isRZ = isRZ;
    }

    public boolean is_accountant() {
        return is_accountant;
    }

    public void setIs_accountant(boolean is_accountant) {
        this.is_accountant = is_accountant;
    }

    public int getAccountantId() {
        return accountantId;
    }

    public void setAccountantId(int accountantId) {
        this.accountantId = accountantId;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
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

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public int getProfessionId() {
        return professionId;
    }

    public void setProfessionId(int professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFollowAmount() {
        return followAmount;
    }

    public void setFollowAmount(int followAmount) {
        this.followAmount = followAmount;
    }

    public int getGuandian() {
        return guandian;
    }

    public void setGuandian(int guandian) {
        this.guandian = guandian;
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

    public int getCaiShenAmount() {
        return caiShenAmount;
    }

    public void setCaiShenAmount(int caiShenAmount) {
        this.caiShenAmount = caiShenAmount;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getWaitRecTaskAmount() {
        return waitRecTaskAmount;
    }

    public void setWaitRecTaskAmount(String waitRecTaskAmount) {
        this.waitRecTaskAmount = waitRecTaskAmount;
    }

    public String getGoodReply() {
        return goodReply;
    }

    public void setGoodReply(String goodReply) {
        this.goodReply = goodReply;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(int rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by the caller affect getLingyu.
     */
    public List<LingYu> getFileds() {
        return fileds;
    }

    /**
     * Stores the given reference; null is accepted and handled by getLingyu.
     */
    public void setFileds(List<LingYu> fileds) {
        this.fileds = fileds;
    }

    /** Contact lists are sorted and lettered by the name's pinyin. */
    @Override
    public String getTarget() {
        // Returns null when name was never set, as for a User made with the no-argument
        // constructor.
        return name;
    }
}
