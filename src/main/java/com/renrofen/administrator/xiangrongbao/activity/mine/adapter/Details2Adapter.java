/*
 * Binds a RecyclerView list of accountant candidates for one task, showing each one's name, task
 * amount, profession, company, good-reply percentage and avatar. Each row offers three actions.
 * The button opens a confirm dialog that puts the accountant and task ids into the shared map and
 * calls ChooseAccountant. A tap on the content area opens that accountant's detail screen. An
 * OnItemClickLitener set through setOnItemClickLitener gets whole-row taps and long presses.
 * ChooseAccountant adds the stored secret to the same map and posts it; on a 200 response it
 * finishes the hosting activity and starts Wancheng with the chosen accountant's details, so the
 * context must be an Activity.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Lcs_Detail_Activity_new;
import com.renrofen.administrator.xiangrongbao.activity.mine.Wancheng;
import com.renrofen.administrator.xiangrongbao.bean.AccountantList;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.CustomDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Details2Adapter extends RecyclerView.Adapter<Details2Adapter.MyViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Owned by the caller and read by position; the caller must notify the adapter after changing
     * it.
     */
    List<AccountantList> datas;
    private String taskId;
    /**
     * Request parameters shared between the confirm dialog, which adds accountantId and taskId,
     * and ChooseAccountant, which adds secret and posts them.
     */
    private Map<String, String> map;
    /**
     * Secret token read from SPUtils on each bind, defaulting to an empty string; ChooseAccountant
     * sends it.
     */
    private String torken;
    /**
     * Built from the avatar view's measured size and used in onLoadingStarted to form the
     * memory-cache key.
     */
    public ImageSize imageSize;
    private DisplayImageOptions options;

    /**
     * taskId is the single task that every choice made from this list is sent for.
     */
    public Details2Adapter(Context context, List<AccountantList> datas, String taskId) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.datas = datas;
        this.taskId = taskId;
    }

    /**
     * Looks up one row's views once when the row is inflated; onBindViewHolder only fills them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView head_picture;
        LinearLayout ll_content_view;
        TextView nick_name;
        TextView num;
        TextView tv_hangye;
        TextView tv_company;
        Button button;//选他做理财师
        TextView goodReply;//好评率

        public MyViewHolder(View view) {
            super(view);
            head_picture = (ImageView) view.findViewById(R.id.head_picture);
            nick_name = (TextView) view.findViewById(R.id.nick_name);
            goodReply = (TextView) view.findViewById(R.id.goodReply);
            button = (Button) view.findViewById(R.id.button);
            ll_content_view = (LinearLayout) view.findViewById(R.id.ll_content_view);
            tv_company = (TextView) view.findViewById(R.id.tv_company);
            num = (TextView) view.findViewById(R.id.num);
            tv_hangye = (TextView) view.findViewById(R.id.tv_hangye);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_qiangdan_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final AccountantList accountantList = datas.get(position);
        map = new HashMap<>();
        torken = (String) SPUtils.get(context, "secret", "");
        holder.nick_name.setText(accountantList.getUser().getNick_name());
        holder.num.setText(accountantList.getTaskAmount());
        holder.tv_hangye.setText(accountantList.getProfessionName());
        // goodReply is a fraction shown as a rounded whole percent, e.g. "0.876" becomes 88.0 and
        // is shown as 88. null, the text "null", and an empty string all show 0.
        String str_goodReply = accountantList.getGoodReply();
        int s = 0;
        if (str_goodReply != null && !str_goodReply.equals("null") && !str_goodReply.equals("")) {
            // Only null, the text "null" and an empty string are filtered out, so any other
            // non-numeric text makes parseDouble throw NumberFormatException out of
            // onBindViewHolder.
            Double int_goodReply = (double) Math.round(Double.parseDouble(str_goodReply) * 100);
            String pot = String.valueOf(int_goodReply);
            // The value is rounded first, so dropping the ".0" after the point loses nothing:
            // 0.29 * 100 is 28.999999999999996 and shows 29.
            if (pot.contains(".")) {
                s = Integer.parseInt(pot.substring(0, pot.indexOf(".")));//去掉小数点后面的
            } else {
                s = Integer.parseInt(pot);
            }
        }
        holder.goodReply.setText(String.valueOf(s));
        String str_company = "";
        String str_company1 = accountantList.getUser().getCompany();
        // A null or "null" company shows as empty text; any other value is shown as it is.
        if (str_company1 != null && !str_company1.equals("null")) {
            str_company = str_company1;
        }
        holder.tv_company.setText(str_company);

        // An empty avatar path selects the placeholder; getHead_img() must not return null,
        // because equals is called on it.
        if (!accountantList.getUser().getHead_img().equals("")) {
            // The stored avatar path is appended directly after the server's resources path, so it
            // is expected to begin with its own separator.
            String imageUrl = GlobalData.URL + "/xiangrongpai-web/resources" + accountantList.getUser().getHead_img();
            imageSize = new ImageSize(holder.head_picture.getMeasuredWidth(), holder.head_picture.getMeasuredHeight());
            ImageLoader.getInstance().displayImage(imageUrl, holder.head_picture, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Looks the image up in the memory cache under the key for this URI and
                    // imageSize; a cached bitmap that is not recycled is shown straight away.
                    String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                    Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                    if (bmp != null && !bmp.isRecycled()) {
                        holder.head_picture.setVisibility(View.VISIBLE);
                        holder.head_picture.setImageBitmap(bmp);
                        holder.head_picture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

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
        } else {
            // Cancels any load still pending for this reused view so an earlier row's avatar
            // cannot arrive after the placeholder is set.
            ImageLoader.getInstance().cancelDisplayTask(holder.head_picture);
            holder.head_picture.setImageResource(R.mipmap.icon_570);
        }

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage("选择理财师");
                // The buttons' roles are swapped from their names: the positive button only
                // dismisses the dialog, and the negative one carries out the choice.
                builder.setPositiveButton("再想想", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        map.put("accountantId", accountantList.getAccountantId());
                        map.put("taskId", taskId);
                        // These details are read when the user confirms and passed through
                        // ChooseAccountant to the Wancheng screen as extras.
                        String telnum = accountantList.getUser().getMobile();
                        String head_url = accountantList.getUser().getHead_img();
                        String real_name = accountantList.getName();
                        String job_name = accountantList.getProfessionName();
                        String company = accountantList.getUser().getCompany();
                        ChooseAccountant(telnum, head_url, real_name, job_name, company);//选择理财师
                    }
                });
                builder.create().show();
            }
        });
        holder.ll_content_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for this row's accountant, identified only by
                // accountantId.
                Intent intent = new Intent(context, Lcs_Detail_Activity_new.class);
                intent.putExtra("accountantId", accountantList.getAccountantId());
                context.startActivity(intent);
            }
        });
        // The listener is checked at bind time, so it affects only rows bound after
        // setOnItemClickLitener is called.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays right after items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so other long-press
                    // handling still runs.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 选择理财师
     */

    private void ChooseAccountant(final String telnum, final String head_url, final String real_name, final String job_name, final String company) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/chooseAccountant.action";
        // Adds the token to the map the confirm dialog has already filled with accountantId and
        // taskId.
        map.put("secret", torken);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("message");
                    if (code == 200) {
                        Toast.makeText(context, "任务已提交", Toast.LENGTH_SHORT).show();
                        ((Activity) context).finish();
                        Intent intent = new Intent(context.getApplicationContext(), Wancheng.class);
                        intent.putExtra("telnum", telnum);
                        intent.putExtra("head_url", head_url);
                        intent.putExtra("real_name", real_name);
                        intent.putExtra("job_name", job_name);
                        intent.putExtra("company", company);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so the user sees no message when the request itself
                // fails.
                Log.e("--------------", "onError: " + ex.getMessage());
            }
        });
    }

    //回调相关
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
