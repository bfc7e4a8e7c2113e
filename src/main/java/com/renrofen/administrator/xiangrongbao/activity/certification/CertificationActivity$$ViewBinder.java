/*
 * Connects each view field of CertificationActivity to its view in the layout, and later clears
 * those fields. bind looks up each id in source through the ButterKnife Finder and casts the found
 * view to the type of the target field. unbind sets the same 32 fields back to null. Every lookup
 * is required, so bind can only succeed once the activity's content view holds all these ids; one
 * missing id stops binding with an error that names the field.
 */
package com.renrofen.administrator.xiangrongbao.activity.certification;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.view.MyGridView;

/**
 * T may be CertificationActivity or a subclass. The fields are written directly on target, so they
 * must stay non-private in the activity.
 */
public class CertificationActivity$$ViewBinder<T extends com.renrofen.administrator.xiangrongbao.activity.certification.CertificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder and source together decide where the ids are searched. For the activity, source is
   * the activity itself, bound after setContentView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds a required view and then casts it. The quoted text is only used to
    // name the field in the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_btn, "field 'imgBtn'");
    target.imgBtn = finder.castView(view, R.id.img_btn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.img_problem, "field 'imgProblem'");
    target.imgProblem = finder.castView(view, R.id.img_problem, "field 'imgProblem'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // titleBar, like the other header views above, is cast to the RelativeLayout type its field
    // declares. A layout that used a different view type for this id would fail at this cast
    // rather than at the lookup.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_upload_image, "field 'rlUploadImage'");
    target.rlUploadImage = finder.castView(view, R.id.rl_upload_image, "field 'rlUploadImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_tv_company_star, "field 'tvTvCompanyStar'");
    target.tvTvCompanyStar = finder.castView(view, R.id.tv_tv_company_star, "field 'tvTvCompanyStar'");
    view = finder.findRequiredView(source, R.id.edit_company, "field 'editCompany'");
    target.editCompany = finder.castView(view, R.id.edit_company, "field 'editCompany'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.tv_industry_star, "field 'tvIndustryStar'");
    target.tvIndustryStar = finder.castView(view, R.id.tv_industry_star, "field 'tvIndustryStar'");
    // edit_industry is stored in a TextView field, so the cast succeeds for any TextView subclass,
    // including an EditText.
    view = finder.findRequiredView(source, R.id.edit_industry, "field 'editIndustry'");
    target.editIndustry = finder.castView(view, R.id.edit_industry, "field 'editIndustry'");
    view = finder.findRequiredView(source, R.id.tv_industry_best, "field 'tvIndustryBest'");
    target.tvIndustryBest = finder.castView(view, R.id.tv_industry_best, "field 'tvIndustryBest'");
    // gridItem is cast to MyGridView, the custom grid type declared on the field.
    view = finder.findRequiredView(source, R.id.grid_item, "field 'gridItem'");
    target.gridItem = finder.castView(view, R.id.grid_item, "field 'gridItem'");
    // viewMask is declared as a plain View, so the found view is stored directly with no cast
    // step.
    view = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    target.viewMask = view;
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    view = finder.findRequiredView(source, R.id.rl_industry, "field 'rlIndustry'");
    target.rlIndustry = finder.castView(view, R.id.rl_industry, "field 'rlIndustry'");
    view = finder.findRequiredView(source, R.id.rl_introduction_more, "field 'rlIntroductionMore'");
    target.rlIntroductionMore = finder.castView(view, R.id.rl_introduction_more, "field 'rlIntroductionMore'");
    view = finder.findRequiredView(source, R.id.check_aggress, "field 'checkAggress'");
    target.checkAggress = finder.castView(view, R.id.check_aggress, "field 'checkAggress'");
    view = finder.findRequiredView(source, R.id.bu_preview, "field 'buPreview'");
    target.buPreview = finder.castView(view, R.id.bu_preview, "field 'buPreview'");
    view = finder.findRequiredView(source, R.id.bu_submit, "field 'buSubmit'");
    target.buSubmit = finder.castView(view, R.id.bu_submit, "field 'buSubmit'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    // From here on, field names differ from their ids: image_photo fills imageUpload,
    // edit_introduction fills tvintroduction, tvname fills tvNameHint and tvcompany fills
    // getCompanyHint.
    view = finder.findRequiredView(source, R.id.image_photo, "field 'imageUpload'");
    target.imageUpload = finder.castView(view, R.id.image_photo, "field 'imageUpload'");
    view = finder.findRequiredView(source, R.id.lin_upload, "field 'linUpload'");
    target.linUpload = finder.castView(view, R.id.lin_upload, "field 'linUpload'");
    view = finder.findRequiredView(source, R.id.edit_introduction, "field 'tvintroduction'");
    target.tvintroduction = finder.castView(view, R.id.edit_introduction, "field 'tvintroduction'");
    view = finder.findRequiredView(source, R.id.tvname, "field 'tvNameHint'");
    target.tvNameHint = finder.castView(view, R.id.tvname, "field 'tvNameHint'");
    view = finder.findRequiredView(source, R.id.tvcompany, "field 'getCompanyHint'");
    target.getCompanyHint = finder.castView(view, R.id.tvcompany, "field 'getCompanyHint'");
  }

  /**
   * Drops every view reference that bind set. After this, code that reads these fields gets null
   * instead of a view.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.imgBtn = null;
    target.imgProblem = null;
    target.btnRight = null;
    target.tvRight = null;
    target.titleBar = null;
    target.rlUploadImage = null;
    target.tvName = null;
    target.tvStar = null;
    target.editName = null;
    target.tvCompany = null;
    target.tvTvCompanyStar = null;
    target.editCompany = null;
    target.tvIndustry = null;
    target.tvIndustryStar = null;
    target.editIndustry = null;
    target.tvIndustryBest = null;
    target.gridItem = null;
    target.viewMask = null;
    target.tvCheck = null;
    target.rlIndustry = null;
    target.rlIntroductionMore = null;
    target.checkAggress = null;
    target.buPreview = null;
    target.buSubmit = null;
    target.root = null;
    target.imageUpload = null;
    target.linUpload = null;
    target.tvintroduction = null;
    target.tvNameHint = null;
    target.getCompanyHint = null;
  }
}
