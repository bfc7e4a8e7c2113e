/*
 * Binds Fragment_jj's eight TextViews by ID from the source and clears them on unbind; each field
 * is looked up on its own, so the order does not matter.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Fragment_jj$$ViewBinder<T extends Fragment_jj> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each findRequiredView call fails if its ID is absent from the layout and names the field
        // in the message; castView then casts the view to the field's declared TextView type.
        view = finder.findRequiredView(source, R.id.tv_gongsi, "field 'tvGongsi'");
        target.tvGongsi = finder.castView(view, R.id.tv_gongsi, "field 'tvGongsi'");
        view = finder.findRequiredView(source, R.id.tv_jobname, "field 'tvJobname'");
        target.tvJobname = finder.castView(view, R.id.tv_jobname, "field 'tvJobname'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'");
        target.tvJj = finder.castView(view, R.id.tv_jj, "field 'tvJj'");
        view = finder.findRequiredView(source, R.id.tv_weituo, "field 'tvWeituo'");
        target.tvWeituo = finder.castView(view, R.id.tv_weituo, "field 'tvWeituo'");
        view = finder.findRequiredView(source, R.id.tv_sleep, "field 'tvSleep'");
        target.tvSleep = finder.castView(view, R.id.tv_sleep, "field 'tvSleep'");
        view = finder.findRequiredView(source, R.id.tv_sendMsg, "field 'tvSendMsg'");
        target.tvSendMsg = finder.castView(view, R.id.tv_sendMsg, "field 'tvSendMsg'");
        view = finder.findRequiredView(source,R.id.tv_hangye,"field 'tvHangye'");
        target.tvHangye = finder.castView(view,R.id.tv_hangye,"field 'tvHangye'");
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls all eight fields, so the fragment keeps no view references after its view
        // is destroyed; any newly bound field needs a line in both methods.
        target.tvGongsi = null;
        target.tvJobname = null;
        target.tvCity = null;
        target.tvJj = null;
        target.tvWeituo = null;
        target.tvSleep = null;
        target.tvSendMsg = null;
        target.tvHangye = null;
    }
}
