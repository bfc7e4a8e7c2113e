/*
 * Common parent for beans, giving them LitePal's DataSupport persistence and Java serialization.
 */
package com.renrofen.administrator.xiangrongbao.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 基类bean 实现了serializable 接口
 */
public class BaseBean  extends DataSupport implements Serializable {
    private static final long serialVersionUID = 1L;
}
