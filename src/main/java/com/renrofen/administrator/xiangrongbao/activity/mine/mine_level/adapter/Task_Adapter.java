/*
 * Shows a list of Level_Task_Item records as RecyclerView rows in one of three display modes, and
 * lets the user claim a task over HTTP. The constructor turns its tag into num. getItemViewType
 * then gives every row the same view type, and onCreateViewHolder picks the matching holder class.
 * onBindViewHolder fills the shared text fields and shows or hides buttons depending on the task's
 * status. Nothing is bound until setDatas supplies a list, because getItemCount reports 0 while
 * datas is null. The claim button posts the task id and the token cached at construction, and the
 * reply is shown as a toast.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.Level_Task_Item;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder receives the base ViewHolder and
 * must narrow it with instanceof checks.
 */
public class Task_Adapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; they line up
     * one-to-one with the constructor tags 1, 2 and 3.
     */
    private static final int ITEM_TUI_SONG = 1;
    private static final int ITEM_ON = 2;
    private static final int ITEM_END = 3;
    /**
     * A single map reused for every claim request; each click overwrites its taskId and secret
     * entries before posting.
     */
    private Map<String,String> map;
    /**
     * Read once from SPUtils under the key "secret" when the adapter is built, so a later change
     * to the stored value is not seen by this adapter.
     */
    private String token;

    /**
     * Holds the display mode; it stays 0 when the constructor tag is not 1, 2 or 3.
     */
    private int num;
    private Context context;
    private List<Level_Task_Item> datas;

    /**
     * Example: tag 2 sets num to 2, so every row becomes ITEM_ON and is bound through
     * TYPE_WZ_ViewHolder.
     */
    public Task_Adapter(Context context,int tag) {
        this.context = context;
        map = new HashMap<>();
        token = (String) SPUtils.get(context,"secret","");
        if (tag == 1){
            num = 1;
        }else if (tag == 2){
            num = 2;
        }else if (tag == 3){
            num = 3;
        }

    }

    public List<Level_Task_Item> getDatas() {
        return datas;
    }

    /**
     * A null argument is ignored and the previous list is kept. The list is stored by reference,
     * and this method does not notify the RecyclerView of the change.
     */
    public void setDatas(List<Level_Task_Item> datas){
        if (datas!=null){
            this.datas = datas;
        }
    }

    /**
     * All three branches inflate the same layout and differ only in the holder class.
     * getItemViewType only returns 1, 2 or 3, so the null fallback is not reached through it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == ITEM_TUI_SONG) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.renwu_item_jinxingzhong, parent, false);
            holder = new TYPE_ViewHolder(view);
        } else if (viewType == ITEM_ON) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.renwu_item_jinxingzhong, parent, false);
            holder = new TYPE_WZ_ViewHolder(view);
        } else if (viewType == ITEM_END) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.renwu_item_jinxingzhong, parent, false);
            holder = new TYPE_DEFAULT_ViewHolder(view);
        }

        return holder;
    }

    /**
     * Reads the row's fields once, then fills whichever holder type this is. A missing view-type
     * match simply skips that block.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final Level_Task_Item level_task_item = datas.get(position);
        String taskcode = level_task_item.getTaskcode();
        level_task_item.getCreatedate();
        String tasktype = level_task_item.getTasktype();
        String filed = level_task_item.getFiled();
        String moneyreward = level_task_item.getMoneyreward();
        String taskstatus = level_task_item.getTaskstatus();
        String waitTime = level_task_item.getWaitTime();
        if (holder instanceof TYPE_ViewHolder){
            TYPE_ViewHolder type_viewHolder = (TYPE_ViewHolder) holder;
            type_viewHolder.order_number.setText(taskcode);
            type_viewHolder.time.setText(waitTime);
            // Maps the task type code to a label: "1" becomes 问答, "2" becomes 理财 and "3" becomes
            // 代办. Any other code leaves the label text unchanged.
            if (tasktype.equals("1")){
                type_viewHolder.type.setText("问答");
            }else if (tasktype.equals("2")){
                type_viewHolder.type.setText("理财");
            }else if (tasktype.equals("3")){
                type_viewHolder.type.setText("代办");
            }
            type_viewHolder.field.setText(filed);
            type_viewHolder.bounty.setText(moneyreward);

            type_viewHolder.confirm.setVisibility(View.VISIBLE);
            type_viewHolder.confirm.setText("    接单    ");

            // The id must parse as an int; a non-numeric id throws NumberFormatException while the
            // row is being bound.
            String taskId = level_task_item.getTaskid();
            setReceiveTaskClick(context, type_viewHolder.confirm,Integer.parseInt(taskId));

        }

        if (holder instanceof TYPE_WZ_ViewHolder){
            TYPE_WZ_ViewHolder type_wz_viewHolder = (TYPE_WZ_ViewHolder) holder;
            type_wz_viewHolder.order_number.setText(taskcode);
            type_wz_viewHolder.time.setText(waitTime);
            if (tasktype.equals("1")){
                type_wz_viewHolder.type.setText("问答");
            }else if (tasktype.equals("2")){
                type_wz_viewHolder.type.setText("理财");
            }else if (tasktype.equals("3")){
                type_wz_viewHolder.type.setText("代办");
            }

            // In-progress rows switch on taskstatus. "2" shows only the planner-choice button, "3"
            // shows only the entrust button, and "4" shows only confirm, relabelled 等待确认. Other
            // statuses leave visibility as it was.
            if (taskstatus.equals("2")){
                type_wz_viewHolder.choose_financial_planners.setVisibility(View.VISIBLE);
                type_wz_viewHolder.confirm.setVisibility(View.GONE);
                type_wz_viewHolder.entrust.setVisibility(View.GONE);
            }else if (taskstatus.equals("3")){
                type_wz_viewHolder.choose_financial_planners.setVisibility(View.GONE);
                type_wz_viewHolder.confirm.setVisibility(View.GONE);
                type_wz_viewHolder.entrust.setVisibility(View.VISIBLE);
            }else if (taskstatus.equals("4")){
                type_wz_viewHolder.confirm.setVisibility(View.VISIBLE);
                type_wz_viewHolder.choose_financial_planners.setVisibility(View.GONE);
                type_wz_viewHolder.entrust.setVisibility(View.GONE);
                type_wz_viewHolder.confirm.setText("等待确认");
            }
            type_wz_viewHolder.field.setText(filed);
            type_wz_viewHolder.bounty.setText(moneyreward);

        }

        if (holder instanceof TYPE_DEFAULT_ViewHolder){
            TYPE_DEFAULT_ViewHolder type_default_viewHolder = (TYPE_DEFAULT_ViewHolder) holder;
            type_default_viewHolder.order_number.setText(taskcode);
            type_default_viewHolder.time.setText(waitTime);
            if (tasktype.equals("1")){
                type_default_viewHolder.type.setText("问答");
            }else if (tasktype.equals("2")){
                type_default_viewHolder.type.setText("理财");
            }else if (tasktype.equals("3")){
                type_default_viewHolder.type.setText("代办");
            }

            // Finished rows show the rating bar for statuses "5" and "6" and hide the three action
            // buttons. Status "5" always shows zero stars.
            if (taskstatus.equals("5")){
                type_default_viewHolder.confirm.setVisibility(View.GONE);
                type_default_viewHolder.choose_financial_planners.setVisibility(View.GONE);
                type_default_viewHolder.entrust.setVisibility(View.GONE);
                type_default_viewHolder.ll_ratingBar.setVisibility(View.VISIBLE);
                //显示小星星
                type_default_viewHolder.ratingBar.setRating(0);
            }else if (taskstatus.equals("6")){

                type_default_viewHolder.confirm.setVisibility(View.GONE);
                type_default_viewHolder.choose_financial_planners.setVisibility(View.GONE);
                type_default_viewHolder.entrust.setVisibility(View.GONE);
                type_default_viewHolder.ll_ratingBar.setVisibility(View.VISIBLE);
                //显示小星星

                String assessgrade = level_task_item.getTaskAssess().getAssessgrade();


                // The grade arrives as text. A literal "null" string means no grade, so 0 stars
                // are shown; otherwise "4", for example, shows 4 stars. A non-integer grade would
                // throw NumberFormatException here.
                if (!assessgrade.equals("null")){
                    type_default_viewHolder.ratingBar.setRating(Integer.parseInt(assessgrade));
                }else{
                    type_default_viewHolder.ratingBar.setRating(0);
                }
            }
            type_default_viewHolder.field.setText(filed);
            type_default_viewHolder.bounty.setText(moneyreward);
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Click listeners are attached only if a callback was set before this row was bound.
            // Rows bound earlier keep whatever listener they had.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured from the bind call,
                    // so it stays correct after rows move without being rebound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }


    }

    /**
     * Returns 0 for a null or empty list, otherwise the list size.
     */
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size() == 0 ? 0 : datas.size();
    }

    /**
     * The row itself is fetched but does not affect the result: the type depends only on num. When
     * num is 0, the default 1 gives ITEM_TUI_SONG.
     */
    @Override
    public int getItemViewType(int position) {
        Level_Task_Item trend = datas.get(position);
        int itemType = 1;
        if (num == 1){
            itemType = ITEM_TUI_SONG;
        }else if (num == 2){
            itemType = ITEM_ON;
        }else if (num == 3){
            itemType = ITEM_END;
        }

        return itemType;
    }



    /**
     * Looks up the views shared by all three layouts, then lets AutoUtils scale the inflated item
     * view.
     */
    class TYPE_ViewHolder extends RecyclerView.ViewHolder {
        TextView order_number, time, type, field, bounty, choose_financial_planners, entrust, confirm;

        public TYPE_ViewHolder(View itemView) {
            super(itemView);
            order_number = (TextView) itemView.findViewById(R.id.order_number);
            time = (TextView) itemView.findViewById(R.id.time);
            type = (TextView) itemView.findViewById(R.id.type);
            field = (TextView) itemView.findViewById(R.id.field);
            bounty = (TextView) itemView.findViewById(R.id.bounty);
            choose_financial_planners = (TextView) itemView.findViewById(R.id.choose_financial_planners);
            entrust = (TextView) itemView.findViewById(R.id.entrust);
            confirm = (TextView) itemView.findViewById(R.id.confirm);
            AutoUtils.auto(itemView);
        }
    }

    /**
     * Redeclares the same field names, which hide the inherited ones. The bind code that casts to
     * this class therefore uses these copies, though they are looked up from the same item view.
     */
    class TYPE_WZ_ViewHolder extends TYPE_ViewHolder {
        TextView order_number, time, type, field, bounty, choose_financial_planners, entrust, confirm;

        public TYPE_WZ_ViewHolder(View itemView) {
            super(itemView);
            order_number = (TextView) itemView.findViewById(R.id.order_number);
            time = (TextView) itemView.findViewById(R.id.time);
            type = (TextView) itemView.findViewById(R.id.type);
            field = (TextView) itemView.findViewById(R.id.field);
            bounty = (TextView) itemView.findViewById(R.id.bounty);
            choose_financial_planners = (TextView) itemView.findViewById(R.id.choose_financial_planners);
            entrust = (TextView) itemView.findViewById(R.id.entrust);
            confirm = (TextView) itemView.findViewById(R.id.confirm);
            AutoUtils.auto(itemView);
        }
    }

    /**
     * Adds the rating container and the rating bar, which are used for completed statuses "5" and
     * "6".
     */
    class TYPE_DEFAULT_ViewHolder extends TYPE_ViewHolder {
        TextView order_number, time, type, field, bounty, choose_financial_planners, entrust, confirm;
        LinearLayout ll_ratingBar;
        RatingBar ratingBar;

        public TYPE_DEFAULT_ViewHolder(View itemView) {
            super(itemView);
            order_number = (TextView) itemView.findViewById(R.id.order_number);
            time = (TextView) itemView.findViewById(R.id.time);
            type = (TextView) itemView.findViewById(R.id.type);
            field = (TextView) itemView.findViewById(R.id.field);
            bounty = (TextView) itemView.findViewById(R.id.bounty);
            choose_financial_planners = (TextView) itemView.findViewById(R.id.choose_financial_planners);
            entrust = (TextView) itemView.findViewById(R.id.entrust);
            confirm = (TextView) itemView.findViewById(R.id.confirm);
            ll_ratingBar = (LinearLayout) itemView.findViewById(R.id.ll_ratingBar);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            AutoUtils.auto(itemView);
        }
    }

    //define interface
    public interface OnItemClickLitener {
        /**
         * The position passed here is the holder's layout position at the moment of the click.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Null until setOnItemClickLitener is called; onBindViewHolder checks it before attaching
     * listeners.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    //接单
    public void setReceiveTaskClick(final Context context, View view, final int taskId){

        // The taskId is captured when the row is bound, so a recycled view gets a new listener
        // with its new id on the next bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The endpoint is built from GlobalData.URL plus a fixed path on every click.
                String url = GlobalData.URL+"/xiangrongpai-web/client/personal/receivingTask.action";

                // The token stored in the shared map is the one read in the constructor.
                map.put("taskId",String.valueOf(taskId));
                map.put("secret",token);

                HttpUtils.Post(url,map, new HttpCallBack<String>(){

                    @Override
                    public void onSuccess(String result) {
                        Log.e("result",result);
                        try {

                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            jsonObject.getString("message");
                            // Only codes 200 (claimed, awaiting confirmation) and 202 (already
                            // taken by someone else) produce a toast; any other code is silently
                            // ignored.
                            if (200==code){
                                Toast.makeText(context,"任务已接到，等待理财师确认...",Toast.LENGTH_SHORT).show();
                            }else if (202==code){
                                Toast.makeText(context,"您来晚了，订单已经被其他理财师抢走了",Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or that lacks an int "code" or a
                            // "message", lands here and shows a generic retry toast.
                            e.printStackTrace();
                            //返回数据异常，请稍后重试
                            Toast.makeText(context,"请稍后再试",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Transport failures are only logged; the user gets no toast.
                        Log.e("error","onError: " + ex.getMessage());
                    }

                });


            }
        });
    }
}
