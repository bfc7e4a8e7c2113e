/*
 * Shows the user's chat groups by name and lets a row open the group chat or, through its delete
 * view, destroy the group on the server. The destroy request is started from a new thread and
 * reports back through a Handler created with the adapter. That Handler removes the row on success
 * and shows a failure toast otherwise, so list and view changes happen on the Handler's thread
 * rather than in the callbacks. Swiping is switched off on every row, and every row except the
 * last shows a divider.
 */
package com.renrofen.administrator.xiangrongbao.adapter.mesg;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.ChatActivity;
import com.renrofen.administrator.xiangrongbao.view.SwipeMenuRecyclerView.SwipeMenuLayout;

import java.util.List;

public class Adapter_Group extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_TITLE = 1;
    private static final int ITEM_TYPE_CONTENT = 0;
    protected List<EMGroup> grouplist;
    private Context context;
    private ViewOnClickListenter viewOnClickListenter;
    LayoutInflater inflater;

    public Adapter_Group(Context context, List<EMGroup> grouplist) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.grouplist = grouplist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_adapter_group, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GroupHolder groupHolder = (GroupHolder) holder;
        grouplist.get(position).getGroupName();
        groupHolder.tvUserName.setText(grouplist.get(position).getGroupName());
        groupHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Log.i("DDDD", grouplist.get(position).getOwner());
                    new Thread(new Runnable() {
                        public void run() {
                            // The callbacks only post messages to handler and touch no views,
                            // leaving all list and UI changes to handleMessage.
                            EMClient.getInstance().groupManager().asyncDestroyGroup(grouplist.get(position).getGroupId(), new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    Message message = handler.obtainMessage();
                                    // what carries the removed position and arg1 set to 1 marks
                                    // success.
                                    message.what = position;
                                    message.arg1 = 1;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void onError(int i, String s) {
                                    Message message = handler.obtainMessage();
                                    // An obtained message starts with arg1 and arg2 at 0, so this
                                    // message has arg1 0 and handleMessage takes the failure
                                    // branch.
                                    message.arg2 = 0;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /**
         * 进入聊天界面
         */
        ((GroupHolder) holder).rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("chatType", 2);
                // The group id travels in the same userId extra the friend adapter fills with a
                // mobile number, told apart by chat type 2.
                intent.putExtra("userId", grouplist.get(position).getGroupId());
                context.startActivity(intent);

            }
        });

        /**
         * 显示中间分割线
         */
        if ((position + 1) == getItemCount()) {
            ((GroupHolder) holder).viewLine.setVisibility(View.INVISIBLE);
        } else {
            ((GroupHolder) holder).viewLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built when the adapter is constructed, so it is bound to the looper of the thread that
     * creates the adapter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            // arg1 is checked first because the success message also has arg2 at 0; checking arg2
            // first would treat a success as a failure.
            if (msg.arg1 == 1) {
                int position = msg.what;
                // The row is removed from the list before notifyItemRemoved, so the count the view
                // reads matches the change, e.g. removing position 1 from 3 groups leaves a count
                // of 2.
                grouplist.remove(position);
                notifyItemRemoved(position);
            } else if (msg.arg2 == 0) {
                Toast.makeText(context, "退出群聊失败", Toast.LENGTH_SHORT).show();
            } else {
                super.handleMessage(msg);
            }
        }
    };

    @Override
    public int getItemCount() {
        // There is no null check here, so the group list passed in must not be null.
        return grouplist.size();
    }

    class GroupHolder extends RecyclerView.ViewHolder {
        TextView tvUserName;
        ImageView imageUser;
        SwipeMenuLayout swipeMenuLayout;
        TextView tvDelete;
        RelativeLayout rlItem;
        private View viewLine;

        public GroupHolder(View itemView) {
            super(itemView);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_username);
            imageUser = (ImageView) itemView.findViewById(R.id.image_user);

            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_layout);
            swipeMenuLayout.setIos(false);

            swipeMenuLayout.setSwipeEnable(false);//取消侧滑
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            viewLine = itemView.findViewById(R.id.v_line);
        }
    }

    public interface ViewOnClickListenter {
        void TitleOnClicklistenter(View v);
    }

    public void setViewOnClickListenter(ViewOnClickListenter clickListenter) {
        viewOnClickListenter = clickListenter;
    }
}
