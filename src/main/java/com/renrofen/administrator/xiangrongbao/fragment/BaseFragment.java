/*
 * Base fragment that holds the host Activity between onAttach and onDetach and an optional
 * progress dialog, with empty hooks for setup, clicks and EasyPermissions results that subclasses
 * override. No lifecycle method here calls initViews, initEvents or loadData, so each subclass
 * decides when to run them.
 */
package com.renrofen.administrator.xiangrongbao.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 专门用来继承的 Fragment 父类：所在的 Activity、加载提示框，以及子类按需覆写的
 * initViews / initEvents / loadData / onClick 和权限回调
 */
public class BaseFragment extends Fragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /** 所在的 Activity：onAttach 时记下，onDetach 后为 null */
    protected Activity activity;
    /** 加载提示框，由子类创建和显示，dismissDialog 关闭 */
    protected ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Activity is taken from getActivity rather than from the context argument. It is null
        // after detach, so async callbacks must check it before use.
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected void initViews(View view) {
    }

    protected void initEvents() {
    }

    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 关闭加载提示框；还没创建或已关闭时什么也不做
     */
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 实现EasyPermissions.PermissionCallbacks 接口方法
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
