/*
 * Carries one video's refresh data (its ID, comment count and like flag), which is read and
 * written only through plain getters and setters.
 */
package com.renrofen.administrator.xiangrongbao.bean.notice;

/**
 * 视屏信息刷新
 */
public class RefreshVideo {
    /**
     * 视屏的ID
     */
    private String VideoId;
    /**
     * 视屏评论数目
     */
    private int commentNumber;
    /**
     * 视屏是否赞
     */
    private boolean zanflag;

    public String getVideoId() {
        return VideoId;
    }

    /**
     * Writes the capitalised VideoId field; no null or format check is made.
     */
    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public boolean isZanflag() {
        return zanflag;
    }

    public void setZanflag(boolean zanflag) {
        this.zanflag = zanflag;
    }
}
