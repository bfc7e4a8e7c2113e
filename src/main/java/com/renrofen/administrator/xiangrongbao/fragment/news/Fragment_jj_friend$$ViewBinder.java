/*
 * Binds five TextViews of Fragment_jj_friend by id. bind finds each id in the source with
 * findRequiredView, which requires the view to exist, then castView casts it to the field's type.
 * The quoted strings name the field for error messages. unbind nulls the same five fields, so the
 * fragment holds no views after its view is destroyed.
 */
package com.renrofen.administrator.xiangrongbao.fragment.news;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Fragment_jj_friend$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.fragment.news.Fragment_jj_friend> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_gongsi, "field 'tvGongsi'");
        target.tvGongsi = finder.castView(view, R.id.tv_gongsi, "field 'tvGongsi'");
        view = finder.findRequiredView(source, R.id.tv_jobname, "field 'tvJobname'");
        target.tvJobname = finder.castView(view, R.id.tv_jobname, "field 'tvJobname'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'");
        target.tvJj = finder.castView(view, R.id.tv_jj, "field 'tvJj'");
        view = finder.findRequiredView(source, R.id.tv_hangye, "field 'tvHangye'");
        target.tvHangye = finder.castView(view, R.id.tv_hangye, "field 'tvHangye'");
    }

    @Override
    public void unbind(T target) {

        // Cleared in the same order as bound; a field added to bind must also be cleared here.
        target.tvGongsi = null;
        target.tvJobname = null;
        target.tvCity = null;
        target.tvJj = null;
        target.tvHangye = null;
    }
}
