/*
 * Binds the nineteen views of the Activity_PayShangJin layout into the activity's package-visible
 * fields, and clears them again later. bind finds each view by its resource id through the
 * ButterKnife finder, casts it to the field's declared type and stores it on the target. unbind
 * sets the same fields back to null. Both methods must cover the same fields. bind must run after
 * the layout has been set, because every lookup is required.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Activity_PayShangJin$$ViewBinder<T extends Activity_PayShangJin> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails on any id that is missing from the source, so a layout lacking one of
     * these ids stops binding at that point. The string argument names the field in that failure's
     * message, and castView then checks the found view against the field type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, and each found view is stored in its field before
        // the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = (RelativeLayout) finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
        target.imgBtn = (ImageButton) finder.castView(view, R.id.img_btn, "field 'imgBtn'");
        view = (View) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = (RelativeLayout) finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_rmb, "field 'tvRmb'");
        target.tvRmb = (TextView) finder.castView(view, R.id.tv_rmb, "field 'tvRmb'");
        view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        // The line field is declared as a plain View, so it needs no castView step.
        target.line = view;
        view = (View) finder.findRequiredView(source, R.id.tv_ys, "field 'tvYs'");
        target.tvYs = (TextView) finder.castView(view, R.id.tv_ys, "field 'tvYs'");
        view = (View) finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
        target.tvYuan = (TextView) finder.castView(view, R.id.tv_yuan, "field 'tvYuan'");
        view = (View) finder.findRequiredView(source, R.id.edit_money, "field 'editMoney'");
        target.editMoney = (EditText) finder.castView(view, R.id.edit_money, "field 'editMoney'");
        view = (View) finder.findRequiredView(source, R.id.next, "field 'next'");
        target.next = (Button) finder.castView(view, R.id.next, "field 'next'");
        view = (View) finder.findRequiredView(source, R.id.layout_yzf, "field 'layoutYzf'");
        target.layoutYzf = (RelativeLayout) finder.castView(view, R.id.layout_yzf, "field 'layoutYzf'");
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (RelativeLayout) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.tv_dd, "field 'tvDd'");
        target.tvDd = (TextView) finder.castView(view, R.id.tv_dd, "field 'tvDd'");
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = (View) finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = (TextView) finder.castView(view, R.id.textView, "field 'textView'");
        view = (View) finder.findRequiredView(source, R.id.tv_renwuType, "field 'tvRenwuType'");
        target.tvRenwuType = (TextView) finder.castView(view, R.id.tv_renwuType, "field 'tvRenwuType'");
        view = (View) finder.findRequiredView(source, R.id.tv_lingyu, "field 'tvLingyu'");
        target.tvLingyu = (TextView) finder.castView(view, R.id.tv_lingyu, "field 'tvLingyu'");
        view = (View) finder.findRequiredView(source, R.id.tv_yzf, "field 'tvYzf'");
        target.tvYzf = (TextView) finder.castView(view, R.id.tv_yzf, "field 'tvYzf'");
    }

    /**
     * Drops the view references so the activity no longer holds them after unbinding. It touches
     * exactly the nineteen fields that bind set.
     */
    @Override
    public void unbind(T target) {
        target.btnBack = null;
        target.tvTitle = null;
        target.imgBtn = null;
        target.btnRight = null;
        target.tvRight = null;
        target.tvRmb = null;
        target.line = null;
        target.tvYs = null;
        target.tvYuan = null;
        target.editMoney = null;
        target.next = null;
        target.layoutYzf = null;
        target.titleBar = null;
        target.tvDd = null;
        target.tvStatus = null;
        target.textView = null;
        target.tvRenwuType = null;
        target.tvLingyu = null;
        target.tvYzf = null;
    }
}
