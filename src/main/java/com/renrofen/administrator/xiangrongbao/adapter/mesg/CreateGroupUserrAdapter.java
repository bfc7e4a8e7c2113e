/*
 * Lists users with a checkbox each so the user can pick members for a new group chat. The adapter
 * keeps its own selection list, separate from the displayed list. Binding reads that list to
 * restore each row's check state, and a row tap adds or removes that user and then passes the
 * whole selection to the registered listener. Callers can also read the same selection object
 * through getOnClick at any time.
 */
package com.renrofen.administrator.xiangrongbao.adapter.mesg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建群聊
 */
public class CreateGroupUserrAdapter extends RecyclerView.Adapter<CreateGroupUserrAdapter.ItemViewHolder>{
    private LayoutInflater inflate;
    private Context context;
    /**
     * Rows shown, in order; getItemCount treats a null list as zero rows.
     */
    private List<User> userList;
    private ClickchanegListenter clickchanegListenter;
    /**
     * Selected users. contains and remove use equals, and this same list object is handed to the
     * listener and returned by getOnClick.
     */
    private List<User> users = new ArrayList<>();
    public CreateGroupUserrAdapter(Context context, List<User> userList) {
        this.context=context;
        this.userList=userList;
        inflate = LayoutInflater.from(context);
    }
    /**
     * 创建ViewHolder
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate.inflate(R.layout.item_adapter_create_group,parent,false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    /**
     * 对控件进行数据的设置以及事件的监听写在该方法内
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            final User user=userList.get(position);
            holder.tvUserName.setText(user.getName());
            // Check state is restored from the selection on every bind, because a recycled holder
            // keeps whatever state its previous row had.
            holder.checkBox.setChecked(users.contains(user));
        // The avatar URL is GlobalData.URL, then the fixed resources path, then the user's head
        // path appended as is.
        ImageLoader.getInstance().displayImage(GlobalData.URL+"/xiangrongpai-web/resources"+user.getHeadUrl(),holder.userImage);
       holder.rlContent.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                // The checkbox is toggled first and its new state decides whether the user joins
                // or leaves the selection, so the box and the list stay in step.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                if (holder.checkBox.isChecked()){
                    users.add(userList.get(position));
                    if (clickchanegListenter!= null){
                        clickchanegListenter.Click(users);
                    }
                }else {
                    // remove drops the first equal entry, and the listener is still called when
                    // the selection becomes empty.
                    users.remove(userList.get(position));
                    if (clickchanegListenter!= null){
                        clickchanegListenter.Click(users);
                    }
                }
           }
       });
    }
    @Override
    public int getItemCount() {
        return userList != null ? userList.size() : 0;
    }
    public void setDatachanegListenter(ClickchanegListenter clickchanegListenter) {
        this.clickchanegListenter = clickchanegListenter;
    }
    public interface ClickchanegListenter {
        void Click(List<User> users);
    }
    //得到选中的内容
    public List<User> getOnClick(){
        return users;
    }
public static class ItemViewHolder extends RecyclerView.ViewHolder {
    RoundImageView userImage;
    TextView tvUserName;
    RelativeLayout rlContent;
    CheckBox checkBox;
    public ItemViewHolder(View itemView) {
        super(itemView);
        userImage = (RoundImageView) itemView.findViewById(R.id.image_user);
        tvUserName = (TextView)itemView.findViewById(R.id.tv_name);
        rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        checkBox = (CheckBox) itemView.findViewById(R.id.ck_check);
    }
}
}
