package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * Binds the nine annotated views of Activity_Success; each uses findRequiredView, so a layout
 * missing any of these ids fails at bind with the quoted field name.
 */
public class Activity_Success$$ViewBinder<T extends Activity_Success> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id_2.btn_back, "field 'btnBack'");
        target.btnBack = (RelativeLayout) finder.castView(view, R.id_2.btn_back, "field 'btnBack'");
        view = (View) finder.findRequiredView(source, R.id_2.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id_2.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id_2.img_btn, "field 'imgBtn'");
        target.imgBtn = (ImageButton) finder.castView(view, R.id_2.img_btn, "field 'imgBtn'");
        view = (View) finder.findRequiredView(source, R.id_2.btn_right, "field 'btnRight'");
        target.btnRight = (RelativeLayout) finder.castView(view, R.id_2.btn_right, "field 'btnRight'");
        view = (View) finder.findRequiredView(source, R.id_2.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id_2.tv_right, "field 'tvRight'");
        view = (View) finder.findRequiredView(source, R.id_2.btn_toDetail, "field 'btnToDetail'");
        target.btnToDetail = (Button) finder.castView(view, R.id_2.btn_toDetail, "field 'btnToDetail'");
        view = (View) finder.findRequiredView(source, R.id_2.toPay, "field 'toPay'");
        target.toPay = (Button) finder.castView(view, R.id_2.toPay, "field 'toPay'");
        view = (View) finder.findRequiredView(source, R.id_2.tv_aboutPay, "field 'tvAboutPay'");
        target.tvAboutPay = (TextView) finder.castView(view, R.id_2.tv_aboutPay, "field 'tvAboutPay'");
        // The taskcode view field shares its name with the intent extra that initViews writes into
        // it.
        view = (View) finder.findRequiredView(source, R.id_2.taskcode, "field 'taskcode'");
        target.taskcode = (TextView) finder.castView(view, R.id_2.taskcode, "field 'taskcode'");
    }

    /**
     * Nulls every view that bind assigned; keep it in step with bind when fields are added.
     */
    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.tvTitle = null;
        target.imgBtn = null;
        target.btnRight = null;
        target.tvRight = null;
        target.btnToDetail = null;
        target.toPay = null;
        target.tvAboutPay = null;
        target.taskcode = null;
    }
}
