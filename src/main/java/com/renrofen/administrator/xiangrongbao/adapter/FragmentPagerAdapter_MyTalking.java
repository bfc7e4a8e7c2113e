/*
 * Backs a two-tab pager of Fragment_MyTalking pages whose titles carry a count on a second line;
 * for example, myTopicNum 5 gives the first title followed by a line break and 5. getItem passes
 * the position plus one, so the tabs map to 1 and 2, and the tab count follows the length of the
 * title array, which updateView can replace.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renrofen.administrator.xiangrongbao.fragment.mine.Fragment_MyTalking;

/**
 * 类描述： 我的说说的viewpager的适配器
 */
public class FragmentPagerAdapter_MyTalking extends FragmentPagerAdapter {

    private String[] tabTitles ;
    private Context context;

    public FragmentPagerAdapter_MyTalking(FragmentManager fm, Context context, int myTopicNum, int cyTopicNum) {
        super(fm);
        this.context = context;
        tabTitles = new String[]{"我发布的说说\n"+myTopicNum, "我参与的说说\n"+cyTopicNum};
    }

    /**
     * Replaces the titles and rebinds; a longer array also adds tabs.
     */
    public void updateView(String[] tabTitles){
        this.tabTitles = tabTitles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment_MyTalking.newInstance(position+1);  //返回fragment
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
