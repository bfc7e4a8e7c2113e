package com.renrofen.administrator.xiangrongbao.fragment;

/**
 * 理财师列表页和地图页（Fragment_LiCaiShi、Fragment_MapView）共同的父类，
 * 所在的 Activity 在两者之间翻转切换
 */
public class MapBaseFragment extends BaseFragment {
}
