/*
 * Binds the personal-centre screen's views into the fields of an Activity_Personal_center target,
 * and later releases them. For each id, bind looks up the view in the given source with
 * findRequiredView and then casts it to the field's declared type with castView. unbind sets the
 * same twenty-one fields back to null, so the two methods must be kept in step whenever a bound
 * field is added or removed.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Generic over T, so the same binder also serves any subclass of Activity_Personal_center. The
 * quoted "field '...'" strings name the target field that each lookup fills, so a failed lookup
 * can report which field it could not fill.
 */
public class Activity_Personal_center$$ViewBinder<T extends Activity_Personal_center> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls fetches one required view and then assigns it, cast to the field type, to
     * the target. The pairs are independent and each writes a separate field, so their order has
     * no effect. The one shared local, view, is overwritten by every pair.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView is generic and its return type is inferred from the field on the left, so no
        // explicit cast appears. This holds for TextView, EditText, RoundImageView, TagFlowLayout,
        // Button, LinearLayout and RelativeLayout fields alike.
        view = finder.findRequiredView(source, R.id.tv_zhanghao, "field 'tvZhanghao'");
        target.tvZhanghao = finder.castView(view, R.id.tv_zhanghao, "field 'tvZhanghao'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
        target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
        view = finder.findRequiredView(source, R.id.edit_adress, "field 'editAdress'");
        target.editAdress = finder.castView(view, R.id.edit_adress, "field 'editAdress'");
        view = finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'");
        target.touxiang = finder.castView(view, R.id.touxiang, "field 'touxiang'");
        view = finder.findRequiredView(source, R.id.btn_change, "field 'btnChange'");
        target.btnChange = finder.castView(view, R.id.btn_change, "field 'btnChange'");
        view = finder.findRequiredView(source, R.id.tv_zhiye, "field 'tvZhiye'");
        target.tvZhiye = finder.castView(view, R.id.tv_zhiye, "field 'tvZhiye'");
        view = finder.findRequiredView(source, R.id.layout_zhiye, "field 'layoutZhiye'");
        target.layoutZhiye = finder.castView(view, R.id.layout_zhiye, "field 'layoutZhiye'");
        view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
        target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
        view = finder.findRequiredView(source, R.id.select_flowlayout, "field 'selectFlowlayout'");
        target.selectFlowlayout = finder.castView(view, R.id.select_flowlayout, "field 'selectFlowlayout'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
        target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
        view = finder.findRequiredView(source, R.id.edit_company, "field 'editCompany'");
        target.editCompany = finder.castView(view, R.id.edit_company, "field 'editCompany'");
        view = finder.findRequiredView(source, R.id.btn_zhiye_save, "field 'btnZhiyeSave'");
        target.btnZhiyeSave = finder.castView(view, R.id.btn_zhiye_save, "field 'btnZhiyeSave'");
        view = finder.findRequiredView(source, R.id.btn_rz, "field 'btnRz'");
        target.btnRz = finder.castView(view, R.id.btn_rz, "field 'btnRz'");
        view = finder.findRequiredView(source, R.id.tv_rz, "field 'tvRz'");
        target.tvRz = finder.castView(view, R.id.tv_rz, "field 'tvRz'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        // tagLine is declared as a plain View, so the found view is assigned directly without a
        // castView step.
        view = finder.findRequiredView(source, R.id.tag_line, "field 'tagLine'");
        target.tagLine = view;
        view = finder.findRequiredView(source, R.id.tv_hangye, "field 'tvHangye'");
        target.tvHangye = finder.castView(view, R.id.tv_hangye, "field 'tvHangye'");
        view = finder.findRequiredView(source, R.id.layout_hangye, "field 'layoutHangye'");
        target.layoutHangye = finder.castView(view, R.id.layout_hangye, "field 'layoutHangye'");
    }

    /**
     * Clears the twenty-one fields that bind filled, so the target no longer holds its views; a
     * later bind call fills them again.
     */
    @Override
    public void unbind(T target) {
        target.tvZhanghao = null;
        target.tvCity = null;
        target.tvProvince = null;
        target.editAdress = null;
        target.touxiang = null;
        target.btnChange = null;
        target.tvZhiye = null;
        target.layoutZhiye = null;
        target.idFlowlayout = null;
        target.selectFlowlayout = null;
        target.btnSave = null;
        target.tvNum = null;
        target.editName = null;
        target.editCompany = null;
        target.btnZhiyeSave = null;
        target.btnRz = null;
        target.tvRz = null;
        target.btnRight = null;
        target.tagLine = null;
        target.tvHangye = null;
        target.layoutHangye = null;
    }
}
