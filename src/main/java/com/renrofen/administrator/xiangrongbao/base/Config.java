/*
 * Holds shared constants; only the four codes at the end are visible outside this class.
 */
package com.renrofen.administrator.xiangrongbao.base;

/**
 * 全局配置
 */

public class Config {
    // ================================ ITEM_VIEW_TYPE START ================================

    private final static int ITEM_VIEW_TYPE_DEFAULT = 1;
    /**
     * Each int here has a string twin below with the same digits, so a change to one must be
     * matched in the other.
     */
    private final static int ITEM_VIEW_TYPE_ARTICLE = 4;
    private final static int ITEM_VIEW_TYPE_VEDIO = 5;
    private final static int ITEM_VIEW_TYPE_ZHIBO = 6;


    private final static String STR_ITEM_VIEW_TYPE_DEFAULT = "1";
    private final static String STR_ITEM_VIEW_TYPE_ARTICLE = "4";
    private final static String STR_ITEM_VIEW_TYPE_VEDIO = "5";
    private final static String STR_ITEM_VIEW_TYPE_ZHIBO = "6";

    // ================================ ITEM_VIEW_TYPE END ================================
    public final static int RESUL_CLEAR_CHAT = 0x60;// 清空聊天
    /**
     * The four public codes are consecutive and distinct, 0x60 to 0x63, so a receiver can tell
     * them apart by equality.
     */
    public final static int RESUL_GROUP_ADD_TCODE = 0x61;
    public final static int RESUL_GROUP_DES_TCODE = 0x62;// 修改了群说明
    public final static int RESUL_GROUP_NAME_TCODE = 0x63;// 修改了自己群聊名称
}
