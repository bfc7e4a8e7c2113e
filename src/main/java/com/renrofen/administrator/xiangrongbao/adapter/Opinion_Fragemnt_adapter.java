/*
 * Gives a ViewPager its pages from a fragment list the caller builds, and its tab titles from a
 * separate array set afterwards. getItem returns the fragment already in the list at each position
 * rather than making a new one.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 类描述：消息页 viewpager 的适配器，页面由调用者传入的 fragment 列表给出
 */
public class Opinion_Fragemnt_adapter extends FragmentPagerAdapter {

    private List<Fragment> list;
    private Context context;
    private String[] titles;

    public Opinion_Fragemnt_adapter(FragmentManager fm, List<Fragment> list, Context context) {
        super(fm);
        this.list = list;
        this.context = context;
    }

    /**
     * Titles must match the fragment list in length and order.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is null until setTitles runs, so setTitles must be called before the pager or its
        // tab strip asks for a title.
        return titles[position];
    }
}
