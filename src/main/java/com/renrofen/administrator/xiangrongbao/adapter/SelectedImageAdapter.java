/*
 * Feeds a grid of picked photos: each PhotoInfo path is shown through Universal Image Loader, and
 * while fewer than nine photos are held, one extra cell with an add-photo icon follows them. Each
 * photo cell shows a close icon whose click reports that cell's position to the registered
 * onCloseImageListenter. The list given to the constructor is read live on every call, so the
 * caller changes it and then refreshes the adapter.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;

import java.util.List;

public class SelectedImageAdapter extends BaseAdapter {
    private Context context;
    private List<PhotoInfo> imagePathList;
    private LayoutInflater inflater;
    private onCloseImageListenter onCloseImageListenter;
    private boolean shape;
    /**
     * Shared by every load: memory and disk caching are on, and resetViewBeforeLoading clears a
     * recycled ImageView so the old picture is not seen while the new one loads.
     */
    DisplayImageOptions options;

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    public SelectedImageAdapter(Context context, List<PhotoInfo> imagePathList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imagePathList = imagePathList;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .build();

    }

    @Override
    public int getCount() {
        // One extra slot is added while there are fewer than nine photos: 3 photos give 4 cells
        // (positions 0 to 2 are photos, 3 is the add tile), while 9 photos give 9 cells and no add
        // tile.
        return imagePathList.size() < 9 ? imagePathList.size() + 1 : imagePathList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.imageClose = (ImageView) convertView.findViewById(R.id.image_close);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        if (imagePathList.size() < 9 && position == imagePathList.size()) {
            holder.imageClose.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.icon_add_photo, holder.image, options);
        } else {
            holder.imageClose.setVisibility(View.VISIBLE);
            String filePath = imagePathList.get(position).getPhotoPath();
            ImageLoader.getInstance().displayImage("file://" + filePath, holder.image, options);
        }
        // The listener is set again on every bind so the captured position matches the row this
        // recycled view now shows; the adapter itself does not change imagePathList.
        holder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onCloseImageListenter != null) {
                    onCloseImageListenter.closePosition(position);
                }

            }
        });


        return convertView;
    }

    public class ViewHolder {
        public ImageView image, imageClose;
    }

    public void setOnCloseImageListenter(SelectedImageAdapter.onCloseImageListenter onCloseImageListenter) {
        this.onCloseImageListenter = onCloseImageListenter;
    }

    public interface onCloseImageListenter {
        void closePosition(int position);
    }

}
