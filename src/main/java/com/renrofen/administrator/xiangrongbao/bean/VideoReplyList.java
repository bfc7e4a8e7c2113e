/*
 * Page of video comments: status code, message, total page count and a list of ReplyListBean
 * entries, each with text, creation date and a nested UserBean holding nickname and avatar. The
 * three classes nest statically and hold only plain accessors, so replyList and each user may be
 * null when never set.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import java.util.List;

/**
 * 视频的评论列表（Gson 解析 getReplyList 的返回）：一页评论和总页数
 */
public class VideoReplyList extends BaseBean {
    private int code;
    private String message;
    /**
     * pageCount is 0 until set.
     */
    private int pageCount;
    /**
     * Null until set, so callers guard before iterating.
     */
    private List<ReplyListBean> replyList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    /**
     * 一条评论
     */
    public static class ReplyListBean extends BaseBean {
        private String replyContent;
        private String createdate;
        /**
         * Uses its own nested UserBean, not User1 or UserByPhoneBean.UserBean; the names match but
         * the types do not.
         */
        private UserBean user;

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * 评论人
         */
        public static class UserBean extends BaseBean {
            private String nick_name;
            private String head_img;

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }
        }
    }
}
