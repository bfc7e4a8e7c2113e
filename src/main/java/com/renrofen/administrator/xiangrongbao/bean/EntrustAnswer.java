/*
 * Holds one answer to an entrust: its id, photo and voice addresses, a description and a status,
 * all as strings with BaseBean persistence.
 */
package com.renrofen.administrator.xiangrongbao.bean;

public class EntrustAnswer extends BaseBean {
    private String answerid;
    /**
     * Addresses are stored exactly as given, with no prefix added, unlike the image address in
     * Bean_FontPageScrollImg.
     */
    private String photoaddr;//照片
    private String recordaddr;//语音
    private String describes;
    /**
     * Status is a string, so comparisons must use equals rather than a numeric check.
     */
    private String answerstatus;

    public String getAnswerid() {
        return answerid;
    }

    public void setAnswerid(String answerid) {
        this.answerid = answerid;
    }

    public String getAnswerstatus() {
        return answerstatus;
    }

    public void setAnswerstatus(String answerstatus) {
        this.answerstatus = answerstatus;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getPhotoaddr() {
        return photoaddr;
    }

    public void setPhotoaddr(String photoaddr) {
        this.photoaddr = photoaddr;
    }

    public String getRecordaddr() {
        return recordaddr;
    }

    public void setRecordaddr(String recordaddr) {
        this.recordaddr = recordaddr;
    }
}
