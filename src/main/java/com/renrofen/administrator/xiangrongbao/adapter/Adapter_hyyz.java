/*
 * Shows friend-verification messages (Msg) and lets the user agree to or reject each one through
 * the server. getView sets up a row from the message's friend status and wires both buttons. A
 * click updates the row at once and calls dealAddFriend, which posts the decision with the token.
 * On code 200 the Msg status is set, a SuccessDialogFragment shows for two seconds and the server
 * message is toasted; every failure path calls notifyDataSetChanged, so the rows are redrawn from
 * their unchanged Msg. The context must be an Activity_haoyou_yanzheng, because the success path
 * casts it to reach its FragmentManager.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.Activity_haoyou_yanzheng;
import com.renrofen.administrator.xiangrongbao.bean.Msg;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.SuccessDialogFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友验证适配器
 */

public class Adapter_hyyz extends BaseAdapter {
    /**
     * Holds the dialog shown by the latest success; the timer's dismiss reads this field when it
     * runs.
     */
    SuccessDialogFragment dialogFragment;
    private Context context;
    private List datas;
    /**
     * Sent as the secret parameter with every dealAddFriend request.
     */
    private String  token;

    public Adapter_hyyz(Context context, List datas,String token) {
        this.context = context;
        this.datas = datas;
        this.token=token;

    }

    @Override
    public int getCount() {
        if (datas != null && datas.size() != 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated and its views are found once; a recycled row gets them back from
        // its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_hyyz_item, null);
            holder.btn_jj = ((TextView) convertView.findViewById(R.id.btn_jj));
            holder.btn_ty = ((TextView) convertView.findViewById(R.id.btn_ty));
            holder.tv_result = ((TextView) convertView.findViewById(R.id.tv_result));
            holder.layout_btn = ((LinearLayout) convertView.findViewById(R.id.layout_btn));
            holder.tv_content = ((TextView) convertView.findViewById(R.id.tv_content));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast assumes every element of datas is a Msg.
        final Msg msg = ((Msg) datas.get(position));
        holder.tv_content.setText(msg.getContent());
        //0表示未处理，1表示同意，2表示拒绝
        switch (msg.getFriendStatus()) {
            // Status 0 shows the buttons and hides tv_result, so a recycled row shows no old result.
            case 0:

                holder.layout_btn.setVisibility(View.VISIBLE);
                holder.tv_result.setVisibility(View.GONE);
                break;
            // Statuses 1 and 2 hide the buttons and show the fixed result text for agreed or
            // rejected.
            case 1:
                holder.layout_btn.setVisibility(View.GONE);
                holder.tv_result.setVisibility(View.VISIBLE);
                holder.tv_result.setText("已同意");
                break;
            case 2:
                holder.layout_btn.setVisibility(View.GONE);
                holder.tv_result.setVisibility(View.VISIBLE);
                holder.tv_result.setText("已拒绝");
                break;
            // Status 3 hides the buttons and the result text.
            case 3:
                holder.layout_btn.setVisibility(View.GONE);
                holder.tv_result.setVisibility(View.GONE);
                break;

        }
        final ViewHolder holder1 = holder;
        // Listeners are set again on each bind and close over this call's msg, so a recycled row's
        // buttons act on the message it now shows. Reject sends dealType 2.
        holder.btn_jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row changes before the server answers; a success stores the status in msg
                // and a failure rebinds the rows from their unchanged msg.
                holder1.layout_btn.setVisibility(View.GONE);
                holder1.tv_result.setVisibility(View.VISIBLE);
                holder1.tv_result.setText("已拒绝");
                dealAddFriend(msg, 2);

            }
        });

        // Agree sends dealType 1, the same status code the success path then stores in msg.
        holder.btn_ty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder1.layout_btn.setVisibility(View.GONE);
                holder1.tv_result.setVisibility(View.VISIBLE);
                holder1.tv_result.setText("已同意");
                dealAddFriend(msg, 1);

            }
        });


        //此方法参照 autolayout
        AutoUtils.auto(convertView);
        return convertView;
    }

    //同意或者是拒绝
    private void dealAddFriend(final Msg msg, final int dealType) {
        // The request carries the token as secret, dealType (1 agree, 2 reject) and the message's
        // pamid; the callback decides whether the early row change stays.
        String url = GlobalData.URL + "/xiangrongpai-web/client/message/dealAddFriend.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        map.put("dealType", String.valueOf(dealType));
        map.put("pamid", String.valueOf(msg.getPamid()));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {


            @Override
            public void onSuccess(String result) {

                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing code or message key throws JSONException and goes to the catch
                    // below, which also rebinds the rows.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 200 counts as success; any other code shows the server message
                    // and rebinds the row from its unchanged msg.
                    if (200 == code) {
                        // Storing the status makes later rebinds, including after scrolling, show
                        // the result text instead of the buttons.
                        msg.setFriendStatus(dealType);
                        dialogFragment = SuccessDialogFragment.newInstance(dealType);
                        // Passes dealType to the dialog; casting context throws ClassCastException
                        // unless the adapter was built with an Activity_haoyou_yanzheng.
                        dialogFragment.show(((Activity_haoyou_yanzheng) context).getFragmentManager(), "dialogFragment");
                        final Timer t = new Timer();
                        // The dialog closes after 2000 ms, also when the screen has been left by
                        // then. The Timer thread posts the dismiss to the main thread. Each
                        // success starts a new Timer and cancels it once the task has run.
                        t.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialogFragment.dismissAllowingStateLoss();
                                    }
                                });
                                // Cancelling ends the Timer's thread after its single run.
                                t.cancel();
                            }
                        }, 2000);

                        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                    } else {
                        notifyDataSetChanged();
                        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparsable JSON rebinds the rows, which undoes the early change, and shows a
                    // generic retry toast.
                    notifyDataSetChanged();
                    Toast.makeText(context,"请稍后再试",Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or request error also rebinds the rows back to the stored status and
                // toasts the exception message.
                notifyDataSetChanged();
                Toast.makeText(context,ex.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Views of one row, kept in the row's tag so findViewById runs only when a row is inflated.
     */
    class ViewHolder {
        ImageView img_user;
        TextView tv_content;
        TextView btn_ty;
        TextView btn_jj;
        LinearLayout layout_btn;
        TextView tv_result;
    }


}
