/*
 * Turns JSON response text into the app's bean objects, with one static method per response shape
 * and no state shared between calls. Each method builds an org.json JSONObject from the text,
 * takes one named top-level array or object, and copies its keys into new beans through setters,
 * walking into nested objects and arrays where they exist. A key read with a bare getter is
 * required: if it is missing or has the wrong type, a JSONException is thrown. A key wrapped in an
 * isNull check is optional. Each method catches JSONException itself and then returns null, the
 * list filled so far, or an empty list, depending on the method.
 */
package com.renrofen.administrator.xiangrongbao.utils;

import android.util.Log;

import com.renrofen.administrator.xiangrongbao.bean.Accountant;
import com.renrofen.administrator.xiangrongbao.bean.AccountantList;
import com.renrofen.administrator.xiangrongbao.bean.AskAccountant;
import com.renrofen.administrator.xiangrongbao.bean.AskUser;
import com.renrofen.administrator.xiangrongbao.bean.BankInfo;
import com.renrofen.administrator.xiangrongbao.bean.City;
import com.renrofen.administrator.xiangrongbao.bean.Cycle;
import com.renrofen.administrator.xiangrongbao.bean.Entrust;
import com.renrofen.administrator.xiangrongbao.bean.EntrustAnswer;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate_Details;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate_TaskAssess;
import com.renrofen.administrator.xiangrongbao.bean.FiledList;
import com.renrofen.administrator.xiangrongbao.bean.ImageList;
import com.renrofen.administrator.xiangrongbao.bean.InvestmentStart;
import com.renrofen.administrator.xiangrongbao.bean.JL;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.bean.Level_Task_Item;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.Msg;
import com.renrofen.administrator.xiangrongbao.bean.MyEntrustAssess;
import com.renrofen.administrator.xiangrongbao.bean.Product;
import com.renrofen.administrator.xiangrongbao.bean.Rate;
import com.renrofen.administrator.xiangrongbao.bean.Reason;
import com.renrofen.administrator.xiangrongbao.bean.Recommend;
import com.renrofen.administrator.xiangrongbao.bean.ReplyList;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.bean.TaskAssess;
import com.renrofen.administrator.xiangrongbao.bean.TaskSetting_Item;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.bean.User1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parsers. The public no-argument constructor creates an object with no fields,
 * so callers go through the class name and the methods can be called in any order.
 */
public class JsonToBean {
    public JsonToBean() {
    }

    /**
     * Reads the "topicList" array and turns each element into one SayItem, in array order. Most
     * top-level keys are optional and are skipped when missing or null, so those fields keep
     * whatever default SayItem gives them. Any JSONException discards every item already parsed
     * and returns null. That includes a missing or non-array "topicList", or a required key inside
     * "user" or "replyList". Callers must therefore check for null as well as for an empty list.
     */
    public static List<SayItem> JsontoSayItem(String json) {
        List<SayItem> data = new ArrayList<>();
        try {
            JSONObject jb_ob = new JSONObject(json);
            JSONArray jb_array = jb_ob.getJSONArray("topicList");

            for (int i = 0; i < jb_array.length(); i++) {
                JSONObject jbo = jb_array.getJSONObject(i);
                // topicId and topicType are read with getInt and stored as text, so 42 becomes
                // "42". A value that cannot be read as a number throws and ends the whole parse
                // with null. The same articleContent value is copied into both content and
                // articleContent, so both fields hold the same text.
                SayItem bean = new SayItem();
                // A fresh image list is made for each topic but is attached only when "imagesList"
                // exists. Without that key, setImagesList is never called for this bean.
                List<ImageList> imageList = new ArrayList<>();
                //解析图片
                if (!jbo.isNull("imagesList")) {
                    JSONArray img_array = jbo.getJSONArray("imagesList");
                    for (int m = 0; m < img_array.length(); m++) {
                        JSONObject img_json = img_array.getJSONObject(m);
                        ImageList imageList1 = new ImageList();
                        // Images without an address are dropped, so the list can be shorter than
                        // the array: three entries with one lacking "imagesAddress" give a
                        // two-element list.
                        if (!img_json.isNull("imagesAddress")) {
                            imageList1.setImagesAddress(img_json.getString("imagesAddress"));
                            imageList.add(imageList1);
                        }
                    }
                    bean.setImagesList(imageList);
                }

                //主题内容
                if (!jbo.isNull("topicAbstract"))
                    bean.setTopicAbstract(jbo.getString("topicAbstract"));
                //加入时间
                if (!jbo.isNull("createdate"))
                    bean.setCreatedate(jbo.getString("createdate"));
                //设置id
                if (!jbo.isNull("topicId"))
                    bean.setId(String.valueOf(jbo.getInt("topicId")));
                //设置内容
                if (!jbo.isNull("articleContent"))
                    bean.setContent(jbo.getString("articleContent"));
                //设置时间
                if (!jbo.isNull("distanceTime"))
                    bean.setCreateTime(jbo.getString("distanceTime"));
                //设置类型
                if (!jbo.isNull("topicType"))
                    bean.setType(String.valueOf(jbo.getInt("topicType")));
                //设置价格
                if (!jbo.isNull("price"))
                    bean.setPrice(jbo.getDouble("price"));
                //设置点赞数量
                if (!jbo.isNull("topicLike"))
                    bean.setTopicLike(jbo.getInt("topicLike"));
                //设置评论次数
                if (!jbo.isNull("topicReply"))
                    bean.setTopicReply(jbo.getInt("topicReply"));
                //设置转发量
                if (!jbo.isNull("topicSpread"))
                    bean.setTopicSpread(jbo.getInt("topicSpread"));
                //设置转发的主题id
                if (!jbo.isNull("orgTopicId"))
                    bean.setOrgTopicId(jbo.getString("orgTopicId"));
                //设置标题
                if (!jbo.isNull("title"))
                    bean.setTitle(jbo.getString("title"));
                //设置观看次数
                if (!jbo.isNull("view"))
                    bean.setView(jbo.getInt("view"));
                //设置缩略图
                if (!jbo.isNull("imgAddress"))
                    bean.setImgAddress(jbo.getString("imgAddress"));
                //设置视频链接
                if (!jbo.isNull("videoUrl"))
                    bean.setVideoUrl(jbo.getString("videoUrl"));
                //设置 articleContent
                if (!jbo.isNull("articleContent"))
                    bean.setArticleContent(jbo.getString("articleContent"));
                //设置isHaveLike
                if (!jbo.isNull("isHaveLike"))
                    bean.setIsHaveLike(jbo.getString("isHaveLike"));
                //设置User
                if (!jbo.isNull("user")) {
                    // Once "user" is present, user_id, nick_name and head_img are required. If any
                    // of them is missing, the whole method returns null. getString also accepts a
                    // numeric user_id and stores its text form. company and jobName stay optional.
                    JSONObject jb_use = jbo.getJSONObject("user");
                    User user = new User(jb_use.getString("user_id"), jb_use.getString("nick_name"), jb_use.getString("head_img"));
                    //设置公司
                    if (!jb_use.isNull("company"))
                        user.setGongsi(jb_use.getString("company"));
                    //设置职业
                    if (!jb_use.isNull("jobName"))
                        user.setJob(jb_use.getString("jobName"));
                    bean.setUser(user);
                }
                //设置 replyList
                List<ReplyList> list_rl = new ArrayList<>();
                // replyList is attached only when the key exists. An empty JSON array still
                // attaches an empty list.
                if (!jbo.isNull("replyList")) {
                    JSONArray json_rl = jbo.getJSONArray("replyList");
                    for (int j = 0; j < json_rl.length(); j++) {
                        JSONObject replyList_item = json_rl.getJSONObject(j);
                        ReplyList replyList = new ReplyList();
                        // Each reply needs replyContent and an integer topicId; a reply missing
                        // either fails the whole parse.
                        replyList.setReplyContent(replyList_item.getString("replyContent"));
                        replyList.setTopicId(replyList_item.getInt("topicId"));
                        User1 user1 = new User1();
                        // The reply's user is optional. When "user" is absent, the new User1 is
                        // simply not attached, so that ReplyList has no user set. When it is
                        // present, nick_name and head_img are both required.
                        if (!replyList_item.isNull("user")) {
                            JSONObject user1_ob = replyList_item.getJSONObject("user");
                            user1.setNick_name(user1_ob.getString("nick_name"));
                            user1.setHead_img(user1_ob.getString("head_img"));
                            replyList.setUser(user1);
                        }
                        list_rl.add(replyList);
                    }
                    bean.setReplyList(list_rl);
                }
                //设置likeNickNameList
                if (!jbo.isNull("likeNickNameList")) {
                    // likeNickNameList entries are read with getString, so numeric entries become
                    // their text form. The array order is kept, and an empty array attaches an
                    // empty list.
                    JSONArray json_like = jbo.getJSONArray("likeNickNameList");
                    List<String> list1 = new ArrayList<>();
                    for (int n = 0; n < json_like.length(); n++) {
                        String s = json_like.getString(n);
                        list1.add(s);
                    }
                    bean.setLikeNickNameList(list1);
                }
                // The bean is added only after all its parts are parsed. An exception part-way
                // through a topic never leaves a half-filled SayItem in the list, because the
                // whole list is then discarded anyway.
                data.add(bean);
            }
            // Logs the number of parsed topics at error level under the tag "size". This happens
            // only on success, because the catch block returns before reaching it.
            Log.e("size", "" + data.size());
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns null instead of data, so topics parsed before the failure are lost to the
            // caller.
            return null;
        }
        return data;
    }

