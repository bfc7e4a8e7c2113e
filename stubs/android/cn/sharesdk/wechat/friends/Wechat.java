/*
 * Stand-in for the ShareSDK sharing service's WeChat friends (Wechat) platform (see Platform).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    /** The WeChat platforms need to be told what kind of share it is. */
    @Override
    protected String missing(ShareParams params) {
        String missing = super.missing(params);
        return missing != null ? missing : params.getShareType() == 0 ? "share type" : null;
    }
}
