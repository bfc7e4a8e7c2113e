/*
 * Declares one callback that receives a chosen province and city.
 */
package com.renrofen.administrator.xiangrongbao.callback;

import com.renrofen.administrator.xiangrongbao.bean.City;

/**
 * 用于获取选择的市
 */

public interface ChooseDialogCallback {
    void getStr(City province, City city);
}
