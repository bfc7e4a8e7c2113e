/*
 * Wires the four views of NewFragment's layout into its package-private fields and clears them
 * again; ButterKnife.bind(this, view) in NewFragment.onCreateView reaches bind, and
 * ButterKnife.unbind(this) in onDestroyView reaches unbind.
 */
package com.renrofen.administrator.xiangrongbao.fragment.mainfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.MyViewPager;

public class NewFragment$$ViewBinder<T extends NewFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.vp_news, "field 'vpNews'");
        target.vpNews = (MyViewPager) finder.castView(view, R.id.vp_news, "field 'vpNews'");
        view = (View) finder.findRequiredView(source, R.id.layout_af, "field 'layoutAf'");
        target.layoutAf = (LinearLayout) finder.castView(view, R.id.layout_af, "field 'layoutAf'");
        view = (View) finder.findRequiredView(source, R.id.layout_jq, "field 'layoutJq'");
        target.layoutJq = (LinearLayout) finder.castView(view, R.id.layout_jq, "field 'layoutJq'");
        view = (View) finder.findRequiredView(source, R.id.radio_group, "field 'chooseItem'");
        target.chooseItem = (RadioGroup) finder.castView(view, R.id.radio_group, "field 'chooseItem'");
    }

    @Override
    public void unbind(final T target) {
        target.vpNews = null;
        target.layoutAf = null;
        target.layoutJq = null;
        target.chooseItem = null;
    }
}
