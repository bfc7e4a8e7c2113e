/*
 * Shows group members' avatars as round images, one per item, set through EaseUserUtils from each
 * member's getHeadUrl value. The first item gets an extra leading margin so the list starts inset.
 */
package com.renrofen.administrator.xiangrongbao.adapter.mesg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.DeUserFromGroupBean;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.List;

/**
 * 成员列表
 */
public class DeGalleryAdapter extends RecyclerView.Adapter<DeGalleryAdapter.ViewHolder>  {
    private Context context;
    private LayoutInflater mInflater;
    private List<DeUserFromGroupBean> userList;
    public DeGalleryAdapter(Context context, List<DeUserFromGroupBean> userList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.userList = userList;
    }

    @Override
    public int getItemCount() {
        return userList != null ? userList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_mage, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The image view is looked up once here and stored on the holder, because the holder's
        // constructor does not set it.
        viewHolder.mImg = (RoundImageView) view.findViewById(R.id.group_image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Margins are set on every bind, not only for position 0, because a recycled holder that
        // once showed the first item would otherwise keep its 15dp left margin. For example,
        // position 0 gets 15dp left and 10dp right, while position 3 gets 0 left and 10dp right.
        // The cast assumes the image's parent in item_mage is a RelativeLayout; any other parent
        // type would throw ClassCastException.
        if (position==0){
            ((RelativeLayout.LayoutParams) viewHolder.mImg.getLayoutParams()).setMargins(Util.dp2px(context,15),0,Util.dp2px(context,10),0);

        }else {
            ((RelativeLayout.LayoutParams) viewHolder.mImg.getLayoutParams()).setMargins(0,0,Util.dp2px(context,10),0);
        }

        EaseUserUtils.setUserAvatar(context, userList.get(position).getHeadUrl(), viewHolder.mImg);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView mImg;
        public ViewHolder(View arg0) {
            super(arg0);
        }
    }
}
