/*
 * Stand-in for the ShareSDK sharing service's QZone platform (see Platform).
 */
package cn.sharesdk.tencent.qzone;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }

    /** QZone shows a title that links to the title URL. */
    @Override
    protected String missing(ShareParams params) {
        String missing = super.missing(params);
        if (missing == null && TextUtils.isEmpty(params.getTitle())) {
            missing = "title";
        }
        if (missing == null && TextUtils.isEmpty(params.getTitleUrl())) {
            missing = "title URL";
        }
        return missing;
    }
}
