/*
 * Renders a list of Evaluate records in a RecyclerView with the same er_renwu_item row as the task
 * list. Each row shows a category label and icon from filedId, the task code, the creation time,
 * and a waiting text or star rating depending on taskstatus. setDatas supplies the list, and
 * getItemCount and onBindViewHolder read it. Clicks and long clicks go to an OnItemClickLitener
 * with the row's current position. Each bind also rebuilds the request map and rereads the stored
 * secret. taskPause sends these to the taskPause endpoint and then reacts to the returned code.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.renrofen.administrator.xiangrongbao.bean.Evaluate;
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

public class ER_WeiTuo_Adapter extends RecyclerView.Adapter {

    private List<Evaluate> datas;
    private Context context;
    private static final int ITEM_VIEW_TYPE_WAITING_LIST = 0;
    private OnItemClickLitener mOnItemClickLitener;
    private boolean isFreash;
    /**
     * Recreated on every bind, so taskPause posts whatever map the latest bind left. Before the
     * first bind it is null.
     */
    private Map<String, String> map;
    /**
     * Reread from SPUtils under "secret" on every bind, so a secret saved after construction is
     * picked up at the next bind.
     */
    private String token;
    private Intent intent;
    private int i = 1;

    public ER_WeiTuo_Adapter(Context mContext) {
        this.context = mContext;
    }


    public List<Evaluate> getDatas() {
        return datas;
    }

    /**
     * Null is ignored and the previous list is kept. Nothing is notified here, so the caller must
     * trigger a notify call after swapping lists.
     */
    public void setDatas(List<Evaluate> datas) {
        if (datas != null) {
            this.datas = datas;
        }
        ;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.er_renwu_item, parent, false);

        return new TYPE_WZ_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // position is below getItemCount, which is 0 while datas is unset, so datas is non-null
        // here.
        Evaluate mEvaluate = datas.get(position);

        map = new HashMap<>();
        token = (String) SPUtils.get(context, "secret", "");
        TYPE_WZ_ViewHolder signHolder = (TYPE_WZ_ViewHolder) holder;


        String taskcode = mEvaluate.getTaskcode();
        // "T" becomes four spaces, turning yyyy-MM-ddTHH:mm:ss into yyyy-MM-dd    HH:mm:ss.
        String createdate = mEvaluate.getCreatedate().replace("T", "    ");
        mEvaluate.getTasktype();
        final String filedId = mEvaluate.getFiledId();
        final String taskstatus = mEvaluate.getTaskstatus();
        mEvaluate.getWaitTime();


        // Both status views start hidden on every bind because holders are recycled. Status "3"
        // then reveals wait and "4" reveals the rating, so any other status shows neither.
        signHolder.ratingbar.setVisibility(View.GONE);
        signHolder.wait.setVisibility(View.GONE);

        // Ids "1" through "6" pick the label and icon. Other ids keep what the recycled holder
        // showed before, and a null filedId throws.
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


        if (taskstatus.equals("3")) {//待评价
            signHolder.wait.setVisibility(View.VISIBLE);
        }

        if (taskstatus.equals("4")) {//已完成

            // The grade must be a whole-number string: "3" sets three stars, while "3.5" or ""
            // throws NumberFormatException. A null getTaskAssess() also throws.
            int num_rating = Integer.parseInt(mEvaluate.getTaskAssess().getAssessgrade());//获取评价星级

            signHolder.ratingbar.setVisibility(View.VISIBLE);
            signHolder.ratingbar.setRating(num_rating);
        }

        // Listeners are attached only when one was registered before this bind, so
        // setOnItemClickLitener has to be called before the list is shown.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time so the position matches the current layout even if rows
                    // moved since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so a plain click may still
                    // follow on release.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (datas == null || datas.size() == 0) {
            return 0;
        } else {
            return datas.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position maps to ITEM_VIEW_TYPE_WAITING_LIST, so one holder type serves all rows.
        Evaluate evaluate = datas.get(position);
        int viewType;
        viewType = ITEM_VIEW_TYPE_WAITING_LIST;
        return viewType;
    }


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }




    /**
     * Posts the map from the latest bind, with the stored secret added, to taskPause. Code 200
     * starts the activity in intent whatever tag is, 201 only logs the message, 202 and 300 show
     * toasts, and other codes do nothing. An unparsable body shows a retry toast, and transport
     * errors are only logged. onBindViewHolder must have run at least once first so that map and
     * token are set.
     */
    private void taskPause(final int tag) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/task/taskPause.action";
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        if (tag == 2) {
                            context.startActivity(intent);
                        } else {
                            context.startActivity(intent);
                        }
                    } else if (code == 201) {
                        Log.i("201", "onSuccess: " + message);
                    } else if (code == 202) {
                        Toast.makeText(context, "您的任务已被理财师接单啦！", Toast.LENGTH_SHORT).show();
                    } else if (code == 300) {
                        Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("--------------", "onError: " + ex.getMessage());
            }

        });
    }

    public interface OnItemClickLitener {
        //RecyclerView的item点击方法
        void onItemClick(View view, int position);

        //RecyclerView的item长按方法
        void onItemLongClick(View view, int position);
    }

    /**
     * Looks up the six row views once per inflated row and applies AutoUtils.auto at creation
     * rather than on every bind.
     */
    class TYPE_WZ_ViewHolder extends RecyclerView.ViewHolder {
        ImageView filed_img;
        TextView field;
        TextView order_number;
        TextView time;
        TextView wait;
        RatingBar ratingbar;

        public TYPE_WZ_ViewHolder(View itemView) {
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


}
