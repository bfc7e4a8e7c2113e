/*
 * Holds one home-page scrolling image record that can pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move all eleven fields in one fixed order.
 * The setter for simgAddress prepends GlobalData.IMG_URL, so the stored address is a full image
 * location. It does not extend BaseBean, so it has no LitePal persistence or Serializable from
 * there.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrofen.administrator.xiangrongbao.net.GlobalData;

/**
 * 首页滚动图片实体
 */

public class Bean_FontPageScrollImg implements Parcelable {

    /**
     * createdate : 2017-09-09 00:00:00
     * createuser : null
     * enableflag : 1
     * simgAccount : string
     * simgAddress : pictures/解放后/遵义会议旧址-MY.jpg
     * simgId : 85
     * simgName : 遵义会议旧址-MY
     * simgType : 1
     * simgUrl : string
     * updatedate : null
     * updateuser : null
     */

    private String createdate;
    private String createuser;
    private int enableflag;
    private String simgAccount;
    private String simgAddress;
    private int simgId;
    private String simgName;
    private int simgType;
    private String simgUrl;
    private String updatedate;
    private String updateuser;

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public int getEnableflag() {
        return enableflag;
    }

    public void setEnableflag(int enableflag) {
        this.enableflag = enableflag;
    }

    public String getSimgAccount() {
        return simgAccount;
    }

    public void setSimgAccount(String simgAccount) {
        this.simgAccount = simgAccount;
    }

    public String getSimgAddress() {
        return simgAddress;
    }

    public void setSimgAddress(String simgAddress) {
        // The prefix is added on every call, so passing back a value from getSimgAddress adds it
        // twice; setSimgAddress("a.jpg") stores IMG_URL followed by a.jpg, and null becomes
        // IMG_URL followed by the text null.
        this.simgAddress = GlobalData.IMG_URL+simgAddress;
    }

    public int getSimgId() {
        return simgId;
    }

    public void setSimgId(int simgId) {
        this.simgId = simgId;
    }

    public String getSimgName() {
        return simgName;
    }

    public void setSimgName(String simgName) {
        this.simgName = simgName;
    }

    public int getSimgType() {
        return simgType;
    }

    public void setSimgType(int simgType) {
        this.simgType = simgType;
    }

    public String getSimgUrl() {
        return simgUrl;
    }

    public void setSimgUrl(String simgUrl) {
        this.simgUrl = simgUrl;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, because a
        // Parcel holds no field names; swapping two writes would shift every later value.
        dest.writeString(this.createdate);
        dest.writeString(this.createuser);
        dest.writeInt(this.enableflag);
        dest.writeString(this.simgAccount);
        dest.writeString(this.simgAddress);
        dest.writeInt(this.simgId);
        dest.writeString(this.simgName);
        dest.writeInt(this.simgType);
        dest.writeString(this.simgUrl);
        dest.writeString(this.updatedate);
        dest.writeString(this.updateuser);
    }

    /**
     * Public no-argument constructor that leaves every field null or 0.
     */
    public Bean_FontPageScrollImg() {
    }

    protected Bean_FontPageScrollImg(Parcel in) {
        this.createdate = in.readString();
        this.createuser = in.readString();
        this.enableflag = in.readInt();
        this.simgAccount = in.readString();
        // Read straight into the field, not through setSimgAddress, so an address that already has
        // the prefix is not prefixed again.
        this.simgAddress = in.readString();
        this.simgId = in.readInt();
        this.simgName = in.readString();
        this.simgType = in.readInt();
        this.simgUrl = in.readString();
        this.updatedate = in.readString();
        this.updateuser = in.readString();
    }

    /**
     * Creator the platform uses to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Bean_FontPageScrollImg> CREATOR = new Parcelable.Creator<Bean_FontPageScrollImg>() {
        @Override
        public Bean_FontPageScrollImg createFromParcel(Parcel source) {
            return new Bean_FontPageScrollImg(source);
        }

        @Override
        public Bean_FontPageScrollImg[] newArray(int size) {
            return new Bean_FontPageScrollImg[size];
        }
    };
}
