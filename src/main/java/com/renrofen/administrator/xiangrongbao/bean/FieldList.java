/*
 * Carries a list of FiledListBean entries together with an int code and a String message. The
 * nested class describes each entry with ids, a name, dates and several Object-typed fields. The
 * outer code defaults to 0, and the message and list default to null until their setters run.
 * Entries relate to one another only through stored values: parentId is an int, while parentFiled
 * and childeList are untyped Objects, so no tree is built or checked here.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import java.util.List;

/**
 * @关键字 行业JavaBean
 */
public class FieldList extends BaseBean{

    /**
     * This is a primitive int, so an unset code reads as 0, and callers cannot tell an unset code
     * from an explicit 0.
     */
    private int code;
    private String message;
    private List<FiledListBean> filedList;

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
     * Returns the stored list reference itself, so changes made by the caller are seen by this
     * bean; it is null until setFiledList runs.
     */
    public List<FiledListBean> getFiledList() {
        return filedList;
    }

    public void setFiledList(List<FiledListBean> filedList) {
        this.filedList = filedList;
    }

    public static class FiledListBean {
        /**
         * Typed as Object, so whatever value is stored comes back uncast, and callers must check
         * its runtime type before casting.
         */
        private Object childeList;
        private String createdate;
        private Object createuser;
        private int enableflag;
        private int filedId;
        private String filedName;
        private Object parentFiled;
        /**
         * Holds the int id of a parent entry, which is 0 when unset; this class does not check
         * that any entry with that filedId exists.
         */
        private int parentId;
        private Object professionId;
        private String updatedate;
        private Object updateuser;

        public Object getChildeList() {
            return childeList;
        }

        public void setChildeList(Object childeList) {
            this.childeList = childeList;
        }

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

        public int getFiledId() {
            return filedId;
        }

        public void setFiledId(int filedId) {
            this.filedId = filedId;
        }

        public String getFiledName() {
            return filedName;
        }

        public void setFiledName(String filedName) {
            this.filedName = filedName;
        }

        public Object getParentFiled() {
            return parentFiled;
        }

        public void setParentFiled(Object parentFiled) {
            this.parentFiled = parentFiled;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public Object getProfessionId() {
            return professionId;
        }

        public void setProfessionId(Object professionId) {
            this.professionId = professionId;
        }

        public String getUpdatedate() {
            return updatedate;
        }

        public void setUpdatedate(String updatedate) {
            this.updatedate = updatedate;
        }

        public Object getUpdateuser() {
            return updateuser;
        }

        public void setUpdateuser(Object updateuser) {
            this.updateuser = updateuser;
        }
    }
}
