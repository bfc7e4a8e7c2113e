/*
 * Renders a list of Level_Task_Item records in a RecyclerView, one er_renwu_item row each. Each
 * row shows a category label and icon chosen from filedId, the task code, the creation time, and
 * either a waiting text or a star rating depending on taskstatus. The list arrives through
 * setDatas and is read by getItemCount and onBindViewHolder. Row clicks and long clicks go to an
 * OnItemClickLitener with the row's current position. Separately, setReceiveTaskClick wires any
 * given view to post a task id and the stored secret to the receivingTask endpoint and report the
 * outcome with a toast.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class ER_Task_Adapter extends RecyclerView.Adapter {
    private static final int ITEM_TUI_SONG = 1;
    private List<Level_Task_Item> datas;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    private int num;
    /**
     * Request parameters for setReceiveTaskClick. One map is reused by every click, so each post
     * overwrites taskId and secret instead of adding keys.
     */
    private Map<String,String> map;
    private String token;

    public ER_Task_Adapter(Context mContext) {
        this.context = mContext;
        map=new HashMap<>();
        // The token is read once here, so a secret saved after construction is not seen by setReceiveTaskClick().
        token = (String) SPUtils.get(mContext, "secret", "");
    }

    public List<Level_Task_Item> getDatas() {
        return datas;
    }

    /**
     * A null argument is ignored and the previous list stays. Nothing is notified here, so after
     * swapping the list the caller must call notifyDataSetChanged or a finer notify method.
     */
    public void setDatas(List<Level_Task_Item> datas) {
        if (datas != null) {
            this.datas = datas;
        }
        ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.er_renwu_item, parent, false);

        return new TYPE_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // datas is non-null here because RecyclerView only asks for positions below getItemCount,
        // which returns 0 while the list is unset.
        Level_Task_Item mEvaluate = datas.get(position);
        final String taskcode = mEvaluate.getTaskcode();
        // Every T becomes four spaces, so a value shaped like yyyy-MM-ddTHH:mm:ss is shown as
        // yyyy-MM-dd    HH:mm:ss.
        String createdate = mEvaluate.getCreatedate().replace("T", "    ");
        mEvaluate.getTasktype();
        final String filedId = mEvaluate.getFiledId();
        final String taskstatus = mEvaluate.getTaskstatus();
        mEvaluate.getWaitTime();

        TYPE_ViewHolder signHolder = (TYPE_ViewHolder) holder;

        // Ids "1" through "6" pick the label and icon. Any other id leaves both as the recycled
        // holder last showed them, and a null filedId throws on equals.
        if (filedId.equals("1")) {
            signHolder.field.setText("理财");
            signHolder.filed_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_awt1));
        } else if (filedId.equals("2")) {
            signHolder.field.setText("银行贷");
            signHolder.filed_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_awt2));
        } else if (filedId.equals("3")) {
            signHolder.field.setText("短融");
            signHolder.filed_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_awt3));
        } else if (filedId.equals("4")) {
            signHolder.field.setText("信用卡");
            signHolder.filed_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_awt4));
        } else if (filedId.equals("5")) {
            signHolder.field.setText("股权");
            signHolder.filed_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_awt5));
        } else if (filedId.equals("6")) {
            signHolder.field.setText("保险");
            signHolder.filed_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_awt6));
        }

        signHolder.order_number.setText(taskcode);

        signHolder.time.setText(createdate);

        // Only wait and ratingbar are switched here. Both are first set back as the layout has
        // them, and status "3" or "4" then shows the matching one.
        signHolder.wait.setVisibility(View.VISIBLE);
        signHolder.ratingbar.setVisibility(View.GONE);
        if (taskstatus.equals("3")) {//待评价
            signHolder.wait.setVisibility(View.VISIBLE);
            signHolder.ratingbar.setVisibility(View.GONE);
        }

        if (taskstatus.equals("4")) {//已完成

            // The grade must be a whole-number string: "4" gives four stars, while "4.5" or ""
            // throws NumberFormatException and ends the bind. getTaskAssess() must be non-null for
            // status "4".
            int num_rating = Integer.parseInt(mEvaluate.getTaskAssess().getAssessgrade());

            signHolder.wait.setVisibility(View.GONE);
            signHolder.ratingbar.setVisibility(View.VISIBLE);
            signHolder.ratingbar.setRating(num_rating);
        }

        // Listeners are attached only if one was registered before this bind.
        // setOnItemClickLitener must therefore be called before rows are bound, and rows bound
        // earlier stay without listeners until they are rebound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // matches the current layout even after rows above were inserted or removed
                    // without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view can still
                    // deliver a normal click when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        if (datas == null || datas.size() == 0) {
            return 0;
        } else {
            return datas.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports ITEM_TUI_SONG, so onCreateViewHolder ignores viewType and all
        // rows share one holder class.
        Level_Task_Item evaluateItem = datas.get(position);
        int viewType;
        viewType = ITEM_TUI_SONG;
        return viewType;
    }


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        //RecyclerView的item点击方法
        void onItemClick(View view, int position);

        //RecyclerView的item长按方法
        void onItemLongClick(View view, int position);
    }

    /**
     * Caches the six row views of er_renwu_item once per inflated row, so binding does no lookups.
     * AutoUtils.auto is applied once here, at creation, not on every bind.
     */
    class TYPE_ViewHolder extends RecyclerView.ViewHolder {
        ImageView filed_img;
        TextView field;
        TextView order_number;
        TextView time;
        TextView wait;
        RatingBar ratingbar;

        public TYPE_ViewHolder(View itemView) {
            super(itemView);

            filed_img = (ImageView) itemView.findViewById(R.id.filed_img);
            field = (TextView) itemView.findViewById(R.id.field);
            order_number = (TextView) itemView.findViewById(R.id.order_number);
            time = (TextView) itemView.findViewById(R.id.time);
            wait = (TextView) itemView.findViewById(R.id.wait);
            ratingbar = (RatingBar) itemView.findViewById(R.id.ratingbar);


            AutoUtils.auto(itemView);
        }
    }

    /**
     * Sets a click handler on view that, on each click, posts taskId (for example 42 becomes "42")
     * and the secret read at construction. Toasts use the context passed in, not the adapter's.
     * Code 200 and code 202 each show their own toast and any other code shows nothing. A body
     * that is not JSON with an integer code shows a retry toast, and transport errors are only
     * logged.
     */
    public void setReceiveTaskClick(final Context context, View view, final int taskId){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = GlobalData.URL + "/xiangrongpai-web/client/personal/receivingTask.action";

                map.put("taskId", String.valueOf(taskId));
                map.put("secret",token);
                HttpUtils.Post(url,map,new HttpCallBack<String>(){
                    @Override
                    public void onSuccess(String result) {
                        Log.e("result",result);
                        try {
                            JSONObject jsonObject=new JSONObject(result);
                            // getInt throws JSONException when code is missing or not numeric, and
                            // that exception is handled by the catch below.
                            int code=jsonObject.getInt("code");
                            jsonObject.getString("message");
                            if (200==code){
                                Toast.makeText(context,"任务已接到，等待理财师确认...", Toast.LENGTH_SHORT).show();
                            }else if (202==code){
                                Toast.makeText(context,"您来晚了，订单已经被其他理财师抢走了",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context,"请稍后再试",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("error", "onError: " + ex.getMessage());
                    }
                });
            }
        });
    }
}
