/*
 * Holds a list of TopicListBean entries with an int code and a String message. Each entry
 * describes one topic with counters, flags, dates, a title, a video url and a list of
 * ImagesListBean image records. Unlike most other beans here, it does not extend BaseBean. Numeric
 * fields are primitive ints that read 0 when unset, while many others are typed Object and return
 * whatever was stored, uncast. All lists and references start null, and every getter returns the
 * stored reference as is.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import java.util.List;

/**
 * @关键字 荐视频JavaBean
 */
public class RecommentVideoBean {

    /**
     * This is a primitive, so an unset code reads as 0; nothing in this class maps code values to
     * meanings.
     */
    private int code;
    private String message;
    /**
     * This is null until setTopicList runs, so callers should check for null before iterating.
     */
    private List<TopicListBean> topicList;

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
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean's list.
     */
    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    /**
     * A static nested class, so entries can be created without an outer RecommentVideoBean
     * instance, and each entry holds no link back to one.
     */
    public static class TopicListBean {

        /**
         * Typed Object, like several fields below, so the stored value is returned uncast; callers
         * must check its runtime type before casting, and a null here means nothing was stored.
         */
        private Object articleContent;
        private String createdate;
        private Object createuser;
        /**
         * Kept as text alongside createdate; this class computes nothing from the two values.
         */
        private String distanceTime;
        private int enableflag;
        /**
         * filedId is an Object here, while Product stores filedId as an int and Level_Task_Item as
         * a String, so comparing across these beans needs a type check and conversion.
         */
        private Object filedId;
        private Object imgAddress;
        /**
         * The is-prefixed ints, isCollect, isDelete, isFree and isHaveLike, are plain numbers, not
         * booleans. This class enforces no range, so any int can be stored, and each reads 0 when
         * unset.
         */
        private int isCollect;
        private int isDelete;
        private int isFree;
        private int isHaveLike;
        /**
         * The related fields isMyTopic, isSpread and isSubscribe are Objects rather than ints, so,
         * unlike isCollect, they can be null.
         */
        private Object isMyTopic;
        private Object isSpread;
        private Object isSubscribe;
        private Object lastReplyTime;
        private Object lastReplyUser;
        private Object notpassedreason;
        private Object orgTopicId;
        /**
         * An int price with no unit or lower bound enforced; 0 is both the unset value and a value
         * a setter may store.
         */
        private int price;
        private int subscibeAmount;
        private String title;
        /**
         * An int field named top; no ordering or sorting by it happens in this class.
         */
        private int top;
        private String topicAbstract;
        private int topicId;
        /**
         * topicLike, topicReply and topicSpread are separate ints, and nothing here keeps them
         * consistent with likeNickNameList or any other list.
         */
        private int topicLike;
        private int topicReply;
        private int topicSource;
        private int topicSpread;
        /**
         * Status and type are raw ints, and this class has no constants or checks for allowed
         * values.
         */
        private int topicStatus;
        private int topicType;
        private String updatedate;
        private Object updateuser;
        /**
         * user is an Object while userId is an int; the two are stored independently, and nothing
         * checks that they agree.
         */
        private Object user;
        private int userId;
        /**
         * Stored as given; the class does not parse or validate the url text.
         */
        private String videoUrl;
        /**
         * An int count that is 0 until setView runs.
         */
        private int view;
        /**
         * This is null until setImagesList runs; each element is an ImagesListBean.
         */
        private List<ImagesListBean> imagesList;
        /**
         * The wildcard element type means elements can be read only as Object, and nothing but
         * null can be added through a reference of this type.
         */
        private List<?> likeNickNameList;

        public Object getArticleContent() {
            return articleContent;
        }

