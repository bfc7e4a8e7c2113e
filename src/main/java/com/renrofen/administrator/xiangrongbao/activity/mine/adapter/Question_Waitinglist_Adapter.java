/*
 * Binds a list of Evaluate task records into a RecyclerView, picking one of four row layouts from
 * each record's status string and wiring the row buttons to server calls. getItemViewType folds
 * the status into a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills that holder's text and, for waiting-list rows, sets up the pay and cancel
 * actions. Those actions share the adapter-level map, token and intent fields: a pay click fills
 * map and intent, then taskPause posts the map and starts the prepared intent only on a 200 reply.
 * The cancel dialog posts through loadData2 and drops the row locally. getItemCount reports zero
 * until setDatas supplies a non-null list.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.About_Money;
import com.renrofen.administrator.xiangrongbao.activity.renwu.Activity_PayShangJin;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.CustomDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Question_Waitinglist_Adapter extends RecyclerView.Adapter {

    /**
     * String constants are status codes compared with Evaluate.getType(), and int constants are
     * the four view types they collapse into: "0" and "1" give 0, "2", "3" and "4" give 1, "5" and
     * "6" give 2, and anything else, "7" and "8" included, gives 3.
     */
    private static final String ITEM_TYPE_WAITING_LIST = "1";//备选列表
    private static final int ITEM_VIEW_TYPE_WAITING_LIST = 0;
    private static final String ITEM_TYPE_WEIZHIFU = "0";
    private static final String ITEM_TYPE_CHOOSE = "2";//选中理财师
    private static final int ITEM_VIEW_TYPE_ON = 1;
    private static final String ITEM_TYPE_WEITUOZHONG = "3";
    private static final String ITEM_TYPE_DAIPINGJIA = "5";//待评价
    private static final String ITEM_TYPE_DAIQUEREN = "4";//待确认
    private static final String ITEM_TYPE_WANCHENG = "6";//完成
    private static final int ITEM_VIEW_TYPE_END_2 = 2;
    private static final String ITEM_TYPE_ZANTING = "8";//暂停
    private static final String ITEM_TYPE_YIQUXIAO = "7";//已取消
    private static final int ITEM_VIEW_TYPE_CANCELED = 3;
    /**
     * Stays null until setDatas receives a non-null list; the cancel dialog removes entries from
     * this same list in place.
     */
    private List<Evaluate> datas;
    private Context context;
    private int i=1;
    private boolean isFreash;
    /**
     * Built by a pay click and started later from the taskPause callback, so a second pay click
     * before the reply arrives replaces the intent that will be started.
     */
    private Intent intent;
    /**
     * Replaced by a new HashMap on every bind. Click handlers read this field when clicked, not
     * when bound, so they put their keys into the map from the most recent bind, and taskPause and
     * loadData2 post that same map.
     */
    private Map<String, String> map;
    /**
     * Re-read from SPUtils under the key "secret" on every bind, defaulting to an empty string,
     * and sent to the server as the "secret" parameter.
     */
    private String token;



    /**
     * Only stores the context; it is later used for starting activities, showing toasts and
     * dialogs, and reading SPUtils. Rows come in through setDatas.
     */
    public Question_Waitinglist_Adapter(Context context)
    {
        this.context=context;
    }




    public List<Evaluate> getDatas() {
        return datas;
    }



    /**
     * A null argument is ignored and the previous list is kept. No notify call is made here, so
     * the caller has to refresh the view after setting new data.
     */
    public void setDatas(List<Evaluate> datas) {
        if (datas!=null){
            this.datas =datas;
        }
    }

    /**
     * viewType comes from getItemViewType, so each of the values 0 to 3 gets its own layout and
     * holder class. Layouts are inflated with attachToRoot false because RecyclerView attaches the
     * row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder=null;
        View view;
        if (viewType==ITEM_VIEW_TYPE_WAITING_LIST){ //备选列表
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_waitinglist_item, parent, false);
            holder = new TYPE_WZ_ViewHolder(view);

        }else if (viewType==ITEM_VIEW_TYPE_ON){
            view=LayoutInflater.from(parent.getContext()).inflate(R.layout.question_btn_on_item, parent, false);
            holder = new TYPE_ViewHolder(view);

        }else if (viewType==ITEM_VIEW_TYPE_END_2){ //5待评价，6完成
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_btn_end_item, parent, false);
            holder = new ITEM_VIEW_TYPE_END(view);

        }else if (viewType==ITEM_VIEW_TYPE_CANCELED){
            view =LayoutInflater.from(parent.getContext()).inflate(R.layout.question_btn_canceled_item, parent, false);
            holder = new CANCLE_ViewHolder(view);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each bind resets the shared request map and re-reads the token before any click handler
        // below can use them.
        final Evaluate evaluateItem=datas.get(position);
        map = new HashMap<>();
        token = (String) SPUtils.get(context, "secret", "");
        String type;
        String tasktype;


        // Waiting-list rows, statuses "0" and "1": shows order code, wait time, reward, the filed
        // text and a task-kind label, then chooses the pay button's mode from the reward amount.
        if (holder instanceof TYPE_WZ_ViewHolder){ //type==0,type==1  备选列表
            TYPE_WZ_ViewHolder type_wz_viewHolder=(TYPE_WZ_ViewHolder)holder;
            type = evaluateItem.getType();
            final String id=evaluateItem.getId();
            final String taskcode = evaluateItem.getTaskcode();
            type_wz_viewHolder.order_id.setText(taskcode);
            String waitTime = evaluateItem.getWaitTime();
            type_wz_viewHolder.wait_time.setText(waitTime);
            final String str_money=evaluateItem.getMoneyreward();
            type_wz_viewHolder.money.setText(str_money);
            final String filed = evaluateItem.getFiled();
            type_wz_viewHolder.shares.setText(filed);
            tasktype = evaluateItem.getTasktype();
            // tasktype "1", "2" and "3" map to the three kind labels; any other value shows the
            // fourth, fallback label.
            if (tasktype.equals("1")){
                type_wz_viewHolder.type.setText("问答");
            }else if (tasktype.equals("2")){
                type_wz_viewHolder.type.setText("理财");
            }else if (tasktype.equals("3")){
                type_wz_viewHolder.type.setText("代办");
            }else {
                type_wz_viewHolder.type.setText("未选");
            }

            //判断是否应该给赏金
           int dot = str_money.indexOf(".");
           // Keeps only the integer part before the first dot. For example, "0.00" gives "0" and
           // takes the no-reward branch, "12.5" gives "12" and takes the add-reward branch, and
           // "0" with no dot stays "0".
           String s =  dot >= 0 ? str_money.substring(0, dot) : str_money;
            if (s.equals("0")){ //不给赏金
                // The help icon is shown here and hidden in the other branch. Both branches must
                // set it because a recycled holder keeps the visibility from its previous row.
                type_wz_viewHolder.question.setVisibility(View.VISIBLE);
                type_wz_viewHolder.question.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(context, About_Money.class);
                        context.startActivity(intent);
                    }
                });
                type_wz_viewHolder.pay.setText("支付赏金");
                // tasktype is a reassigned local, so it is copied into a final variable before the
                // anonymous listener can capture it.
                final String s1 = tasktype;
                type_wz_viewHolder.pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click only stages the request and the intent. taskPause(1) posts
                        // taskid with pause "0", and the intent is started only if the server
                        // answers code 200. id and tasktype must be numeric strings and str_money
                        // must parse as a double, or the click throws before any request is sent.
                        map.put("taskid",String.valueOf(id));
                        map.put("pause", "0");
                        intent = new Intent(context, Activity_PayShangJin.class);
                        intent.putExtra("TYPE", Activity_PayShangJin.TYPE_PAY_SJ);
                        intent.putExtra("taskcode", taskcode);
                        intent.putExtra("taskid", Integer.parseInt(id));
                        intent.putExtra("tasktype", Integer.parseInt(s1));
                        intent.putExtra("money", Double.valueOf(str_money));
                        intent.putExtra("filed", filed);
                        // The "type" extra is "2" here and "3" in the add-reward branch, alongside
                        // TYPE_PAY_SJ versus TYPE_PAY_ZJ, so the pay screen can tell a first
                        // payment from a top-up.
                        intent.putExtra("type", "2");
                        taskPause(1);
                    }
                });
            }else { //给赏金
                type_wz_viewHolder.pay.setText("追加赏金");
                type_wz_viewHolder.question.setVisibility(View.GONE);
                // Same final copy of tasktype as in the no-reward branch, for capture by this
                // listener.
                final String finalTasktype1 = tasktype;
                type_wz_viewHolder.pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //先请求服务器暂停任务
                        map.put("taskid",String.valueOf(id));
                        map.put("pause", "0");
                        intent = new Intent(context, Activity_PayShangJin.class);
                        intent.putExtra("TYPE", Activity_PayShangJin.TYPE_PAY_ZJ);
                        intent.putExtra("taskcode", taskcode);
                        intent.putExtra("taskid", Integer.parseInt(id));
                        intent.putExtra("tasktype", Integer.parseInt(finalTasktype1));
                        intent.putExtra("money", Double.valueOf(str_money));
                        intent.putExtra("filed", filed);
                        intent.putExtra("type", "3");
                        // Same staging as the no-reward click, but with the top-up extras and tag
                        // 2.
                        taskPause(2);
                    }
                });
            }

            // Opens a confirm dialog. The positive button only closes it; the negative button
            // sends the cancel request and removes the row.
            type_wz_viewHolder.cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setMessage("正在为您匹配理财师");

                    builder.setPositiveButton("再等等", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton("不等了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(context, "不等了唄", Toast.LENGTH_SHORT).show();
                            // Only taskid is added here; loadData2 adds the secret before posting.
                            map.put("taskid", String.valueOf(id));
                            loadData2();
                            // The row is removed right away, without waiting for the server reply.
                            // Removal is by object, so it does not depend on the position at bind
                            // time, and notifyDataSetChanged rebinds every visible row.
                            datas.remove(evaluateItem);
                            notifyDataSetChanged();
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                }
            });

        }

        // In-progress rows, statuses "2", "3" and "4": shows the order fields and turns on exactly
        // one action view for the status.
        if (holder instanceof TYPE_ViewHolder){
            TYPE_ViewHolder type_viewHolder = (TYPE_ViewHolder) holder;
            type = evaluateItem.getType();
            final String taskcode = evaluateItem.getTaskcode();
            type_viewHolder.order_id.setText(taskcode);
            String filed = evaluateItem.getFiled();
            type_viewHolder.shares.setText(filed);
            tasktype = evaluateItem.getTasktype();
            String str_money = evaluateItem.getMoneyreward();

            type_viewHolder.money.setText(str_money);
            if (tasktype.equals("1")){
                type_viewHolder.type.setText("问答");
            }else if (tasktype.equals("2")){
                type_viewHolder.type.setText("理财");
            }else if (tasktype.equals("3")){
                type_viewHolder.type.setText("代办");
            }

            // Each branch shows one action view and hides the other three, because a recycled
            // holder may still show the view from another status.
            if (type.equals(ITEM_TYPE_CHOOSE)){ //choose planner
                type_viewHolder.wait_time.setText("筛选中");
                type_viewHolder.choose_planner.setVisibility(View.VISIBLE);
                type_viewHolder.ask_on.setVisibility(View.GONE);
                type_viewHolder.wait_agree.setVisibility(View.GONE);
                type_viewHolder.refund.setVisibility(View.GONE);
            }else if (type.equals(ITEM_TYPE_WEITUOZHONG)){//wait order
                type_viewHolder.wait_time.setText("委托中");
                type_viewHolder.ask_on.setVisibility(View.VISIBLE);
                type_viewHolder.choose_planner.setVisibility(View.GONE);
                type_viewHolder.wait_agree.setVisibility(View.GONE);
                type_viewHolder.refund.setVisibility(View.GONE);
            }else if (type.equals(ITEM_TYPE_DAIQUEREN)){//wait agree
                type_viewHolder.wait_time.setText("等待确认");
                type_viewHolder.wait_agree.setVisibility(View.VISIBLE);
                type_viewHolder.choose_planner.setVisibility(View.GONE);
                type_viewHolder.refund.setVisibility(View.GONE);
                type_viewHolder.ask_on.setVisibility(View.GONE);
            }else if (type.equals(ITEM_TYPE_ZANTING)){//refund
                type_viewHolder.wait_time.setText("退款中");
                type_viewHolder.refund.setVisibility(View.VISIBLE);
                type_viewHolder.choose_planner.setVisibility(View.GONE);
                type_viewHolder.wait_agree.setVisibility(View.GONE);
                type_viewHolder.ask_on.setVisibility(View.GONE);
            }

        }

            // Finished rows, statuses "5" and "6": the same status label goes into both wait_agree
            // and wait_time.
            if(holder  instanceof ITEM_VIEW_TYPE_END){

                ITEM_VIEW_TYPE_END type_default_viewHolder= (ITEM_VIEW_TYPE_END) holder;
                type = evaluateItem.getType();
                final String taskcode = evaluateItem.getTaskcode();
                type_default_viewHolder.order_id.setText(taskcode);
                String filed= evaluateItem.getFiled();
                type_default_viewHolder.shares.setText(filed);
                tasktype = evaluateItem.getTasktype();
                if (evaluateItem.getType().equals(ITEM_TYPE_WANCHENG)) {
                    type_default_viewHolder.wait_agree.setText("已完成");
                    type_default_viewHolder.wait_time.setText("已完成");
                } else if (evaluateItem.getType().equals(ITEM_TYPE_DAIPINGJIA)) {
                    type_default_viewHolder.wait_agree.setText("待评价");
                    type_default_viewHolder.wait_time.setText("待评价");
                }
                     if (tasktype.equals("1")) {
                        type_default_viewHolder.type.setText("问答");
                     } else if (tasktype.equals("2")) {
                        type_default_viewHolder.type.setText("理财");
                     } else if (tasktype.equals("3")) {//代办
                        type_default_viewHolder.type.setText("代办");
                    }

            }


        // Cancelled and every other status: only the order code, filed text and task-kind label
        // are set.
        if (holder instanceof CANCLE_ViewHolder){
            CANCLE_ViewHolder cancle_viewHolder= (CANCLE_ViewHolder) holder;
            type = evaluateItem.getType();
            final String taskcode = evaluateItem.getTaskcode();
            cancle_viewHolder.order_id.setText(taskcode);
            String filed= evaluateItem.getFiled();
            cancle_viewHolder.shares.setText(filed);
            tasktype = evaluateItem.getTasktype();
            if (tasktype.equals("1")){
                cancle_viewHolder.type.setText("问答");
            }else if (tasktype.equals("2")){
                cancle_viewHolder.type.setText("理财");
            }else if (tasktype.equals("3")){//代办
                cancle_viewHolder.type.setText("代办");
            }

        }






        // The listener is attached only if it was set before this bind; rows bound earlier get it
        // when they are next rebound.
        if (mOnItemClickLitener!= null)
        {

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at click time, so it reflects rows removed after this
                    // holder was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });


            holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view may also
                    // deliver the normal click when the finger is lifted.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Returns zero for both a null list and an empty one, so RecyclerView never asks for rows
        // before setDatas has run.
        return datas != null && datas.size() != 0 ? datas.size():0;
    }



    @Override
    public int getItemViewType(int position) {
        // Example: status "4" matches ITEM_TYPE_DAIQUEREN and returns ITEM_VIEW_TYPE_ON, while "8"
        // matches none of the listed codes and falls through to ITEM_VIEW_TYPE_CANCELED.
        Evaluate item = datas.get(position);
        if (ITEM_TYPE_WEIZHIFU.equals(item.getType())||ITEM_TYPE_WAITING_LIST.equals(item.getType())) {//未支付赏金，备选列表
            return ITEM_VIEW_TYPE_WAITING_LIST;
        } else if (ITEM_TYPE_CHOOSE.equals(item.getType())||ITEM_TYPE_WEITUOZHONG.equals(item.getType())||ITEM_TYPE_DAIQUEREN.equals(item.getType())) {

            return ITEM_VIEW_TYPE_ON;
        } else if (ITEM_TYPE_DAIPINGJIA.equals(item.getType()) ||ITEM_TYPE_WANCHENG.equals(item.getType())) {//待评价，完成
            return ITEM_VIEW_TYPE_END_2;
        } else {
            return ITEM_VIEW_TYPE_CANCELED;//canceled
        }
    }


    /**
     * Holder for the waiting-list layout. Of its views, only the order, wait time, type, shares,
     * money, question, pay and cancle views are used while binding. Like every holder here, it
     * passes the row to AutoUtils.auto after the lookups.
     */
    class TYPE_WZ_ViewHolder extends RecyclerView.ViewHolder {
        TextView order_id;
        TextView wait_time;
        TextView type;
        TextView shares;
        TextView money;
        TextView ask_on;
        TextView choose_planner;
        TextView wait_agree;
        TextView refund;
        ImageView question;
        TextView pay;
        TextView cancle;

        public TYPE_WZ_ViewHolder(View itemView) {
            super(itemView);
            order_id = (TextView) itemView.findViewById(R.id.order_id);
            wait_time = (TextView) itemView.findViewById(R.id.wait_time);
            type = (TextView) itemView.findViewById(R.id.type);
            shares = (TextView) itemView.findViewById(R.id.shares);
            money = (TextView) itemView.findViewById(R.id.money);
            ask_on = (TextView) itemView.findViewById(R.id.ask_on);
            choose_planner = (TextView) itemView.findViewById(R.id.choose_planner);
            wait_agree = (TextView) itemView.findViewById(R.id.wait_agree);
            refund = (TextView) itemView.findViewById(R.id.refund);
            question = (ImageView) itemView.findViewById(R.id.question);
            pay = (TextView) itemView.findViewById(R.id.pay);
            cancle = (TextView) itemView.findViewById(R.id.cancle);

            AutoUtils.auto(itemView);
        }
    }
    /**
     * Holder for the in-progress layout. Its cancle field is looked up from R.id.cancel, not from
     * R.id.cancle as in the waiting-list holder.
     */
    class TYPE_ViewHolder extends RecyclerView.ViewHolder {
        TextView order_id;
        TextView wait_time;
        TextView type;
        TextView shares;
        TextView money;
        TextView cancle;
        TextView ask_on;
        TextView choose_planner;
        TextView wait_agree;
        TextView refund;

        public TYPE_ViewHolder(View itemView) {
            super(itemView);
            order_id = (TextView) itemView.findViewById(R.id.order_id);
            wait_time = (TextView) itemView.findViewById(R.id.wait_time);
            type = (TextView) itemView.findViewById(R.id.type);
            shares = (TextView) itemView.findViewById(R.id.shares);
            money = (TextView) itemView.findViewById(R.id.money);
            cancle = (TextView) itemView.findViewById(R.id.cancel);
            ask_on = (TextView) itemView.findViewById(R.id.ask_on);
            choose_planner = (TextView) itemView.findViewById(R.id.choose_planner);
            wait_agree = (TextView) itemView.findViewById(R.id.wait_agree);
            refund = (TextView) itemView.findViewById(R.id.refund);

            AutoUtils.auto(itemView);
        }
    }
    /**
     * Holder for the finished layout, which has no action buttons; wait_agree carries the status
     * label.
     */
    class ITEM_VIEW_TYPE_END extends RecyclerView.ViewHolder {
        TextView order_id;
        TextView wait_time;
        TextView type;
        TextView shares;
        TextView money;
        private TextView wait_agree;

        public ITEM_VIEW_TYPE_END(View itemView) {
            super(itemView);
            order_id = (TextView) itemView.findViewById(R.id.order_id);
            wait_time = (TextView) itemView.findViewById(R.id.wait_time);
            type = (TextView) itemView.findViewById(R.id.type);
            shares = (TextView) itemView.findViewById(R.id.shares);
            money = (TextView) itemView.findViewById(R.id.money);
            wait_agree = (TextView) itemView.findViewById(R.id.wait_agree);
            AutoUtils.auto(itemView);


        }
    }

    /**
     * Holder for the cancelled layout; binding sets only its order, shares and type views.
     */
    class CANCLE_ViewHolder extends RecyclerView.ViewHolder {
        TextView order_id;
        TextView wait_time;
        TextView type;
        TextView shares;
        TextView money;
        TextView wait_agree;

        public CANCLE_ViewHolder(View itemView) {
            super(itemView);
            order_id = (TextView) itemView.findViewById(R.id.order_id);
            wait_time = (TextView) itemView.findViewById(R.id.wait_time);
            type = (TextView) itemView.findViewById(R.id.type);
            shares = (TextView) itemView.findViewById(R.id.shares);
            money = (TextView) itemView.findViewById(R.id.money);
            wait_agree = (TextView) itemView.findViewById(R.id.wait_agree);

            AutoUtils.auto(itemView);
        }
    }


    /**
     * Callback for taps on a whole row. It receives the row view and its layout position at the
     * moment of the tap.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
    private Question_Waitinglist_Adapter.OnItemClickLitener mOnItemClickLitener;

    /**
     * Must be called before rows are bound, because onBindViewHolder attaches the row listeners
     * only when this field is non-null.
     */
    public void setOnItemClickLitener(Question_Waitinglist_Adapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    //取消任务
    public void loadData2() {
        // Posts the shared map, holding taskid and secret, to the cancel endpoint. The reply is
        // parsed only to check that it is JSON with code and message; a parse failure shows the
        // retry toast, and a network error is only logged. The row has already been removed by the
        // caller either way.
        String url = GlobalData.URL + "/xiangrongpai-web/client/task/cancelTask.action";
        map.put("secret", token);
        HttpUtils.Post(url,map, new HttpCallBack<String>(){
            @Override
            public void onSuccess(String result){
                Log.e("TAG",result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        jsonObject.getInt("code");
                        jsonObject.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("--------------", "onError: "+ ex.getMessage());
            }
        });

    }

    /**
     * Posts the shared map (taskid, pause "0" and secret) to the pause endpoint, then reacts to
     * the reply code. 200 starts the intent staged by the pay click, whatever the tag; 201 is
     * logged; 202 shows a toast that the task has already been taken; 300 and unparseable replies
     * show the retry toast; other codes do nothing; network errors are only logged.
     */
    private void taskPause(final int tag) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/task/taskPause.action";
        map.put("secret", token);
        HttpUtils.Post(url,map, new HttpCallBack<String>(){
            @Override
            public void onSuccess(String result){
                Log.e("TAG",result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (code == 200) {
                            //执行支付操作
                            if (tag == 2) {
                                context.startActivity(intent);
                            } else {
                                context.startActivity(intent);
                            }
                        } else if (code == 201) {
                            Log.i("201", "onSuccess: "+message);
                        } else if (code == 202) {
                            Toast.makeText(context, "您的任务已被理财师接单啦！", Toast.LENGTH_SHORT).show();
                        }else if (code==300){
                            Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();

                    }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("--------------", "onError: "+ ex.getMessage());
            }
        });

    }
}
