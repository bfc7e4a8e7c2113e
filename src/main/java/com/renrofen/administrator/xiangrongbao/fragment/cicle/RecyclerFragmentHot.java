package com.renrofen.administrator.xiangrongbao.fragment.cicle;

/**
 * 理财师的热门说说列表：与 RecyclerFragmentNew 相同的列表。
 */
public class RecyclerFragmentHot extends RecyclerFragmentNew {
}
