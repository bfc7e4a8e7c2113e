/*
 * Builds ViewPager pages from a field list: an "全部" entry with id 0, then each field stored on the
 * user object, read once in the constructor. Each page is a ProductFragment made with that field's
 * id and name. On every resume the fragment asks getAccountantDetails for the current user's
 * products and keeps those whose field matches the page. Its inner ProductAdapter draws the
 * filtered list, and the list's empty view shows when nothing matches.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.Product;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：顾问产品页（Level_Saving）的 viewpager 适配器。第一页是全部产品，
 * 后面每个领域一页（当前用户的领域），每页列出这个顾问在该领域添加的产品。
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * One entry per page; the first one, id 0, stands for all fields.
     */
    private List<LingYu> fileds;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // Built once, so fields changed on the user later add or remove no pages until a new
        // adapter is made.
        fileds = new ArrayList<>();
        fileds.add(new LingYu(0, "全部"));
        User user = SPUtils.getObject(context, "user", User.class);
        // With no stored user, or no fields, the pager has just the "全部" page.
        if (user != null && user.getFileds() != null) {
            fileds.addAll(user.getFileds());
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, and
        // the field's id and name are fixed in that fragment's arguments.
        return ProductFragment.newInstance(fileds.get(position).getId(), fileds.get(position).getName());
    }

    @Override
    public int getCount() {
        return fileds.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fileds.get(position).getName();
    }

    /**
     * One page of products. The adviser's products come with the adviser's details
     * (getAccountantDetails, "productList"); they are read again on every resume, so a product
     * added on Activity_Addpru shows on return. A product is made in a top field, and an adviser's
     * field's name holds its top field's name (个人理财 under 理财), as the entrust screens match them.
     */
    public static class ProductFragment extends Fragment {
        private int filedId;
        private String filedName;
        /**
         * loadData refills this list and ProductAdapter reads it; the list object itself is never
         * replaced, only cleared and refilled.
         */
        private List<Product> products = new ArrayList<>();
        private ProductAdapter adapter;
        private TextView tv_empty;

        /**
         * Values go in arguments rather than constructor parameters because the framework rebuilds
         * fragments through the no-argument constructor.
         */
        public static ProductFragment newInstance(int filedId, String filedName) {
            Bundle bundle = new Bundle();
            bundle.putInt("filedId", filedId);
            bundle.putString("filedName", filedName);
            ProductFragment fragment = new ProductFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Read back from the arguments, so they survive the framework recreating the fragment.
            filedId = getArguments().getInt("filedId");
            filedName = getArguments().getString("filedName");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_product_list, container, false);
            ListView lv_product = (ListView) view.findViewById(R.id.lv_product);
            tv_empty = (TextView) view.findViewById(R.id.tv_empty);
            adapter = new ProductAdapter();
            lv_product.setAdapter(adapter);
            // The empty view shows until the first answer fills the list, and again whenever the
            // page's field has no products.
            lv_product.setEmptyView(tv_empty);
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            loadData();
        }

        private void loadData() {
            User user = SPUtils.getObject(getActivity(), "user", User.class);
            // Without a stored user nothing is requested and the list stays as it was.
            if (user == null) {
                return;
            }
            String url = GlobalData.URL + "/xiangrongpai-web/client/money/getAccountantDetails.action";
            Map<String, String> map = new HashMap<>();
            // The adviser's accountantId is its user id.
            map.put("accountantId", user.getId());
            map.put("secret", (String) SPUtils.get(getActivity(), "secret", ""));
            HttpUtils.Post(url, map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("TAG", result);
                    // The answer can arrive after the fragment has left its activity; returning
                    // then avoids a toast or redraw with no context.
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (200 == code) {
                            // Cleared before refilling, so repeated resumes do not duplicate
                            // entries.
                            products.clear();
                            for (Product product : JsonToBean.jsonToProductList(result)) {
                                // Page 0 keeps every product. Another page keeps a product when
                                // the page's field name contains the product's, e.g. page 个人理财
                                // keeps a product made in 理财, but page 理财 would not keep one made
                                // in 个人理财.
                                if (filedId == 0 || filedName.contains(product.getFiledName())) {
                                    products.add(product);
                                }
                            }
                            // Called once after the whole filter pass, so the list view redraws
                            // from the finished list.
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        private class ProductAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return products.size();
            }

            @Override
            public Product getItem(int position) {
                return products.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Rows have no stable ids, so the position serves as one.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a reused view keeps its inflated layout and only its texts
                // are replaced below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_product, parent, false);
                }
                Product product = products.get(position);
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(product.getProductName());
                ((TextView) convertView.findViewById(R.id.tv_filed)).setText(product.getFiledName());
                ((TextView) convertView.findViewById(R.id.tv_cycle)).setText("周期：" + product.getCycleName());
                ((TextView) convertView.findViewById(R.id.tv_rate)).setText("收益：" + product.getRateName());
                ((TextView) convertView.findViewById(R.id.tv_start)).setText("起投：" + product.getInvestmentstartName());
                return convertView;
            }
        }
    }
}