        public void setArticleContent(Object articleContent) {
            this.articleContent = articleContent;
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

        public String getDistanceTime() {
            return distanceTime;
        }

        public void setDistanceTime(String distanceTime) {
            this.distanceTime = distanceTime;
        }

        public int getEnableflag() {
            return enableflag;
        }

        public void setEnableflag(int enableflag) {
            this.enableflag = enableflag;
        }

        public Object getFiledId() {
            return filedId;
        }

        public void setFiledId(Object filedId) {
            this.filedId = filedId;
        }

        public Object getImgAddress() {
            return imgAddress;
        }

        public void setImgAddress(Object imgAddress) {
            this.imgAddress = imgAddress;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public int getIsHaveLike() {
            return isHaveLike;
        }

        public void setIsHaveLike(int isHaveLike) {
            this.isHaveLike = isHaveLike;
        }

        public Object getIsMyTopic() {
            return isMyTopic;
        }

        public void setIsMyTopic(Object isMyTopic) {
            this.isMyTopic = isMyTopic;
        }

        public Object getIsSpread() {
            return isSpread;
        }

        public void setIsSpread(Object isSpread) {
            this.isSpread = isSpread;
        }

        public Object getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(Object isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        public Object getLastReplyTime() {
            return lastReplyTime;
        }

        public void setLastReplyTime(Object lastReplyTime) {
            this.lastReplyTime = lastReplyTime;
        }

        public Object getLastReplyUser() {
            return lastReplyUser;
        }

        public void setLastReplyUser(Object lastReplyUser) {
            this.lastReplyUser = lastReplyUser;
        }

        public Object getNotpassedreason() {
            return notpassedreason;
        }

        public void setNotpassedreason(Object notpassedreason) {
            this.notpassedreason = notpassedreason;
        }

        public Object getOrgTopicId() {
            return orgTopicId;
        }

        public void setOrgTopicId(Object orgTopicId) {
            this.orgTopicId = orgTopicId;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getSubscibeAmount() {
            return subscibeAmount;
        }

        public void setSubscibeAmount(int subscibeAmount) {
            this.subscibeAmount = subscibeAmount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public String getTopicAbstract() {
            return topicAbstract;
        }

        public void setTopicAbstract(String topicAbstract) {
            this.topicAbstract = topicAbstract;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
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

        public int getTopicSource() {
            return topicSource;
        }

        public void setTopicSource(int topicSource) {
            this.topicSource = topicSource;
        }

        public int getTopicSpread() {
            return topicSpread;
        }

        public void setTopicSpread(int topicSpread) {
            this.topicSpread = topicSpread;
        }

        public int getTopicStatus() {
            return topicStatus;
        }

        public void setTopicStatus(int topicStatus) {
            this.topicStatus = topicStatus;
        }

        public int getTopicType() {
            return topicType;
        }

        public void setTopicType(int topicType) {
            this.topicType = topicType;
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

        public Object getUser() {
            return user;
        }

        public void setUser(Object user) {
            this.user = user;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getView() {
            return view;
        }

        public void setView(int view) {
            this.view = view;
        }

        public List<ImagesListBean> getImagesList() {
            return imagesList;
        }

        public void setImagesList(List<ImagesListBean> imagesList) {
            this.imagesList = imagesList;
        }

        /**
         * Returns the stored wildcard list as is; because the element type is unknown, reading it
         * yields Object values.
         */
        public List<?> getLikeNickNameList() {
            return likeNickNameList;
        }

        public void setLikeNickNameList(List<?> likeNickNameList) {
            this.likeNickNameList = likeNickNameList;
        }

        /**
         * A static nested class inside TopicListBean describing one image record. It holds no
         * reference to the topic that contains it, and it never resolves sourceId or sourceType,
         * which are plain ints.
         */
        public static class ImagesListBean {

            private String createdate;
            private Object createuser;
            private int enableflag;
            /**
             * height and width are typed Object, so the stored value comes back uncast and
             * possibly null, while imagesId, sourceId and sourceType are ints that read 0 when
             * unset.
             */
            private Object height;
            /**
             * This has the same field name as ImageList.imagesAddress, but the two classes are
             * unrelated types, so values must be copied between them by hand.
             */
            private String imagesAddress;
            private int imagesId;
            private int sourceId;
            private int sourceType;
            /**
             * This is an Object, while createdate above is a String, so readers must handle the
             * two dates differently.
             */
            private Object updatedate;
            private Object updateuser;
            private Object width;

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

            public Object getHeight() {
                return height;
            }

            public void setHeight(Object height) {
                this.height = height;
            }

            public String getImagesAddress() {
                return imagesAddress;
            }

            public void setImagesAddress(String imagesAddress) {
                this.imagesAddress = imagesAddress;
            }

            public int getImagesId() {
                return imagesId;
            }

            public void setImagesId(int imagesId) {
                this.imagesId = imagesId;
            }

            public int getSourceId() {
                return sourceId;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
            }

            public int getSourceType() {
                return sourceType;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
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

            public Object getWidth() {
                return width;
            }

            public void setWidth(Object width) {
                this.width = width;
            }
        }
    }
}
