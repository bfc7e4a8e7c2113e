/*
 * Shows evaluation records as RecyclerView rows, each with the asker's nickname, avatar, star
 * rating, evaluation text and a bad, neutral or good label, and lets the user reply to an
 * evaluation that has no reply yet. onBindViewHolder fills each row, reads the stored "secret"
 * token and creates a fresh parameter map on every bind. The confirm click puts the task id and
 * reply text into that map, and loadData adds the token, posts it and writes the reply back into
 * the model when the server answers with code 200. The token and map fields are shared by all
 * rows, so they hold whatever the most recent bind set.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate_TaskAssess;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Accountant_Evaluate_Adapter extends RecyclerView.Adapter {

    /**
     * Backing list; stays null until setDatas receives a non-null list, and getItemCount reports
     * zero until then.
     */
    private List<Evaluate_TaskAssess> datas;
    /**
     * Used only by rows bound after it is set, since listeners are attached inside
     * onBindViewHolder.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private Context context;
    /**
     * Static, so every adapter instance shares it; each bind overwrites it with the avatar view's
     * measured size, and the loading-start callback reads it later to build the memory-cache key.
     */
    public static ImageSize imageSize;
    private DisplayImageOptions options;
    /**
     * Re-read from shared preferences on every bind, with an empty string as the default, and
     * added to the request by loadData.
     */
    private String token;
    /**
     * Request parameters; replaced with a new map on each bind, so the confirm click writes into
     * the map created by the latest bind.
     */
    private Map<String, String> map;

    public List<Evaluate_TaskAssess> getDatas() {
        return datas;
    }

    public Accountant_Evaluate_Adapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and the previous list is kept; the list is stored by reference,
     * not copied.
     */
    public void setDatas(List<Evaluate_TaskAssess> datas) {
        if (datas != null) {
            this.datas = datas;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_evalute_item, parent, false);
        TYPE_GOOD_HOLDER good_holder = new TYPE_GOOD_HOLDER(view);
        return good_holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // position must be below datas.size(), which getItemCount guarantees for normal binds.
        final Evaluate_TaskAssess evaluate_taskAssess = datas.get(position);

        token = (String) SPUtils.get(context, "secret", "");

        map = new HashMap<>();
        final TYPE_GOOD_HOLDER type_good_holder = (TYPE_GOOD_HOLDER) holder;
        type_good_holder.nic_name.setText("" + evaluate_taskAssess.getAskAccountant().getUser().getNick_name());
        Log.e("HHHHH", "onBindViewHolder: " + evaluate_taskAssess.getAskAccountant().getUser().getHead_img());
        type_good_holder.assesscontent.setText("" + evaluate_taskAssess.getTaskAssess().getAssesscontent());
        // assessgrade arrives as a string; a non-numeric value throws NumberFormatException here.
        type_good_holder.ratingBar.setRating(Integer.parseInt(evaluate_taskAssess.getTaskAssess().getAssessgrade()));
        // Grades up to 2 get the bad-review label, exactly 3 the neutral label and anything higher
        // the good label; for example "4" shows good and "1" shows bad.
        if (Integer.parseInt(evaluate_taskAssess.getTaskAssess().getAssessgrade()) <= 2) {

            type_good_holder.evaluate.setText("差评");
        } else if (Integer.parseInt(evaluate_taskAssess.getTaskAssess().getAssessgrade()) == 3) {

            type_good_holder.evaluate.setText("中评");
        } else {
            type_good_holder.evaluate.setText("好评");
        }
        // trim is called on head_img, so it must be non-null; the URL is the server base plus the
        // fixed resources path plus the trimmed image path.
        String imageUrl = GlobalData.URL + "/xiangrongpai-web/resources" +
                evaluate_taskAssess.getAskAccountant().getUser().getHead_img().trim();
        Log.e("HHH", "onBindViewHolder: " + imageUrl);
        // Measured sizes are 0 until the view has been laid out, so the first binds can store a
        // 0x0 size.
        imageSize = new ImageSize(type_good_holder.head_picture.getMeasuredWidth(),
                type_good_holder.head_picture.getMeasuredHeight());
        ImageLoader.getInstance().displayImage(imageUrl, type_good_holder.head_picture,
                options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // The key is built from the URL and the stored size, so a bitmap cached
                        // under a different size is missed, and the image then appears only when
                        // loading completes.
                        String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                        Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                        if (bmp != null && !bmp.isRecycled()) {
                            type_good_holder.head_picture.setVisibility(View.VISIBLE);
                            type_good_holder.head_picture.setImageBitmap(bmp);
                            type_good_holder.head_picture.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                }
                            });

                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                    }
                });
        // Only the literal text "null" counts as no reply; an empty string is treated as an
        // existing reply.
        if (evaluate_taskAssess.getTaskAssess().getAssessreply().equals("null")) {
            type_good_holder.assessreply.setVisibility(View.GONE);
            type_good_holder.huifu.setText("回复");
            // Tapping reply only reveals the input area; nothing is sent until the confirm view is
            // tapped.
            type_good_holder.huifu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    type_good_holder.ll_huifu.setVisibility(View.VISIBLE);
                }
            });
            // The reply is shown locally and the confirm view is disabled before the request is
            // sent, so the row looks replied even if the request fails, until it is bound again.
            type_good_holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map is filled at click time, so it carries the text typed when confirm
                    // was tapped.
                    type_good_holder.ll_huifu.setVisibility(View.GONE);
                    map.put("taskId", evaluate_taskAssess.getTaskAssess().getTaskid());
                    String s = type_good_holder.et_huifu.getText().toString();
                    map.put("assessreply", s);
                    type_good_holder.huifu.setText("已回复");
                    // Blocks a second submit from this row; the next bind re-enables it, because
                    // setOnClickListener makes a view clickable again.
                    type_good_holder.check.setClickable(false);
                    type_good_holder.assessreply.setVisibility(View.VISIBLE);
                    type_good_holder.assessreply.setText(s);
                    loadData(evaluate_taskAssess, s);
                }
            });
        } else {
            // Holders are recycled, so both listeners are cleared and the input area hidden;
            // otherwise a row with a reply could keep a previous row's reply handlers.
            type_good_holder.assessreply.setVisibility(View.VISIBLE);
            type_good_holder.assessreply.setText(evaluate_taskAssess.getTaskAssess().getAssessreply());
            type_good_holder.huifu.setText("已回复");
            type_good_holder.huifu.setOnClickListener(null);
            type_good_holder.check.setOnClickListener(null);
            type_good_holder.ll_huifu.setVisibility(View.GONE);
        }

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays correct after items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the row's click can
                    // still fire when the finger is lifted.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows.
        return datas != null && datas.size() != 0 ? datas.size() : 0;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Posts the reply stored in map together with the token; a non-JSON response shows a "try
     * again later" toast, and a 200 code stores the reply in the row's model.
     */
    public void loadData(final Evaluate_TaskAssess evaluate_taskAssess, final String reply) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/taskAssessreply.action";
        // The token is added at send time, next to the task id and reply text put in by the
        // confirm click.
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("result", "onSuccess: " + result);

                try {
                    // A non-JSON response shows a "try again later" toast.
                    if (200 == new JSONObject(result).getInt("code")) {
                        // Only the model is updated, with no notify call; the row keeps the state
                        // set locally. With any other code the model is unchanged, so the next
                        // bind shows the reply button again.
                        evaluate_taskAssess.getTaskAssess().setAssessreply(reply);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or request failures show the exception message directly in a toast.
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Implemented by the host screen; both methods receive the row view and its layout position at
     * the time of the gesture.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Looks up every row view once when the holder is created, so binds reuse the references.
     */
    class TYPE_GOOD_HOLDER extends RecyclerView.ViewHolder {

        RatingBar ratingBar;
        TextView nic_name, assesscontent, evaluate, assessreply, huifu;
        EditText et_huifu;
        ImageView head_picture;
        TextView check;
        LinearLayout ll_huifu;

        public TYPE_GOOD_HOLDER(View itemView) {
            super(itemView);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            nic_name = (TextView) itemView.findViewById(R.id.nic_name);
            assesscontent = (TextView) itemView.findViewById(R.id.assesscontent);
            evaluate = (TextView) itemView.findViewById(R.id.evaluate);
            assessreply = (TextView) itemView.findViewById(R.id.assessreply);
            huifu = (TextView) itemView.findViewById(R.id.huifu);
            et_huifu = (EditText) itemView.findViewById(R.id.et_huifu);
            check = (TextView) itemView.findViewById(R.id.check);
            ll_huifu = (LinearLayout) itemView.findViewById(R.id.ll_huifu);
            head_picture = (ImageView) itemView.findViewById(R.id.head_picture);
        }
    }
}
