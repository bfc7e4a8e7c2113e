/*
 * Lists group members with checkboxes so that a subset can be marked for removal from the group.
 * Member data comes as DeUserFromGroupBean, and EaseUserUtils resolves both the avatar and the
 * nickname from the bean's getHeadUrl value. A separate tempList holds the marked members: binding
 * restores each checkbox from it, and a row tap toggles the box and updates the list. The listener
 * then receives the whole list, which getOnClick also returns.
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

import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.DeUserFromGroupBean;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除群成员
 */
public class DeleteGroupUserrAdapter extends RecyclerView.Adapter<DeleteGroupUserrAdapter.ItemViewHolder>{
    private LayoutInflater inflate;
    private Context context;
    private List<DeUserFromGroupBean> beanList;
    private ClickchanegListenter clickchanegListenter;
    /**
     * Marked members. contains and remove rely on equals, and this same object is shared with the
     * listener and with getOnClick callers, so any changes they make show up here.
     */
    private List<DeUserFromGroupBean> tempList = new ArrayList<>();
    public DeleteGroupUserrAdapter(Context context, List<DeUserFromGroupBean> beanList) {
        this.context=context;
        inflate = LayoutInflater.from(context);
        this.beanList=beanList;
    }
    /**
     * 创建ViewHolder
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the create-group row layout, so the holder finds the same view ids.
        View view = inflate.inflate(R.layout.item_adapter_create_group,parent,false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    /**
     * 对控件进行数据的设置以及事件的监听写在该方法内
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

            EaseUserUtils.setUserAvatar(context, beanList.get(position).getHeadUrl(), holder.userImage);
        // The getHeadUrl value is the lookup key for the nickname as well as for the avatar.
        EaseUserUtils.setUserNick(beanList.get(position).getHeadUrl(), holder.tvUserName);
        // Restored on every bind so a recycled row does not show the previous row's check state.
        holder.checkBox.setChecked(tempList.contains(beanList.get(position)));
       holder.rlContent.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                // Toggling before the branch lets the box's new state choose add or remove.
                // Tapping a row twice adds and then removes the same bean, and the listener is
                // called both times.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                if (holder.checkBox.isChecked()){
                  tempList.add(beanList.get(position));
                    if (clickchanegListenter!= null){
                        clickchanegListenter.Click(tempList);
                    }
                }else {
                    tempList.remove(beanList.get(position));
                    if (clickchanegListenter!= null){
                        clickchanegListenter.Click(tempList);
                    }
                }
           }
       });
    }
    @Override
    public int getItemCount() {
        return beanList != null ? beanList.size() : 0;
    }
    public void setDatachanegListenter(ClickchanegListenter clickchanegListenter) {
        this.clickchanegListenter = clickchanegListenter;
    }
    public interface ClickchanegListenter {
        void Click(List<DeUserFromGroupBean> bean);
    }
    //得到选中的内容
    public List<DeUserFromGroupBean> getOnClick(){
        return tempList;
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
