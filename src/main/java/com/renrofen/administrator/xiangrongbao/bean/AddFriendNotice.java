/*
 * Models one friend-notice list reply: a result code and message, a page count, and a list of
 * notice entries held in the nested MessageListBean class. The outer class gets persistence and
 * Serializable from BaseBean, while MessageListBean is a plain static nested class with no
 * superclass. Every accessor reads or writes the field directly, so getMessageList returns the
 * stored list itself and setMessageList keeps the caller's list.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import java.util.List;

/**
 *
 * 好友添加：
 * 好友列表：单个用户选定信息
 */

public class AddFriendNotice extends BaseBean  {
    /**
     * code : 0
     * message : success
     * messageList : [{"createdate":"2017-08-29 16:53:11","createuser":null,"enableflag":1,"friendStatus":3,"islook":0,"mesContents":"用户添加您为好友，申请通过了","mesTitle":null,"messageid":6,"messagetype":4,"pamid":26,"updatedate":null,"updateuser":null,"userId":34},{"createdate":"2017-08-29 16:52:26","createuser":null,"enableflag":1,"friendStatus":4,"islook":0,"mesContents":"用户添加您为好友，申请未通过","mesTitle":null,"messageid":4,"messagetype":4,"pamid":26,"updatedate":null,"updateuser":null,"userId":34},{"createdate":"2017-08-28 16:23:22","createuser":null,"enableflag":1,"friendStatus":1,"islook":0,"mesContents":"用户请求与您好友，是否同意","mesTitle":null,"messageid":2,"messagetype":3,"pamid":35,"updatedate":null,"updateuser":null,"userId":26}]
     */

    private int code;
    private String message;
    /**
     * Null until set, so callers must check before iterating.
     */
    private List<MessageListBean> messageList;
    /**
     * Primitive int, so it reads 0 until a value is set.
     */
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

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

    /**
     * Returns the stored reference, so changes made through it alter this object's list.
     */
    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageListBean> messageList) {
        this.messageList = messageList;
    }

    /**
     * One notice entry whose fields follow the keys of a list element in the sample reply, with
     * the creation date kept as text.
     */
    public static class MessageListBean {
        /**
         * createdate : 2017-08-29 16:53:11
         * createuser : null
         * enableflag : 1
         * friendStatus : 3
         * islook : 0
         * mesContents : 用户添加您为好友，申请通过了
         * mesTitle : null
         * messageid : 6
         * messagetype : 4
         * pamid : 26
         * updatedate : null
         * updateuser : null
         * userId : 34
         */

        private String createdate;
        /**
         * Fields that are null in the sample are typed Object, so callers must check or cast them
         * before use.
         */
        private Object createuser;
        /**
         * The int fields read 0 when never set, which cannot be told apart from an explicit 0 such
         * as islook in the sample.
         */
        private int enableflag;
        /**
         * friendStatus and messagetype stay raw codes; the sample shows friendStatus 1, 3 and 4
         * with messagetype 3 or 4, and this class gives them no meaning.
         */
        private int friendStatus;
        private int islook;
        private String mesContents;
        private Object mesTitle;
        private int messageid;
        private int messagetype;
        /**
         * pamid, messageid and userId are plain ints with no range check.
         */
        private int pamid;
        private Object updatedate;
        private Object updateuser;
        private int userId;

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public Object getCreateuser() {
            return createuser;
        }

        public void setCreateuser(Object createuser) {
            this.createuser = createuser;
        }

        public int getEnableflag() {
            return enableflag;
        }

        public void setEnableflag(int enableflag) {
            this.enableflag = enableflag;
        }

        public int getFriendStatus() {
            return friendStatus;
        }

        public void setFriendStatus(int friendStatus) {
            this.friendStatus = friendStatus;
        }

        public int getIslook() {
            return islook;
        }

        public void setIslook(int islook) {
            this.islook = islook;
        }

        public String getMesContents() {
            return mesContents;
        }

        public void setMesContents(String mesContents) {
            this.mesContents = mesContents;
        }

        public Object getMesTitle() {
            return mesTitle;
        }

        public void setMesTitle(Object mesTitle) {
            this.mesTitle = mesTitle;
        }

        public int getMessageid() {
            return messageid;
        }

        public void setMessageid(int messageid) {
            this.messageid = messageid;
        }

        public int getMessagetype() {
            return messagetype;
        }

        public void setMessagetype(int messagetype) {
            this.messagetype = messagetype;
        }

        public int getPamid() {
            return pamid;
        }

        public void setPamid(int pamid) {
            this.pamid = pamid;
        }

        public Object getUpdatedate() {
            return updatedate;
        }

        public void setUpdatedate(Object updatedate) {
            this.updatedate = updatedate;
        }

        public Object getUpdateuser() {
            return updateuser;
        }

        public void setUpdateuser(Object updateuser) {
            this.updateuser = updateuser;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
