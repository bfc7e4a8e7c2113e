package com.renrofen.administrator.xiangrongbao.bean;

/**
 * 城市
 */
public class CityBean extends BaseBean {

}
