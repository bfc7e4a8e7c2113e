/*
 * Stand-in for the ShareSDK sharing service's WeChat favorites (WechatFavorite) platform (see Platform).
 */
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {
    public static final String NAME = "WechatFavorite";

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
