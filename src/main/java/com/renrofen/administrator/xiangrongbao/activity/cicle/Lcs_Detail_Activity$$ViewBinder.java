/*
 * Binds the detail screen's widgets to its fields and later releases them. bind looks up each of
 * 24 layout ids in source through the Finder, casts the view it finds to the field's declared type
 * and stores it on target. unbind sets the same 24 fields back to null. bind needs the layout to
 * be inflated already, so it runs after setContentView, which the activity's onCreate does by
 * calling ButterKnife.bind(this).
 */
package com.renrofen.administrator.xiangrongbao.activity.cicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.renrofen.administrator.xiangrongbao.view.dragtoplayout.DragTopLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded by the activity type, so this class can assign the activity's package-private
 * fields directly without reflection.
 */
public class Lcs_Detail_Activity$$ViewBinder<T extends Lcs_Detail_Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference, reused for every lookup; each found view is cast and assigned
        // before the next lookup overwrites it.
        View view;
        // findRequiredView searches source, which is the activity for ButterKnife.bind(this), by
        // id; the quoted field description is the label ButterKnife puts in its error when the id
        // is absent.
        view = finder.findRequiredView(source, R.id.drag_layout, "field 'dragLayout'");
        // castView checks the view against the field type and uses the same label if the cast
        // fails, so a layout change of widget type surfaces here rather than later.
        target.dragLayout = (DragTopLayout) finder.castView(view, R.id.drag_layout, "field 'dragLayout'");
        view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
        target.imgUser = (RoundImageView) finder.castView(view, R.id.img_user, "field 'imgUser'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line2 = (TextView) finder.castView(view, R.id.line2, "field 'line2'");
        view = finder.findRequiredView(source, R.id.tv_scly, "field 'tvScly'");
        target.tvScly = (TextView) finder.castView(view, R.id.tv_scly, "field 'tvScly'");
        view = finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'");
        target.tvJj = (TextView) finder.castView(view, R.id.tv_jj, "field 'tvJj'");
        view = finder.findRequiredView(source, R.id.tv_gd, "field 'tvGd'");
        target.tvGd = (TextView) finder.castView(view, R.id.tv_gd, "field 'tvGd'");
        view = finder.findRequiredView(source, R.id.tv_pj, "field 'tvPj'");
        target.tvPj = (TextView) finder.castView(view, R.id.tv_pj, "field 'tvPj'");
        view = finder.findRequiredView(source, R.id.tv_gongsi, "field 'tvGongsi'");
        target.tvGongsi = (TextView) finder.castView(view, R.id.tv_gongsi, "field 'tvGongsi'");
        view = finder.findRequiredView(source, R.id.tv_jobname, "field 'tvJobname'");
        target.tvJobname = (TextView) finder.castView(view, R.id.tv_jobname, "field 'tvJobname'");
        view = finder.findRequiredView(source, R.id.tv_followAmount, "field 'tvFollowAmount'");
        target.tvFollowAmount = (TextView) finder.castView(view, R.id.tv_followAmount, "field 'tvFollowAmount'");
        view = finder.findRequiredView(source, R.id.tv_giftAmount, "field 'tvGiftAmount'");
        target.tvGiftAmount = (TextView) finder.castView(view, R.id.tv_giftAmount, "field 'tvGiftAmount'");
        view = finder.findRequiredView(source, R.id.tv_topicAmount, "field 'tvTopicAmount'");
        target.tvTopicAmount = (TextView) finder.castView(view, R.id.tv_topicAmount, "field 'tvTopicAmount'");
        view = finder.findRequiredView(source, R.id.tv_taskAmount, "field 'tvTaskAmount'");
        target.tvTaskAmount = (TextView) finder.castView(view, R.id.tv_taskAmount, "field 'tvTaskAmount'");
        view = finder.findRequiredView(source, R.id.ll_content_view, "field 'llContentView'");
        target.llContentView = (LinearLayout) finder.castView(view, R.id.ll_content_view, "field 'llContentView'");
        view = finder.findRequiredView(source, R.id.img_sex, "field 'imgSex'");
        target.imgSex = (ImageView) finder.castView(view, R.id.img_sex, "field 'imgSex'");
        view = finder.findRequiredView(source, R.id.img_follow, "field 'imgFollow'");
        target.imgFollow = (ImageView) finder.castView(view, R.id.img_follow, "field 'imgFollow'");
        view = finder.findRequiredView(source, R.id.img_friend, "field 'imgFriend'");
        target.imgFriend = (ImageView) finder.castView(view, R.id.img_friend, "field 'imgFriend'");
        view = finder.findRequiredView(source, R.id.tv_xrprz, "field 'tvXrprz'");
        target.tvXrprz = (TextView) finder.castView(view, R.id.tv_xrprz, "field 'tvXrprz'");
        view = finder.findRequiredView(source, R.id.tv_zyrz, "field 'tvZyrz'");
        target.tvZyrz = (TextView) finder.castView(view, R.id.tv_zyrz, "field 'tvZyrz'");
        // The flow layout holds the tag chips that the activity's Tag_adapter fills; any layout id
        // here must be a TagFlowLayout or the cast step fails.
        view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
        target.idFlowlayout = (TagFlowLayout) finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
        view = finder.findRequiredView(source, R.id.img_more, "field 'imgMore'");
        target.imgMore = (ImageView) finder.castView(view, R.id.img_more, "field 'imgMore'");
        view = finder.findRequiredView(source, R.id.tv_hp, "field 'tvHp'");
        target.tvHp = (TextView) finder.castView(view, R.id.tv_hp, "field 'tvHp'");
    }

    /**
     * Clears exactly the fields bind set, in the same order, so the activity no longer holds those
     * views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.dragLayout = null;
        target.imgUser = null;
        target.btnBack = null;
        target.tvName = null;
        target.line2 = null;
        target.tvScly = null;
        target.tvJj = null;
        target.tvGd = null;
        target.tvPj = null;
        target.tvGongsi = null;
        target.tvJobname = null;
        target.tvFollowAmount = null;
        target.tvGiftAmount = null;
        target.tvTopicAmount = null;
        target.tvTaskAmount = null;
        target.llContentView = null;
        target.imgSex = null;
        target.imgFollow = null;
        target.imgFriend = null;
        target.tvXrprz = null;
        target.tvZyrz = null;
        target.idFlowlayout = null;
        target.imgMore = null;
        target.tvHp = null;
    }
}
