/*
 * Shows users' avatars as round images, one per item, loaded with Universal Image Loader from the
 * server resources path. The first item gets an extra leading margin.
 */
package com.renrofen.administrator.xiangrongbao.adapter.mesg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<User> userList;
    public GalleryAdapter(Context context, List<User> userList) {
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
        // The image view is found here and stored on the holder, since the holder's constructor
        // leaves it unset.
        viewHolder.mImg = (RoundImageView) view.findViewById(R.id.group_image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Both branches reset all four margins because holders are recycled; without the else
        // branch, a holder reused from position 0 would keep its 15dp left margin. Position 0 gets
        // 15dp left and 10dp right, and every other position gets 0 left and 10dp right, converted
        // with Util.dp2px.
        if (position==0){
          ((RelativeLayout.LayoutParams) viewHolder.mImg.getLayoutParams()).setMargins(Util.dp2px(context,15),0,Util.dp2px(context,10),0);
        }else {
            ((RelativeLayout.LayoutParams) viewHolder.mImg.getLayoutParams()).setMargins(0,0,Util.dp2px(context,10),0);

        }
        // The full image URL is GlobalData.URL plus the fixed resources path plus the user's head
        // path.
        ImageLoader.getInstance().displayImage(GlobalData.URL+"/xiangrongpai-web/resources"+userList.get(position).getHeadUrl(),viewHolder.mImg);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView mImg;
        public ViewHolder(View arg0) {
            super(arg0);
        }
    }
}
