/*
 * Finds each widget of the activity's layout by its resource id and stores it in the matching
 * field of a RenZheng_Activity, then clears those fields again on request. The activity calls
 * ButterKnife.bind(this) right after setContentView, and ButterKnife hands bind a Finder that
 * searches the given source. The fields and their order follow the @Bind annotations in the
 * activity, so adding, removing or retyping a bound field means changing both places. Every lookup
 * here is required, so a layout missing any of these ids makes the whole bind fail instead of
 * leaving one field null.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter lets the same binder fill the fields of the activity or of any subclass. The
 * fields are assigned from this class, so the activity must not declare them private.
 */
public class RenZheng_Activity$$ViewBinder<T extends RenZheng_Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in a fixed order and reuses one local View for all of them. Each pair first
     * finds the view under source, then casts it to the field's declared type, which is inferred
     * from the assignment. The quoted text is only a description. It appears in the error the
     * finder raises when an id is absent or a view has an unexpected type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both flow layouts are cast to TagFlowLayout. The activity later gives each one its own
        // adapter: one for the candidate tags and one for the chosen tags.
        view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
        target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
        view = finder.findRequiredView(source, R.id.select_flowlayout, "field 'selectFlowlayout'");
        target.selectFlowlayout = finder.castView(view, R.id.select_flowlayout, "field 'selectFlowlayout'");
        view = finder.findRequiredView(source, R.id.btn_change, "field 'btnChange'");
        target.btnChange = finder.castView(view, R.id.btn_change, "field 'btnChange'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        // tagLine is declared as a plain View, so the found view is stored directly, with no cast
        // step and no type check.
        view = finder.findRequiredView(source, R.id.tag_line, "field 'tagLine'");
        target.tagLine = view;
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.tv_hangye, "field 'tvHangye'");
        target.tvHangye = finder.castView(view, R.id.tv_hangye, "field 'tvHangye'");
        view = finder.findRequiredView(source, R.id.layout_hangye, "field 'layoutHangye'");
        target.layoutHangye = finder.castView(view, R.id.layout_hangye, "field 'layoutHangye'");
        view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
        target.commit = finder.castView(view, R.id.commit, "field 'commit'");
        view = finder.findRequiredView(source, R.id.tv_zhiye, "field 'tvZhiye'");
        target.tvZhiye = finder.castView(view, R.id.tv_zhiye, "field 'tvZhiye'");
        view = finder.findRequiredView(source, R.id.layout_zhiye, "field 'layoutZhiye'");
        target.layoutZhiye = finder.castView(view, R.id.layout_zhiye, "field 'layoutZhiye'");
        view = finder.findRequiredView(source, R.id.tv_zigezhengshu, "field 'tvZigezhengshu'");
        target.tvZigezhengshu = finder.castView(view, R.id.tv_zigezhengshu, "field 'tvZigezhengshu'");
        view = finder.findRequiredView(source, R.id.layout_zigezhengshu, "field 'layoutZigezhengshu'");
        target.layoutZigezhengshu = finder.castView(view, R.id.layout_zigezhengshu, "field 'layoutZigezhengshu'");
        view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
        target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
        view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
        target.rbMan = finder.castView(view, R.id.rb_man, "field 'rbMan'");
        view = finder.findRequiredView(source, R.id.rb_woman, "field 'rbWoman'");
        target.rbWoman = finder.castView(view, R.id.rb_woman, "field 'rbWoman'");
        view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = finder.castView(view, R.id.rg, "field 'rg'");
        view = finder.findRequiredView(source, R.id.edit_gs, "field 'editGs'");
        target.editGs = finder.castView(view, R.id.edit_gs, "field 'editGs'");
        view = finder.findRequiredView(source, R.id.layout_lingyu, "field 'layoutLingyu'");
        target.layoutLingyu = finder.castView(view, R.id.layout_lingyu, "field 'layoutLingyu'");
        view = finder.findRequiredView(source, R.id.lgyout_tishi, "field 'lgyoutTishi'");
        target.lgyoutTishi = finder.castView(view, R.id.lgyout_tishi, "field 'lgyoutTishi'");
        view = finder.findRequiredView(source, R.id.edit_num, "field 'editNum'");
        target.editNum = finder.castView(view, R.id.edit_num, "field 'editNum'");
        view = finder.findRequiredView(source, R.id.upload, "field 'upload'");
        target.upload = finder.castView(view, R.id.upload, "field 'upload'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
        view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi'");
        target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
        view = finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
        target.imgBtn = finder.castView(view, R.id.img_btn, "field 'imgBtn'");
        view = finder.findRequiredView(source, R.id.title_renzheng, "field 'titleRenzheng'");
        target.titleRenzheng = finder.castView(view, R.id.title_renzheng, "field 'titleRenzheng'");
        view = finder.findRequiredView(source, R.id.layout_name, "field 'layoutName'");
        target.layoutName = finder.castView(view, R.id.layout_name, "field 'layoutName'");
        view = finder.findRequiredView(source, R.id.layout_sex, "field 'layoutSex'");
        target.layoutSex = finder.castView(view, R.id.layout_sex, "field 'layoutSex'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.layout_pro, "field 'layoutPro'");
        target.layoutPro = finder.castView(view, R.id.layout_pro, "field 'layoutPro'");
        view = finder.findRequiredView(source, R.id.layout_upload, "field 'layoutUpload'");
        target.layoutUpload = finder.castView(view, R.id.layout_upload, "field 'layoutUpload'");
        view = finder.findRequiredView(source, R.id.xing, "field 'xing'");
        target.xing = finder.castView(view, R.id.xing, "field 'xing'");
        // imgCardID is the ImageView that the activity fills with the cropped photo once the crop
        // step returns.
        view = finder.findRequiredView(source, R.id.img_cardID, "field 'imgCardID'");
        target.imgCardID = finder.castView(view, R.id.img_cardID, "field 'imgCardID'");
        view = finder.findRequiredView(source, R.id.layout_cardID, "field 'layoutCardID'");
        target.layoutCardID = finder.castView(view, R.id.layout_cardID, "field 'layoutCardID'");
        view = finder.findRequiredView(source, R.id.tv_gongsimingchen, "field 'tvGongsimingchen'");
        target.tvGongsimingchen = finder.castView(view, R.id.tv_gongsimingchen, "field 'tvGongsimingchen'");
        view = finder.findRequiredView(source, R.id.layout_zigezhengshuNum, "field 'layoutZigezhengshuNum'");
        target.layoutZigezhengshuNum = finder.castView(view, R.id.layout_zigezhengshuNum, "field 'layoutZigezhengshuNum'");
        // The activity reads this checkbox's checked state as one of its submit checks, so a wrong
        // widget type here would break the form as well as the bind.
        view = finder.findRequiredView(source, R.id.checkbox_xieyi, "field 'checkboxXieyi'");
        target.checkboxXieyi = finder.castView(view, R.id.checkbox_xieyi, "field 'checkboxXieyi'");
        view = finder.findRequiredView(source, R.id.layout_xieyi, "field 'layoutXieyi'");
        target.layoutXieyi = finder.castView(view, R.id.layout_xieyi, "field 'layoutXieyi'");
        // tvCity1 is the second region field. Its click handler and its text reset both live in
        // the activity, so this lookup must succeed even before any region is chosen.
        view = finder.findRequiredView(source, R.id.tv_city1, "field 'tvCity1'");
        target.tvCity1 = finder.castView(view, R.id.tv_city1, "field 'tvCity1'");
    }

    /**
     * Sets every bound field back to null, in the same order as bind, so the activity stops
     * holding its views once it is unbound. Any code that runs after this and touches one of these
     * fields gets a NullPointerException. Removing a field from bind without removing it here
     * would leave a stale reference.
     */
    @Override
    public void unbind(T target) {
        target.idFlowlayout = null;
        target.selectFlowlayout = null;
        target.btnChange = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.btnRight = null;
        target.tagLine = null;
        target.tvRight = null;
        target.tvHangye = null;
        target.layoutHangye = null;
        target.commit = null;
        target.tvZhiye = null;
        target.layoutZhiye = null;
        target.tvZigezhengshu = null;
        target.layoutZigezhengshu = null;
        target.editName = null;
        target.rbMan = null;
        target.rbWoman = null;
        target.rg = null;
        target.editGs = null;
        target.layoutLingyu = null;
        target.lgyoutTishi = null;
        target.editNum = null;
        target.upload = null;
        target.btnSave = null;
        target.tvXieyi = null;
        target.imgBtn = null;
        target.titleRenzheng = null;
        target.layoutName = null;
        target.layoutSex = null;
        target.tvCity = null;
        target.layoutPro = null;
        target.layoutUpload = null;
        target.xing = null;
        target.imgCardID = null;
        target.layoutCardID = null;
        target.tvGongsimingchen = null;
        target.layoutZigezhengshuNum = null;
        target.checkboxXieyi = null;
        target.layoutXieyi = null;
        target.tvCity1 = null;
    }
}
