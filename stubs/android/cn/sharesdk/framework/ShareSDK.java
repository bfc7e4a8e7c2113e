/*
 * Stand-in for the ShareSDK sharing service's entry point: one platform object per platform name,
 * for the platforms the app shares to.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    /** The platform of this name, or null for a platform the stand-in doesn't have. */
    public static synchronized Platform getPlatform(String name) {
        if (platforms.isEmpty()) {
            for (Platform platform : new Platform[]{new Wechat(), new WechatFavorite(), new SinaWeibo(), new QQ(), new QZone()}) {
                platforms.put(platform.getName(), platform);
            }
        }
        return platforms.get(name);
    }
}