    /**
     * Reads "taskList" into MyEntrustAssess beans. taskcode, createdate, filed, moneyreward and
     * tasktype are required and read as strings, so a numeric tasktype such as 3 is kept as "3".
     * If any item lacks one of them, the method returns null for the whole list. The entrust and
     * taskAssess parts are optional.
     */
    public static List<MyEntrustAssess> JsontoMyEntrustAssess(String json) {
        List<MyEntrustAssess> list = new ArrayList<>();
        try {
            JSONObject json_ob = new JSONObject(json);
            JSONArray json_arr = json_ob.getJSONArray("taskList");
            for (int i = 0; i < json_arr.length(); i++) {
                JSONObject json_item = json_arr.getJSONObject(i);
                //解析人物评价列表
                MyEntrustAssess myEntrustAssess = new MyEntrustAssess();
                myEntrustAssess.setTaskcode(json_item.getString("taskcode"));
                myEntrustAssess.setCreatedate(json_item.getString("createdate"));
                myEntrustAssess.setFiled(json_item.getString("filed"));
                myEntrustAssess.setMoneyreward(json_item.getString("moneyreward"));
                myEntrustAssess.setTasktype(json_item.getString("tasktype"));
                //解析entrust
                if (!json_item.isNull("entrust")) {
                    // An Entrust is attached only when "entrust" also contains "accountant". An
                    // entrust object without it leaves this MyEntrustAssess with no entrust at
                    // all, not an empty one.
                    Entrust entrust = new Entrust();
                    JSONObject json_entrust = json_item.getJSONObject("entrust");
                    //解析Accountant
                    Accountant accountant = new Accountant();
                    if (!json_entrust.isNull("accountant")) {
                        JSONObject json_accountant = json_entrust.getJSONObject("accountant");
                        //解析user
                        User1 user = new User1();
                        // Inside accountant, "user" with company and head_img is required. If any
                        // of these is missing, the exception ends the whole parse with null, not
                        // just this item.
                        JSONObject json_user1 = json_accountant.getJSONObject("user");
                        user.setCompany(json_user1.getString("company"));
                        user.setHead_img(json_user1.getString("head_img"));
                        accountant.setUser(user);
                        entrust.setAccountant(accountant);
                        myEntrustAssess.setEntrust(entrust);
                    }
                }
                // Each of the three taskAssess fields is optional. The TaskAssess is attached
                // whenever the "taskAssess" object exists, even if all three fields are absent,
                // and is not attached when the key itself is missing or null.
                TaskAssess taskAssess = new TaskAssess();
                if (!json_item.isNull("taskAssess")) {
                    JSONObject taskassess = json_item.getJSONObject("taskAssess");
                    //设置评论
                    if (!taskassess.isNull("assesscontent"))
                        taskAssess.setAssesscontent(taskassess.getString("assesscontent"));
                    //设置评分
                    if (!taskassess.isNull("assessgrade"))
                        taskAssess.setAssessgrade(taskassess.getString("assessgrade"));
                    //设置回复
                    if (!taskassess.isNull("assessreply"))
                        taskAssess.setAssessreply(taskassess.getString("assessreply"));
                    myEntrustAssess.setTaskAssess(taskAssess);
                }
                list.add(myEntrustAssess);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Reads "userList" into Recommend beans, and all four fields are optional. An element of {}
     * still yields a Recommend with nothing set. Null is returned only when the text is not a JSON
     * object, "userList" is missing or not an array, or an element is not an object.
     */
    public static List<Recommend> JsontoRecommend(String json) {
        List<Recommend> data = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray array = object.getJSONArray("userList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Recommend recommend = new Recommend();
                if (!item.isNull("createDate"))
                    recommend.setCreateDate(item.getString("createDate"));
                if (!item.isNull("head_img"))
                    recommend.setHead_img(item.getString("head_img"));
                if (!item.isNull("mobile"))
                    recommend.setMobile(item.getString("mobile"));
                if (!item.isNull("nick_name"))
                    recommend.setNick_name(item.getString("nick_name"));
                data.add(recommend);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

    /**
     * Reads "accountantList" into Lcs beans. Unlike most list parsers here, a JSONException
     * returns the entries built before the failing element instead of null. For example, if the
     * third of five elements lacks "user" or "filedList", the result holds the first two.
     */
    public static List<Lcs> JsontoLcsList(String json) {
        List<Lcs> data = new ArrayList<>();
        try {
            JSONArray jb_array = new JSONObject(json).getJSONArray("accountantList");
            for (int i = 0; i < jb_array.length(); i++) {
                JSONObject item = jb_array.getJSONObject(i);
                // user and filedList are fetched before the Lcs is created, so an element missing
                // either of them throws before anything from it is added.
                JSONObject user = item.getJSONObject("user");
                JSONArray jsonArray_lingyu = item.getJSONArray("filedList");
                List<LingYu> lingYus = new ArrayList<>();
                // Each filedList entry needs an integer filedId and a filedName. The resulting
                // LingYu list keeps array order and is attached only after all scalar fields are
                // set.
                for (int j = 0; j < jsonArray_lingyu.length(); j++) {
                    JSONObject jsonObject_lingyu = jsonArray_lingyu.getJSONObject(j);
                    LingYu lingYu = new LingYu();
                    lingYu.setId(jsonObject_lingyu.getInt("filedId"));
                    lingYu.setName(jsonObject_lingyu.getString("filedName"));
                    lingYus.add(lingYu);
                }
                if (item != null) {
                    // accountantId is read as an int and stored as text in both accountantId and
                    // id, so 15 gives "15" twice. In the guarded fields below, a missing or null
                    // goodReply falls back to "0". isFollow becomes true only when it is present
                    // and non-zero: absent, null or 0 give false, and 1 gives true. isFriend stays
                    // unset when it is absent.
                    Lcs lcs = new Lcs();
                    lcs.setAccountantId(String.valueOf(item.getInt("accountantId")));
                    lcs.setId(String.valueOf(item.getInt("accountantId")));
                    // nick_name, head_img, company and gender are required on the user, and only
                    // jobName is optional. Any of the four missing ends the parse, and earlier
                    // elements are returned.
                    if (user != null) {
                        lcs.setName(user.getString("nick_name"));
                        lcs.setHeadUrl(user.getString("head_img"));
                        lcs.setGongsi(user.getString("company"));
                        lcs.setGender(user.getString("gender"));
                        if (!user.isNull("jobName"))
                            lcs.setJob(user.getString("jobName"));
                    }
                    //设置头像链接
                    if (!item.isNull("defaultphoto"))
                        lcs.setDefaultphoto(item.getString("defaultphoto"));
                    //设置距离
                    if (!item.isNull("distance"))
                        lcs.setDistance(item.getString("distance"));
                    //设置名称
                    if (!item.isNull("name"))
                        lcs.setRealName(item.getString("name"));
                    //设置是否是好友
                    if (!item.isNull("isFriend"))
                        lcs.setFriend(item.getInt("isFriend"));
                    //设置好评率
                    if (!item.isNull("goodReply"))
                        lcs.setGoodReply(item.getString("goodReply"));
                    else
                        lcs.setGoodReply("0");
                    //设置介绍
                    if (!item.isNull("introduction"))
                        lcs.setIntroduction(item.getString("introduction"));
                    //设置是否被自己关注
                    if (!item.isNull("isFollow") && item.getInt("isFollow") != 0)
                        lcs.setFollow(true);
                    else
                        lcs.setFollow(false);
                    //设置关注数量
                    if (!item.isNull("followAmount"))
                        lcs.setFollowAmount(item.getInt("followAmount"));
                    //设置观点数
                    if (!item.isNull("topicAmount"))
                        lcs.setTopicAmount(item.getInt("topicAmount"));
                    //设置任务数
                    if (!item.isNull("taskAmount"))
                        lcs.setTaskAmount(item.getInt("taskAmount"));
                    //设置关注人数
                    if (!item.isNull("followAmount"))
                        lcs.setFollowAmount(item.getInt("followAmount"));
                    //设置纬度
                    if (!item.isNull("latitude"))
                        lcs.setLatitude(item.getString("latitude"));
                    //设置经度
                    if (!item.isNull("longitude"))
                        lcs.setLongitude(item.getString("longitude"));
                    // latitude, longitude and distance are copied as strings, not parsed to
                    // numbers, so any formatting from the server is kept as is. The LingYu list is
                    // attached last.
                    lcs.setLingYus(lingYus);
                    data.add(lcs);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns whatever was added before the failure. An invalid text or a missing
            // "accountantList" therefore gives an empty list, never null.
            return data;
        }
        return data;
    }

    /**
     * Reads "taskList" into Evaluate beans. taskid, taskstatus, filedId and tasktype are required
     * and read with getInt, then stored as text. createdate, taskcode, filed, moneyreward and
     * waitTime are required strings. Any missing or non-numeric value returns null for the whole
     * list. taskstatus is stored twice: as type through getInt and as taskstatus through
     * getString, so a value of 2 gives "2" in both.
     */
    public static List<Evaluate> JsontoEvaluate(String json) {
        List<Evaluate> list = new ArrayList<>();
        try {
            JSONObject json_ob = new JSONObject(json);
            JSONArray json_arr = json_ob.getJSONArray("taskList");
            for (int i = 0; i < json_arr.length(); i++) {
                JSONObject json_item = json_arr.getJSONObject(i);
                //解析人物评价列表
                Evaluate evaluate = new Evaluate();
                evaluate.setId(String.valueOf(json_item.getInt("taskid")));
                evaluate.setType(String.valueOf(json_item.getInt("taskstatus")));
                evaluate.setFiledId(String.valueOf(json_item.getInt("filedId")));
                evaluate.setCreatedate(json_item.getString("createdate"));
                evaluate.setTaskstatus(json_item.getString("taskstatus"));
                evaluate.setTaskcode(json_item.getString("taskcode"));
                evaluate.setTasktype(String.valueOf(json_item.getInt("tasktype")));
                evaluate.setFiled(json_item.getString("filed"));
                evaluate.setMoneyreward(json_item.getString("moneyreward"));
                evaluate.setWaitTime(json_item.getString("waitTime"));
                //解析评论
                TaskAssess taskAssess = new TaskAssess();
                if (!json_item.isNull("taskAssess")) {
                    JSONObject taskassess = json_item.getJSONObject("taskAssess");
                    //设置评分
                    if (!taskassess.isNull("assessgrade"))
                        taskAssess.setAssessgrade(String.valueOf(taskassess.getInt("assessgrade")));
                    else
                        taskAssess.setAssessgrade("0");
                    //设置评论
                    if (!taskassess.isNull("assesscontent"))
                        taskAssess.setAssesscontent(taskassess.getString("assesscontent"));
                    evaluate.setTaskAssess(taskAssess);
                }
                list.add(evaluate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Reads "taskList" into Evaluate_TaskAssess beans with nearly every field optional. The
     * TaskAssess, taskid included, is attached only when "taskAssess" exists. askAccountant is
     * attached whenever its key exists, carrying a user only when the nested "user" object is
     * present. A JSONException returns null for the whole list.
     */
    public static List<Evaluate_TaskAssess> JsontoEvaluate_TaskAssess(String json) {
        List<Evaluate_TaskAssess> list = new ArrayList<>();
        try {
            JSONObject json_ob = new JSONObject(json);
            JSONArray json_arr = json_ob.getJSONArray("taskList");
            for (int i = 0; i < json_arr.length(); i++) {
                JSONObject json_item = json_arr.getJSONObject(i);
                //解析人物评价列表
                Evaluate_TaskAssess evaluate_TaskAssess = new Evaluate_TaskAssess();
                TaskAssess taskAssess = new TaskAssess();
                //解析剩余时间
                if (!json_item.isNull("waitTime")) {
                    evaluate_TaskAssess.setWaitTime(json_item.getString("waitTime"));
                }
                if (!json_item.isNull("taskAssess")) {
                    JSONObject taskassess = json_item.getJSONObject("taskAssess");
                    //设置评论
                    if (!taskassess.isNull("assesscontent"))
                        taskAssess.setAssesscontent(taskassess.getString("assesscontent"));
                    //设置评分
                    if (!taskassess.isNull("assessgrade"))
                        taskAssess.setAssessgrade(taskassess.getString("assessgrade"));
                    //设置回复
                    if (!taskassess.isNull("assessreply"))
                        taskAssess.setAssessreply(taskassess.getString("assessreply"));
                    // taskid is taken from the outer task item, not from taskAssess. It is
                    // required only on this branch: a task with taskAssess but no integer taskid
                    // fails the whole parse.
                    taskAssess.setTaskid(String.valueOf(json_item.getInt("taskid")));
                    evaluate_TaskAssess.setTaskAssess(taskAssess);
                }
                //设置user里面的内容
                AskAccountant askAccountant = new AskAccountant();
                if (!json_item.isNull("askAccountant")) {
                    JSONObject askaccount = json_item.getJSONObject("askAccountant");
                    // All user fields here are optional. is_accountant is read as an int and kept
                    // as text, so 1 becomes "1".
                    User1 user = new User1();
                    if (!askaccount.isNull("user")) {
                        JSONObject j_user = askaccount.getJSONObject("user");
                        if (!j_user.isNull("head_img"))
                            user.setHead_img(j_user.getString("head_img"));
                        //昵称
                        if (!j_user.isNull("nick_name"))
                            user.setNick_name(j_user.getString("nick_name"));
                        //公司
                        if (!j_user.isNull("company"))
                            user.setCompany(j_user.getString("company"));
                        //工作名称
                        if (!j_user.isNull("jobName"))
                            user.setJobName(j_user.getString("jobName"));
                        //是否是会计
                        if (!j_user.isNull("is_accountant"))
                            user.setIs_accountant(String.valueOf(j_user.getInt("is_accountant")));
                        askAccountant.setUser(user);
                    }
                    evaluate_TaskAssess.setAskAccountant(askAccountant);
                }
                list.add(evaluate_TaskAssess);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Reads "accountantList" into AccountantList beans. responseTime, professionName,
     * accountantId, taskAmount and name are required, and accountantId and taskAmount go through
     * getInt to text. A missing or null goodReply falls back to "0". An empty array yields an
     * empty list, not null, and any JSONException returns null.
     */
    public static List<AccountantList> JsontoAccountantList(String json) {
        List<AccountantList> list = new ArrayList<>();
        try {
            JSONObject json_ob = new JSONObject(json);
            JSONArray json_arr = json_ob.getJSONArray("accountantList");
            if (json_arr.length() > 0) {
                for (int i = 0; i < json_arr.length(); i++) {
                    JSONObject json_item = json_arr.getJSONObject(i);
                    //解析人物评价列表
                    AccountantList accountantList = new AccountantList();
                    accountantList.setResponseTime(json_item.getString("responseTime"));
                    if (!json_item.isNull("goodReply"))
                        accountantList.setGoodReply(json_item.getString("goodReply"));
                    else
                        accountantList.setGoodReply("0");
                    accountantList.setProfessionName(json_item.getString("professionName"));
                    accountantList.setAccountantId(String.valueOf(json_item.getInt("accountantId")));
                    accountantList.setTaskAmount(String.valueOf(json_item.getInt("taskAmount")));
                    accountantList.setName(json_item.getString("name"));
                    User1 user1 = new User1();
                    // When "user" exists, nick_name, head_img, company, taskAmount, jobName and
                    // mobile are all required. jobName is read twice: an empty string leaves
                    // jobName unset rather than storing "", and a missing key throws before that
                    // test.
                    if (!json_item.isNull("user")) {
                        JSONObject user1_ob = json_item.getJSONObject("user");
                        user1.setNick_name(user1_ob.getString("nick_name"));
                        user1.setHead_img(user1_ob.getString("head_img"));
                        user1.setCompany(user1_ob.getString("company"));
                        user1.setTaskAmount(user1_ob.getString("taskAmount"));
                        if (!user1_ob.getString("jobName").isEmpty())
                            user1.setJobName(user1_ob.getString("jobName"));
                        user1.setMobile(user1_ob.getString("mobile"));
                        accountantList.setUser(user1);
                    }
                    list.add(accountantList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Reads "taskList" into Level_Task_Item beans with nine required fields. taskid, taskstatus,
     * tasktype and filedId go through getInt and become text, and the rest are copied with
     * getString. A single missing or non-numeric value returns null for the whole list.
     */
    public static List<Level_Task_Item> JsontoTask(String json) {
        List<Level_Task_Item> list = new ArrayList<>();
        try {
            JSONObject json_ob = new JSONObject(json);
            JSONArray json_arr = json_ob.getJSONArray("taskList");
            for (int i = 0; i < json_arr.length(); i++) {
                JSONObject json_item = json_arr.getJSONObject(i);
                //解析人物评价列表
                Level_Task_Item task_Item = new Level_Task_Item();
                task_Item.setTaskid(String.valueOf(json_item.getInt("taskid")));
                task_Item.setTaskstatus(String.valueOf(json_item.getInt("taskstatus")));
                task_Item.setTaskcode(json_item.getString("taskcode"));
                task_Item.setTasktype(String.valueOf(json_item.getInt("tasktype")));
                task_Item.setFiled(json_item.getString("filed"));
                task_Item.setMoneyreward(json_item.getString("moneyreward"));
                task_Item.setCreatedate(json_item.getString("createdate"));
                task_Item.setWaitTime(json_item.getString("waitTime"));
                task_Item.setFiledId(String.valueOf(json_item.getInt("filedId")));
                //设置评论
                TaskAssess taskassess1 = new TaskAssess();
                if (!json_item.isNull("taskAssess")) {
                    JSONObject taskassess = json_item.getJSONObject("taskAssess");
                    //设置评分
                    if (!taskassess.isNull("assessgrade"))
                        taskassess1.setAssessgrade(String.valueOf(taskassess.getInt("assessgrade")));
                    else
                        taskassess1.setAssessgrade("0");
                    task_Item.setTaskAssess(taskassess1);
                }
                list.add(task_Item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Reads "taskSettingList" as key/value pairs, and both setkey and setvalue are required
     * strings. The result is a plain list in array order, so duplicate keys are kept side by side
     * instead of one replacing the other.
     */
    public static List<TaskSetting_Item> JsontoTaskSetting(String json) {
        List<TaskSetting_Item> list = new ArrayList<>();
        try {
            JSONObject json_ob = new JSONObject(json);
            JSONArray json_arr = json_ob.getJSONArray("taskSettingList");
            for (int i = 0; i < json_arr.length(); i++) {
                JSONObject json_item = json_arr.getJSONObject(i);
                TaskSetting_Item taskSetting_item = new TaskSetting_Item();
                taskSetting_item.setSetkey(json_item.getString("setkey"));
                taskSetting_item.setSetvalue(json_item.getString("setvalue"));
                list.add(taskSetting_item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Parses a single "task" object into one Evaluate_Details. It returns null on any
     * JSONException, including a missing "task". Every top-level task field is optional, and
     * numeric ones such as tasktype, isPersonal, isRead and isReceive are stored as text. Required
     * keys appear only inside askUser, entrust, askAccountant and taskAssess once those objects
     * exist, and a missing one there loses the whole result.
     */
    public static Evaluate_Details JsontoEvaluate_Details(String json) {
        try {
            Evaluate_Details evaluate_details = new Evaluate_Details();
            JSONObject json_ob = new JSONObject(json);
            JSONObject task = json_ob.getJSONObject("task");
            if (!task.isNull("taskcode"))
                evaluate_details.setTaskcode(task.getString("taskcode"));
            if (!task.isNull("taskstatus"))
                evaluate_details.setTaskstatus(task.getString("taskstatus"));
            if (!task.isNull("tasktype"))
                evaluate_details.setTasktype(String.valueOf(task.getInt("tasktype")));
            if (!task.isNull("filed"))
                evaluate_details.setFiled(task.getString("filed"));
            if (!task.isNull("describe"))
                evaluate_details.setDescribe(task.getString("describe"));
            if (!task.isNull("moneyreward"))
                evaluate_details.setMoneyreward(task.getString("moneyreward"));
            if (!task.isNull("taskid"))
                evaluate_details.setTaskid(String.valueOf(task.getString("taskid")));
            if (!task.isNull("recordaddr"))
                evaluate_details.setRecordaddr(task.getString("recordaddr"));
            if (!task.isNull("photoaddr"))
                evaluate_details.setPhotoaddr(task.getString("photoaddr"));
            if (!task.isNull("cycle"))
                evaluate_details.setCycle(task.getString("cycle"));
            if (!task.isNull("rate"))
                evaluate_details.setRate(task.getString("rate"));
            if (!task.isNull("investmentstart"))
                evaluate_details.setInvestmentstart(task.getString("investmentstart"));
            if (!task.isNull("waitTime"))
                evaluate_details.setWaitTime(task.getString("waitTime"));
            if (!task.isNull("isPersonal"))
                evaluate_details.setIsPersonal(String.valueOf(task.getInt("isPersonal")));
            if (!task.isNull("isRead"))
                evaluate_details.setIsRead(String.valueOf(task.getInt("isRead")));
            if (!task.isNull("isReceive"))
                evaluate_details.setIsReceive(String.valueOf(task.getInt("isReceive")));
            // mobile is required once askUser exists. cityName, nick_name and createDate are
            // optional, and the AskUser is attached only when its key is present.
            AskUser askUser = new AskUser();
            if (!task.isNull("askUser")) {
                JSONObject json_askuser = task.getJSONObject("askUser");
                askUser.setMobile(json_askuser.getString("mobile"));
                if (!json_askuser.isNull("cityName"))
                    askUser.setCityName(json_askuser.getString("cityName"));
                if (!json_askuser.isNull("nick_name"))
                    askUser.setNick_name(json_askuser.getString("nick_name"));
                if (!json_askuser.isNull("createDate"))
                    askUser.setCreateDate(json_askuser.getString("createDate"));
                evaluate_details.setAskUser(askUser);
            }
            Entrust entrust = new Entrust();
            // The Entrust is attached whenever "entrust" is present, even if it holds neither
            // accountant nor entrustAnswer. entrustid is optional and stored as text when present.
            if (!task.isNull("entrust")) {
                JSONObject json_entrust = task.getJSONObject("entrust");
                if (!json_entrust.isNull("entrustid"))
                    entrust.setEntrustid(String.valueOf(json_entrust.getInt("entrustid")));
                Accountant accountant = new Accountant();
                if (!json_entrust.isNull("accountant")) {
                    // accountant needs goodReply, responseTime, distance, name, taskAmount and
                    // jobName, all read as strings. Its user is optional, but once present it
                    // needs company, head_img, nick_name, jobName and mobile.
                    JSONObject json_accountant = json_entrust.getJSONObject("accountant");
                    accountant.setGoodReply(json_accountant.getString("goodReply"));
                    accountant.setResponseTime(json_accountant.getString("responseTime"));
                    accountant.setDistance(json_accountant.getString("distance"));
                    accountant.setName(json_accountant.getString("name"));
                    accountant.setTaskAmount(String.valueOf(json_accountant.getString("taskAmount")));
                    accountant.setJobName(String.valueOf(json_accountant.getString("jobName")));
                    User1 user = new User1();
                    if (!json_accountant.isNull("user")) {
                        JSONObject json_user1 = json_accountant.getJSONObject("user");
                        user.setCompany(json_user1.getString("company"));
                        user.setHead_img(json_user1.getString("head_img"));
                        user.setNick_name(json_user1.getString("nick_name"));
                        user.setJobName(json_user1.getString("jobName"));
                        user.setMobile(json_user1.getString("mobile"));
                        accountant.setUser(user);
                    }
                    entrust.setAccountant(accountant);
                }
                EntrustAnswer entrustAnswer = new EntrustAnswer();
                if (!json_entrust.isNull("entrustAnswer")) {
                    // entrustAnswer needs describes, recordaddr, photoaddr and an integer
                    // answerid. One missing key makes the whole method return null, not just skip
                    // the answer.
                    JSONObject json_entrA = json_entrust.getJSONObject("entrustAnswer");
                    entrustAnswer.setDescribes(json_entrA.getString("describes"));
                    entrustAnswer.setRecordaddr(json_entrA.getString("recordaddr"));
                    entrustAnswer.setPhotoaddr(json_entrA.getString("photoaddr"));
                    entrustAnswer.setAnswerid(String.valueOf(json_entrA.getInt("answerid")));
                    entrust.setEntrustAnswer(entrustAnswer);
                }
                evaluate_details.setEntrust(entrust);
            }
            //设置 askaccountant
            AskAccountant askAccountant = new AskAccountant();
            // distance and responseTime are required here. The AskAccountant always receives a
            // User1, which is empty when "user" is absent, so callers see an empty user object
            // rather than null in that case.
            if (!task.isNull("askAccountant")) {
                JSONObject askaccount = task.getJSONObject("askAccountant");
                askAccountant.setDistance(askaccount.getString("distance"));
                //设置响应时间

                askAccountant.setResponseTime(askaccount.getString("responseTime"));
                User1 user = new User1();
                if (!askaccount.isNull("user")) {
                    JSONObject j_user = askaccount.getJSONObject("user");
                    //头像
                    user.setHead_img(j_user.getString("head_img"));
                    //昵称
                    user.setNick_name(j_user.getString("nick_name"));
                    //公司
                    user.setCompany(j_user.getString("company"));
                    //工作名称
                    user.setJobName(j_user.getString("jobName"));
                }
                askAccountant.setUser(user);
                evaluate_details.setAskAccountant(askAccountant);
            }
            //设置评论
            TaskAssess taskAssess = new TaskAssess();
            // The grade defaults to "0" and the content is optional. assessid (an int) and
            // assessreply are required, so a taskAssess without a reply fails the whole parse.
            if (!task.isNull("taskAssess")) {
                JSONObject taskassess = task.getJSONObject("taskAssess");
                //设置评分
                if (!taskassess.isNull("assessgrade"))
                    taskAssess.setAssessgrade(String.valueOf(taskassess.getInt("assessgrade")));
                else
                    taskAssess.setAssessgrade("0");
                //设置评论内容
                if (!taskassess.isNull("assesscontent"))
                    taskAssess.setAssesscontent(taskassess.getString("assesscontent"));
                //设置ID
                taskAssess.setAssessid(String.valueOf(taskassess.getInt("assessid")));
                //设置回复
                taskAssess.setAssessreply(taskassess.getString("assessreply"));
                evaluate_details.setTaskAssess(taskAssess);
            }
            // Reached only when every step above succeeded. The catch falls through to the return
            // of null below.
            return evaluate_details;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses one "accountant" object into a detailed Lcs and returns null on any JSONException.
     * Almost every field is required: userId, the counts, professionName, certificateName,
     * defaultphoto, and the user's company, jobName, gender, user_id and cityName. One missing key
     * loses the whole result. Only goodReply, name, isFollow and isFriend are guarded.
     */
    public static Lcs JsontoLcs(String json) {
        try {
            JSONObject jb_ob = new JSONObject(json);
            JSONObject item = jb_ob.getJSONObject("accountant");
            JSONObject user = item.getJSONObject("user");
            JSONArray jsonArray_lingyu = item.getJSONArray("filedList");
            List<LingYu> lingYus = new ArrayList<>();
            for (int j = 0; j < jsonArray_lingyu.length(); j++) {
                JSONObject jsonObject_lingyu = jsonArray_lingyu.getJSONObject(j);
                LingYu lingYu = new LingYu();
                lingYu.setId(jsonObject_lingyu.getInt("filedId"));
                lingYu.setName(jsonObject_lingyu.getString("filedName"));
                lingYus.add(lingYu);
            }
            // The constructor receives accountantId as text, nick_name and head_img. setId then
            // stores userId, so here id and accountantId usually hold different values, while
            // JsontoLcsList puts accountantId into both.
            Lcs lcs = new Lcs(String.valueOf(item.getInt("accountantId")),
                    user.getString("nick_name"),
                    user.getString("head_img")
            );
            lcs.setId(String.valueOf(item.getInt("userId")));
            //设置accountantId
            lcs.setAccountantId(String.valueOf(item.getInt("accountantId")));
            lcs.setGongsi(user.getString("company"));
            lcs.setJob(user.getString("jobName"));
            lcs.setFollowAmount(item.getInt("followAmount"));
            lcs.setTopicAmount(item.getInt("topicAmount"));
            lcs.setTaskAmount(item.getInt("taskAmount"));
            lcs.setGiftAmount(item.getInt("giftAmount"));
            lcs.setGender(user.getString("gender"));
            lcs.setUser_id(user.getString("user_id"));
            lcs.setCityName(user.getString("cityName"));
            lcs.setProfessionName(item.getString("professionName"));
            lcs.setZyrenzheng(item.getString("zyrenzheng"));
            lcs.setXrprenzheng(item.getString("xrprenzheng"));
            lcs.setIntroduction(item.getString("introduction"));
            lcs.setCertificateName(item.getString("certificateName"));
            // shuoAmount, wenAmount and taskAssessAmount are read with getString and kept as text,
            // while followAmount, topicAmount, taskAmount and giftAmount above are read as ints.
            lcs.setShuoAmount(item.getString("shuoAmount"));
            lcs.setWenAmount(item.getString("wenAmount"));
            lcs.setTaskAssessAmount(item.getString("taskAssessAmount"));
            lcs.setDefaultphoto(item.getString("defaultphoto"));
            //解析好评率
            if (!item.isNull("goodReply"))
                lcs.setGoodReply(item.getString("goodReply"));
            else
                lcs.setGoodReply("0");
            //设置名字
            if (!item.isNull("name"))
                lcs.setRealName(item.getString("name"));
            //设置是否是关注
            if (!item.isNull("isFollow") && item.getInt("isFollow") != 0)
                lcs.setFollow(true);
            else
                lcs.setFollow(false);
            //设置是否是好友
            if (!item.isNull("isFriend"))
                lcs.setFriend(item.getInt("isFriend"));
            // As in JsontoLcsList, goodReply falls back to "0", and isFollow is true only for a
            // present non-zero value, so 0, null or absence give false. The LingYu list is
            // attached last, after every required key has been read.
            lcs.setLingYus(lingYus);
            return lcs;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the top-level "filedList" into LingYu entries, each needing an integer filedId and a
     * filedName. It never returns null: on a JSONException it returns the entries built so far,
     * which is an empty list when the text or "filedList" itself is invalid.
     */
    public static List<LingYu> JsonToLy(String json) {
        List<LingYu> data = new ArrayList<>();
        try {
            JSONArray jsonArray_lingyu = new JSONObject(json).getJSONArray("filedList");
            for (int j = 0; j < jsonArray_lingyu.length(); j++) {
                JSONObject jsonObject_lingyu = jsonArray_lingyu.getJSONObject(j);
                LingYu lingYu = new LingYu();
                lingYu.setId(jsonObject_lingyu.getInt("filedId"));
                lingYu.setName(jsonObject_lingyu.getString("filedName"));
                data.add(lingYu);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Parses the "loginInfo" object into one User and returns null on any JSONException. user_id
     * is read as an int and turned into text by string concatenation, so 7 becomes "7". nick_name,
     * head_img and is_accountant are required too, and most other keys are guarded.
     */
    public static User JsonToUser(String json) {
        try {
            JSONObject jb_ob = new JSONObject(json);
            JSONObject json_o = jb_ob.getJSONObject("loginInfo");
            User user = new User(
                    "" + json_o.getInt("user_id")
                    , json_o.getString("nick_name")
                    , json_o.getString("head_img"));
            // The accountant block requires company and name, and every other key in it is
            // guarded. rechargeAmount and withdrawAmount sit on loginInfo itself but are read only
            // inside this block, so a login without "accountant" never gets them.
            if (!json_o.isNull("accountant")) {
                JSONObject accountant = json_o.getJSONObject("accountant");
                user.setGongsi(accountant.getString("company"));
                user.setRealname(accountant.getString("name"));
                if (!json_o.isNull("rechargeAmount")) {
                    user.setRechargeAmount(json_o.getInt("rechargeAmount"));
                }
                if (!json_o.isNull("withdrawAmount")) {
                    user.setWithdrawAmount(json_o.getInt("withdrawAmount"));
                }
                if (!accountant.isNull("professionId")) {
                    user.setProfessionId(accountant.getInt("professionId"));
                }
                if (!accountant.isNull("professionName")) {
                    user.setProfessionName(accountant.getString("professionName"));
                }
                if (!accountant.isNull("jobId")) {
                    user.setJobId(accountant.getInt("jobId"));
                }
                if (!accountant.isNull("jobName")) {
                    user.setJobName(accountant.getString("jobName"));
                }
                if (!accountant.isNull("status")) {
                    user.setStatus(accountant.getInt("status"));
                }
                if (!accountant.isNull("followAmount")) {
                    user.setFollowAmount(accountant.getInt("followAmount"));
                }
                if (!accountant.isNull("topicAmount")) {
                    user.setGuandian(accountant.getInt("topicAmount"));
                }
                if (!accountant.isNull("taskAmount")) {
                    user.setTaskAmount(accountant.getInt("taskAmount"));
                }
                if (!accountant.isNull("giftAmount")) {
                    user.setGiftAmount(accountant.getInt("giftAmount"));
                }
                if (!accountant.isNull("professionName")) {
                    user.setProfessionName(accountant.getString("professionName"));
                }
                if (!accountant.isNull("zyrenzheng")) {
                    user.setZyrenzheng(accountant.getString("zyrenzheng"));
                }
                if (!accountant.isNull("xrprenzheng")) {
                    user.setXrprenzheng(accountant.getString("xrprenzheng"));
                }
                if (!accountant.isNull("introduction")) {
                    user.setIntroduction(accountant.getString("introduction"));
                }
                if (!accountant.isNull("idCard")) {
                    user.setIdCard(accountant.getString("idCard"));
                }
                if (!accountant.isNull("waitRecTaskAmount")) {
                    user.setWaitRecTaskAmount(String.valueOf(accountant.getInt("waitRecTaskAmount")));
                }
                // filedList is optional here. When it is absent, the user's field list is never
                // set, unlike JsonToFriend, which requires it.
                if (!accountant.isNull("filedList")) {
                    JSONArray jsonArray_lingyu = accountant.getJSONArray("filedList");
                    List<LingYu> lingYus = new ArrayList<>();
                    for (int j = 0; j < jsonArray_lingyu.length(); j++) {
                        JSONObject jsonObject_lingyu = jsonArray_lingyu.getJSONObject(j);
                        LingYu lingYu = new LingYu();
                        lingYu.setId(jsonObject_lingyu.getInt("filedId"));
                        lingYu.setName(jsonObject_lingyu.getString("filedName"));
                        lingYus.add(lingYu);
                    }
                    user.setFileds(lingYus);
                }
            } else {
                // Logs "null" under the tag "tag" when there is no accountant object. Parsing then
                // continues with the fields shared by all users.
                Log.e("tag", "null");
            }
            if (!json_o.isNull("provinceName")) {
                user.setProvinceName(json_o.getString("provinceName"));
            }
            if (!json_o.isNull("mobile")) {
                user.setMobile(json_o.getString("mobile"));
            }
            if (!json_o.isNull("gender")) {
                user.setGender(json_o.getString("gender"));
            }
            if (!json_o.isNull("isFullBasic")) {
                user.setIsFullBasic(json_o.getInt("isFullBasic"));
            }
            if (!json_o.isNull("isRZ")) {
                user.setIsRZ(json_o.getInt("isRZ"));
            }
            if (!json_o.isNull("province")) {
                user.setProvinceId(json_o.getString("province"));
            }
            if (!json_o.isNull("cityName")) {
                user.setCityName(json_o.getString("cityName"));
            }
            if (!json_o.isNull("city")) {
                user.setCityId(json_o.getString("city"));
            }
            if (!json_o.isNull("address")) {
                user.setAddress(json_o.getString("address"));
            }
            // isNull() is true for a missing key or a JSON null, so a missing or null
            // "topicAmount", "caishenAmount" or "money" is skipped.
            if (!json_o.isNull("topicAmount")) {
                user.setTopicAmount(json_o.getInt("topicAmount"));
            }
            if (!json_o.isNull("caishenAmount")) {
                user.setCaiShenAmount(json_o.getInt("caishenAmount"));
            }
            if (!json_o.isNull("money")) {
                user.setMoney(json_o.getDouble("money"));
            }
            // is_accountant is required: 0 maps to false and any other integer, such as 1 or 2,
            // maps to true. If it is missing, the method returns null even though every other
            // field was read.
            if (json_o.getInt("is_accountant") == 0)
                user.setIs_accountant(false);
            else
                user.setIs_accountant(true);
            return user;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads "userList" with a per-user mapping close to JsonToUser. Every accountant field is
     * optional here, accountantId and goodReply (default "0") are read in addition, and address,
     * city, province, isRZ and isFullBasic are not read at all. user_id, nick_name, head_img and
     * is_accountant stay required. Any JSONException returns null for the whole list.
     */
    public static List<User> JsonToUserList(String json) {
        List<User> data = new ArrayList<>();
        try {
            JSONObject jb_ob = new JSONObject(json);
            JSONArray json_arr = jb_ob.getJSONArray("userList");
            for (int i = 0; i < json_arr.length(); i++) {
                JSONObject json_o = json_arr.getJSONObject(i);
                User user = new User(
                        "" + json_o.getInt("user_id")
                        , json_o.getString("nick_name")
                        , json_o.getString("head_img"));
                if (!json_o.isNull("accountant")) {
                    JSONObject accountant = json_o.getJSONObject("accountant");
                    if (!accountant.isNull("accountantId")) {
                        user.setAccountantId(accountant.getInt("accountantId"));
                    }
                    if (!accountant.isNull("company")) {
                        user.setGongsi(accountant.getString("company"));
                    }
                    if (!accountant.isNull("name")) {
                        user.setRealname(accountant.getString("name"));
                    }
                    if (!accountant.isNull("professionId")) {
                        user.setProfessionId(accountant.getInt("professionId"));
                    }
                    if (!accountant.isNull("professionName")) {
                        user.setProfessionName(accountant.getString("professionName"));
                    }
                    if (!accountant.isNull("jobId")) {
                        user.setJobId(accountant.getInt("jobId"));
                    }
                    if (!accountant.isNull("jobName")) {
                        user.setJobName(accountant.getString("jobName"));
                    }
                    if (!accountant.isNull("status")) {
                        user.setStatus(accountant.getInt("status"));
                    }
                    if (!accountant.isNull("followAmount")) {
                        user.setFollowAmount(accountant.getInt("followAmount"));
                    }
                    if (!accountant.isNull("topicAmount")) {
                        user.setGuandian(accountant.getInt("topicAmount"));
                    }
                    if (!accountant.isNull("taskAmount")) {
                        user.setTaskAmount(accountant.getInt("taskAmount"));
                    }
                    if (!accountant.isNull("giftAmount")) {
                        user.setGiftAmount(accountant.getInt("giftAmount"));
                    }
                    if (!accountant.isNull("professionName")) {
                        user.setProfessionName(accountant.getString("professionName"));
                    }
                    if (!accountant.isNull("zyrenzheng")) {
                        user.setZyrenzheng(accountant.getString("zyrenzheng"));
                    }
                    if (!accountant.isNull("xrprenzheng")) {
                        user.setXrprenzheng(accountant.getString("xrprenzheng"));
                    }
                    if (!accountant.isNull("introduction")) {
                        user.setIntroduction(accountant.getString("introduction"));
                    }
                    if (!accountant.isNull("waitRecTaskAmount")) {
                        user.setWaitRecTaskAmount(String.valueOf(accountant.getInt("waitRecTaskAmount")));
                    }
                    if (!accountant.isNull("goodReply")) {
                        user.setGoodReply(accountant.getString("goodReply"));
                    } else {
                        user.setGoodReply("0");
                    }
                    if (!accountant.isNull("filedList")) {
                        JSONArray jsonArray_lingyu = accountant.getJSONArray("filedList");
                        List<LingYu> lingYus = new ArrayList<>();
                        for (int j = 0; j < jsonArray_lingyu.length(); j++) {
                            JSONObject jsonObject_lingyu = jsonArray_lingyu.getJSONObject(j);
                            LingYu lingYu = new LingYu();
                            lingYu.setId(jsonObject_lingyu.getInt("filedId"));
                            lingYu.setName(jsonObject_lingyu.getString("filedName"));
                            lingYus.add(lingYu);
                        }
                        user.setFileds(lingYus);
                    } else {
                        // Here the "null" log fires when an accountant has no filedList. In
                        // JsonToUser it fires when the accountant object itself is missing.
                        Log.e("tag", "null");
                    }
                }
                if (!json_o.isNull("mobile")) {
                    user.setMobile(json_o.getString("mobile"));
                }
                if (!json_o.isNull("gender")) {
                    user.setGender(json_o.getString("gender"));
                }
                // has() combined with isNull() behaves the same as the single isNull() checks in
                // JsonToUser, since isNull is already true for a missing key.
                if (json_o.has("topicAmount") && !json_o.isNull("topicAmount")) {
                    user.setTopicAmount(json_o.getInt("topicAmount"));
                }
                if (json_o.has("caishenAmount") && !json_o.isNull("caishenAmount")) {
                    user.setCaiShenAmount(json_o.getInt("caishenAmount"));
                }
                if (json_o.has("money") && !json_o.isNull("money")) {
                    user.setMoney(json_o.getDouble("money"));
                }
                // Same rule as JsonToUser: 0 gives false and any other integer gives true. A user
                // without is_accountant makes the whole list null.
                if (json_o.getInt("is_accountant") == 0)
                    user.setIs_accountant(false);
                else
                    user.setIs_accountant(true);
                data.add(user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

    /**
     * Reads "transactionRecordList" into JL objects. trId, introduce, money (as a double) and
     * createdate are required, and only account is optional. On a JSONException the method returns
     * the entries built before the failure, never null.
     */
    public static List<JL> jsonToJl(String json) {
        List<JL> data = new ArrayList<>();
        try {
            JSONArray jb_array = new JSONObject(json).getJSONArray("transactionRecordList");
            for (int i = 0; i < jb_array.length(); i++) {
                JSONObject item = jb_array.getJSONObject(i);
                JL jl = new JL();
                jl.setId(item.getInt("trId"));
                jl.setConten(item.getString("introduce"));
                jl.setMoney(item.getDouble("money"));
                jl.setTime(item.getString("createdate"));
                if (!item.isNull("account")) {
                    jl.setAccount(item.getString("account"));
                }
                data.add(jl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reads the "info" array, where messagetype is required. mesContents and count are set only
     * when has() finds the key. has() is also true when the value is an explicit JSON null, so
     * such a key still reaches its getter. The method returns the messages parsed before any
     * failure, never null.
     */
    public static List<Msg> jsonToMsg(String json) {
        List<Msg> data = new ArrayList<>();
        try {
            JSONArray jb_arr = new JSONObject(json).getJSONArray("info");
            for (int i = 0; i < jb_arr.length(); i++) {
                JSONObject item = jb_arr.getJSONObject(i);
                Msg msg = new Msg();
                msg.setType(item.getString("messagetype"));
                if (item.has("mesContents")) {
                    msg.setContent(item.getString("mesContents"));
                }
                if (item.has("count")) {
                    msg.setCount(item.getInt("count"));
                }
                data.add(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Reads "messageList", where messagetype, createdate, userId, enableflag, messageid and islook
     * are all required. pamid is optional, and a missing or null friendStatus is stored as 3. The
     * method returns the messages parsed before any failure, never null.
     */
    public static List<Msg> jsonToMsgList(String json) {
        List<Msg> data = new ArrayList<>();
        try {
            JSONArray jb_arr = new JSONObject(json).getJSONArray("messageList");
            for (int i = 0; i < jb_arr.length(); i++) {
                JSONObject item = jb_arr.getJSONObject(i);
                Msg msg = new Msg();
                msg.setType(item.getString("messagetype"));
                if (item.has("mesContents")) {
                    msg.setContent(item.getString("mesContents"));
                }
                msg.setTime(item.getString("createdate"));
                msg.setUserId(item.getInt("userId"));
                msg.setEnableflag(item.getInt("enableflag"));
                if (!item.isNull("pamid"))
                    msg.setPamid(item.getInt("pamid"));
                msg.setMessageid(item.getInt("messageid"));
                msg.setIslook(item.getInt("islook"));
                //设置friendStatus;
                if (!item.isNull("friendStatus"))
                    msg.setFriendStatus(item.getInt("friendStatus"));
                else
                    msg.setFriendStatus(3);
                data.add(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reads "bankList" into BankInfo entries holding only an integer bankId and bankName. On
     * failure it returns the entries built so far.
     */
    public static List<BankInfo> jsonToBankList(String json) {
        List<BankInfo> data = new ArrayList<>();
        try {
            JSONArray jb_array = new JSONObject(json).getJSONArray("bankList");
            for (int i = 0; i < jb_array.length(); i++) {
                JSONObject item = jb_array.getJSONObject(i);
                BankInfo bankInfo = new BankInfo();
                bankInfo.setId(item.getInt("bankId"));
                bankInfo.setName(item.getString("bankName"));
                data.add(bankInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns a list but reads the single "bankcard" object, so the result has at most one
     * BankInfo. If any of bankId, userName, bankName, number or phone is missing, the list comes
     * back empty rather than null.
     */
    public static List<BankInfo> jsonToBankCardList(String json) {
        List<BankInfo> data = new ArrayList<>();
        try {
            JSONObject item = new JSONObject(json).getJSONObject("bankcard");
            BankInfo bankInfo = new BankInfo();
            bankInfo.setId(item.getInt("bankId"));
            bankInfo.setUserName(item.getString("userName"));
            bankInfo.setName(item.getString("bankName"));
            bankInfo.setBankNum(item.getString("number"));
            bankInfo.setPhone(item.getString("phone"));
            data.add(bankInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reads "reasonList", mapping reasonId to id and reasonContent to name. Both are required, and
     * on failure the entries built so far are returned.
     */
    public static List<Reason> jsonToReasonList(String json) {
        List<Reason> data = new ArrayList<>();
        try {
            JSONArray jb_array = new JSONObject(json).getJSONArray("reasonList");
            for (int i = 0; i < jb_array.length(); i++) {
                JSONObject item = jb_array.getJSONObject(i);
                Reason reason = new Reason();
                reason.setId(item.getInt("reasonId"));
                reason.setName(item.getString("reasonContent"));
                data.add(reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Parses "userDetails" into one User in the same way as JsonToUser, but the accountant fields
     * are unguarded. Once "accountant" exists, each of its keys plus filedList is required, and
     * mobile and gender are required for every user. Any missing key returns null.
     */
    public static User JsonToFriend(String str) {
        try {
            JSONObject jb_ob = new JSONObject(str);
            JSONObject json_o = jb_ob.getJSONObject("userDetails");
            User user = new User(
                    "" + json_o.getInt("user_id")
                    , json_o.getString("nick_name")
                    , json_o.getString("head_img"));
            if (!json_o.isNull("accountant")) {
                JSONObject accountant = json_o.getJSONObject("accountant");
                user.setGongsi(accountant.getString("company"));
                user.setRealname(accountant.getString("name"));
                user.setProfessionId(accountant.getInt("professionId"));
                user.setProfessionName(accountant.getString("professionName"));
                user.setJobId(accountant.getInt("jobId"));
                user.setJobName(accountant.getString("jobName"));
                user.setStatus(accountant.getInt("status"));
                user.setFollowAmount(accountant.getInt("followAmount"));
                user.setGuandian(accountant.getInt("topicAmount"));
                user.setTaskAmount(accountant.getInt("taskAmount"));
                user.setGiftAmount(accountant.getInt("giftAmount"));
                user.setProfessionName(accountant.getString("professionName"));

                user.setZyrenzheng(accountant.getString("zyrenzheng"));
                user.setXrprenzheng(accountant.getString("xrprenzheng"));
                user.setIntroduction(accountant.getString("introduction"));
                JSONArray jsonArray_lingyu = accountant.getJSONArray("filedList");
                List<LingYu> lingYus = new ArrayList<>();
                for (int j = 0; j < jsonArray_lingyu.length(); j++) {
                    JSONObject jsonObject_lingyu = jsonArray_lingyu.getJSONObject(j);
                    LingYu lingYu = new LingYu();
                    lingYu.setId(jsonObject_lingyu.getInt("filedId"));
                    lingYu.setName(jsonObject_lingyu.getString("filedName"));
                    lingYus.add(lingYu);
                }
                user.setFileds(lingYus);
            } else {
                Log.e("tag", "null");
            }
            user.setMobile(json_o.getString("mobile"));
            user.setGender(json_o.getString("gender"));
            // topicAmount and caishenAmount are guarded only by has(), which is true even for a
            // JSON null. money also checks isNull.
            if (json_o.has("topicAmount")) {
                user.setTopicAmount(json_o.getInt("topicAmount"));
            }
            if (json_o.has("caishenAmount")) {
                user.setCaiShenAmount(json_o.getInt("caishenAmount"));
            }
            if (json_o.has("money") && !json_o.isNull("money")) {
                user.setMoney(json_o.getDouble("money"));
            }
            // is_accountant is required: 0 gives false and any other integer gives true.
            if (json_o.getInt("is_accountant") == 0)
                user.setIs_accountant(false);
            else
                user.setIs_accountant(true);
            return user;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads "rateList", and each entry needs an integer rateId, a name and an integer filedId. On
     * failure the entries built so far are returned, never null.
     */
    public static List<Rate> jsonToRateList(String json) {
        List<Rate> data = new ArrayList<>();
        try {
            JSONArray jbs = new JSONObject(json).getJSONArray("rateList");
            for (int i = 0; i < jbs.length(); i++) {
                JSONObject item = jbs.getJSONObject(i);
                Rate rate = new Rate();
                rate.setId(item.getInt("rateId"));
                rate.setName(item.getString("name"));
                rate.setFiledId(item.getInt("filedId"));
                data.add(rate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reads "investmentStartList", and each entry needs investmentstartId, name and filedId. A
     * JSONException returns the entries already added.
     */
    public static List<InvestmentStart> jsonToInvestmentStartList(String json) {
        List<InvestmentStart> data = new ArrayList<>();
        try {
            JSONArray investmentStartList = new JSONObject(json).getJSONArray("investmentStartList");
            for (int i = 0; i < investmentStartList.length(); i++) {
                JSONObject item = investmentStartList.getJSONObject(i);
                InvestmentStart investmentStart = new InvestmentStart();
                investmentStart.setId(item.getInt("investmentstartId"));
                investmentStart.setName(item.getString("name"));
                investmentStart.setFiledId(item.getInt("filedId"));
                data.add(investmentStart);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reads "cycleList" with cycleId, name and filedId all required. It returns the entries parsed
     * before any failure, never null.
     */
    public static List<Cycle> jsonToCycleList(String json) {
        List<Cycle> data = new ArrayList<>();
        try {
            JSONArray investmentStartList = new JSONObject(json).getJSONArray("cycleList");
            for (int i = 0; i < investmentStartList.length(); i++) {
                JSONObject item = investmentStartList.getJSONObject(i);
                Cycle cycle = new Cycle();
                cycle.setId(item.getInt("cycleId"));
                cycle.setName(item.getString("name"));
                cycle.setFiledId(item.getInt("filedId"));
                data.add(cycle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reads "regionList" into City entries, mapping regionId to id and regionName to name. Both
     * are required, and on failure the list built so far is returned.
     */
    public static List<City> jsonToCityList(String json) {
        List<City> data = new ArrayList<>();
        try {
            JSONArray investmentStartList = new JSONObject(json).getJSONArray("regionList");
            for (int i = 0; i < investmentStartList.length(); i++) {
                JSONObject item = investmentStartList.getJSONObject(i);
                City city = new City();
                city.setId(item.getInt("regionId"));
                city.setName(item.getString("regionName"));
                data.add(city);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    //获取筛选列表中域的列表
    public static List<FiledList> Jsontofiledlist(String json) {
        List<FiledList> list = new ArrayList<>();
        try {
            JSONObject jo_json = new JSONObject(json);
            JSONArray json_arr = jo_json.getJSONArray("filedList");
            for (int i = 0; i < json_arr.length(); i++) {
                JSONObject info = json_arr.getJSONObject(i);
                FiledList filedList = new FiledList();
                filedList.setFiledId(info.getInt("filedId"));
                filedList.setFiledName(info.getString("filedName"));
                list.add(filedList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Reads "productList" into Product beans. Each entry needs eleven keys, with the ids read as
     * ints and the names as strings. One missing key stops the loop, and the products parsed
     * before it are returned, never null.
     */
    public static List<Product> jsonToProductList(String json) {
        List<Product> data = new ArrayList<>();
        try {
            JSONArray productList = new JSONObject(json).getJSONArray("productList");
            for (int i = 0; i < productList.length(); i++) {
                JSONObject item = productList.getJSONObject(i);
                Product product = new Product();
                product.setAccountantId(item.getInt("accountantId"));
                product.setFiledId(item.getInt("filedId"));
                product.setFiledName(item.getString("filedName"));
                product.setCycleId(item.getInt("cycleId"));
                product.setCycleName(item.getString("cycleName"));
                product.setInvestmentstartId(item.getInt("investmentstartId"));
                product.setInvestmentstartName(item.getString("investmentstartName"));
                product.setProductId(item.getInt("productId"));
                product.setProductName(item.getString("productName"));
                product.setRateId(item.getInt("rateId"));
                product.setRateName(item.getString("rateName"));
                data.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
