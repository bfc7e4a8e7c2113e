/*
 * An event that pairs a type string with a payload of any type; both are set once in the
 * constructor and only read afterwards.
 */
package com.renrofen.administrator.xiangrongbao.utils;

/**
 * EventBus 事件：msg 表示事件类型，obj 携带数据
 */
public class MyEvent {
    private Object obj;
    private String msg;

    public MyEvent(Object obj, String msg) {
        this.obj = obj;
        this.msg = msg;
    }

    public Object getObj() {
        return obj;
    }

    public String getMsg() {
        return msg;
    }
}
