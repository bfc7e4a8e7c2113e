/*
 * Contact entry whose constructor lower-cases the username before passing it on.
 */
package com.renrofen.administrator.xiangrongbao.ChactUi;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 用户名统一转为小写
 */
public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
