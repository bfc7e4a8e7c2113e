/*
 * Connects the fragment's annotated view fields to views in an inflated layout, and clears them
 * again. bind looks up each id in source through the ButterKnife Finder and casts the result to
 * the field's type. If a required view is missing, the Finder reports it using the given field
 * description. unbind nulls the same thirteen fields so the fragment keeps no views after its view
 * is torn down.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.view.View;

import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;

public class Fragment_lcs$$ViewBinder<T extends Fragment_lcs> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. Each pair of lines finds a required view and assigns it
        // to the matching field, so every id listed must exist in the layout passed as source.
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease'");
        target.btnRelease = finder.castView(view, R.id.btn_release, "field 'btnRelease'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.diqu, "field 'diqu'");
        target.diqu = finder.castView(view, R.id.diqu, "field 'diqu'");
        view = finder.findRequiredView(source, R.id.tv_lingyu, "field 'tvLingyu'");
        target.tvLingyu = finder.castView(view, R.id.tv_lingyu, "field 'tvLingyu'");
        view = finder.findRequiredView(source, R.id.img_more, "field 'imgMore'");
        target.imgMore = finder.castView(view, R.id.img_more, "field 'imgMore'");
        view = finder.findRequiredView(source, R.id.layout_more, "field 'layoutMore'");
        target.layoutMore = finder.castView(view, R.id.layout_more, "field 'layoutMore'");
        view = finder.findRequiredView(source, R.id.layout_px, "field 'layoutPx'");
        target.layoutPx = finder.castView(view, R.id.layout_px, "field 'layoutPx'");
        view = finder.findRequiredView(source, R.id.layout_line, "field 'layoutLine'");
        // layoutLine is declared as a plain View, so the found view is assigned without a cast.
        target.layoutLine = view;
        view = finder.findRequiredView(source, R.id.list_lcs, "field 'listLcs'");
        target.listLcs = finder.castView(view, R.id.list_lcs, "field 'listLcs'");
        view = finder.findRequiredView(source, R.id.layout_paixu, "field 'layoutPaixu'");
        target.layoutPaixu = finder.castView(view, R.id.layout_paixu, "field 'layoutPaixu'");
        view = finder.findRequiredView(source, R.id.paixu, "field 'paixu'");
        target.paixu = finder.castView(view, R.id.paixu, "field 'paixu'");
        view = finder.findRequiredView(source, R.id.img_amap, "field 'imgAmap'");
        target.imgAmap = finder.castView(view, R.id.img_amap, "field 'imgAmap'");
    }

    @Override
    public void unbind(T target) {
        // ButterKnife.unbind, called from the fragment's onDestroyView, reaches this method, which
        // nulls each field bound above.
        target.btnBack = null;
        target.btnRelease = null;
        target.titleBar = null;
        target.diqu = null;
        target.tvLingyu = null;
        target.imgMore = null;
        target.layoutMore = null;
        target.layoutPx = null;
        target.layoutLine = null;
        target.listLcs = null;
        target.layoutPaixu = null;
        target.paixu = null;
        target.imgAmap = null;
    }
}
