/*
 * Shows the signed-in user's album as a grid and opens a tapped photo in ImagePagerActivity at the
 * same index. onCreate reads the "secret" token and the saved "user" from SPUtils, builds the
 * views, then loadData posts both to getMyImages.action. On code 200, the response's imageList
 * becomes full addresses in imgUrls. The grid adapter and the pager launch both read that list.
 * The grid's empty view shows whenever imgUrls holds nothing.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.ImagePagerActivity;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的相册：按格子显示自己相册里的照片（getMyImages，与理财师详情页取相册相同），
 * 点一张进入图片浏览。
 */
public class Activity_MyPhotos extends BaseActivity {

    private GridView gv_photos;
    private TextView tv_empty;
    /**
     * Shared by loadData, the adapter and the tap handler, so a grid position is also the index of
     * that image in the pager.
     */
    private List<String> imgUrls;
    private PhotoAdapter adapter;
    private String token;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos);
        setTitleRight();
        setTitleBack();
        setTitleText("我的相册");
        token = (String) SPUtils.get(this, "secret", "");
        // Read once; its id names the album that loadData asks for.
        user = SPUtils.getObject(this, "user", User.class);
        imgUrls = new ArrayList<>();
        initViews();
        initEvents();
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        gv_photos = (GridView) findViewById(R.id.gv_photos);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        adapter = new PhotoAdapter();
        gv_photos.setAdapter(adapter);
        // The GridView shows tv_empty whenever the adapter count is zero, so it shows before the
        // reply arrives and after a failed load.
        gv_photos.setEmptyView(tv_empty);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        gv_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                // Passes the grid position as the start index; startImagePagerActivity copies
                // imgUrls, so a later reload here does not change an open pager.
                ImagePagerActivity.startImagePagerActivity(Activity_MyPhotos.this, imgUrls, position, imageSize);
            }
        });
    }

    private void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyImages.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        // The numeric user id is sent as a string parameter.
        map.put("userId", String.valueOf(user.getId()));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", "onSuccess: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // Cleared only on success, so an error code or network failure leaves the
                        // previous grid in place.
                        imgUrls.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("imageList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String imagesAddress = jsonArray.getJSONObject(i).getString("imagesAddress");
                            // Each relative path gets the server prefix; "/img/1.jpg" becomes
                            // GlobalData.URL + "/xiangrongpai-web/resources/img/1.jpg".
                            imgUrls.add(GlobalData.URL + "/xiangrongpai-web/resources" + imagesAddress);
                        }
                        // Refreshing the adapter also updates the empty view, since its visibility
                        // follows the count.
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Activity_MyPhotos.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A missing imageList or imagesAddress lands here; addresses added before the
                    // bad entry stay in imgUrls.
                    e.printStackTrace();
                    Toast.makeText(Activity_MyPhotos.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_MyPhotos.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public String getItem(int position) {
            return imgUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_my_photo, parent, false);
            }
            // Looked up on every call because rows keep no holder; displayImage replaces whatever
            // image a reused cell showed, using the placeholder set in MyApplication while
            // loading.
            imageView = (ImageView) convertView.findViewById(R.id.img_photo);
            ImageLoader.getInstance().displayImage(imgUrls.get(position), imageView);
            return convertView;
        }
    }
}
