/*
 * Stand-in for the ShareSDK sharing service's platform (WeChat, Weibo, QQ ...; their apps and
 * servers are not here). share() takes the share, checks it has what the platform needs (a text
 * for all; a share type for the WeChat platforms; a title and title URL for QZone), keeps it among
 * the platform's shares and answers the listener on the main thread: onComplete with the share's
 * fields, or onError saying what is missing.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private final HashMap<String, Object> fields = new HashMap<>();

        public void setShareType(int shareType) {
            fields.put("shareType", shareType);
        }

        public int getShareType() {
            Object type = fields.get("shareType");
            return type == null ? 0 : (Integer) type;
        }

        public void setText(String text) {
            fields.put("text", text);
        }

        public String getText() {
            return (String) fields.get("text");
        }

        public void setTitle(String title) {
            fields.put("title", title);
        }

        public String getTitle() {
            return (String) fields.get("title");
        }

        public void setTitleUrl(String titleUrl) {
            fields.put("titleUrl", titleUrl);
        }

        public String getTitleUrl() {
            return (String) fields.get("titleUrl");
        }

        public void setImageUrl(String imageUrl) {
            fields.put("imageUrl", imageUrl);
        }

        public void setSite(String site) {
            fields.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            fields.put("siteUrl", siteUrl);
        }

        HashMap<String, Object> toMap() {
            return new HashMap<>(fields);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ShareParams> shares = new ArrayList<>();
    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(final ShareParams params) {
        final String missing = missing(params);
        if (missing == null) {
            synchronized (shares) {
                shares.add(params);
            }
        }
        final PlatformActionListener answerTo = listener;
        if (answerTo == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (missing == null) {
                    answerTo.onComplete(Platform.this, ACTION_SHARE, params.toMap());
                } else {
                    answerTo.onError(Platform.this, ACTION_SHARE,
                            new IllegalArgumentException(getName() + ": " + missing + " is missing"));
                }
            }
        });
    }

    /** The shares this platform took (a copy). */
    public List<ShareParams> getShares() {
        synchronized (shares) {
            return new ArrayList<>(shares);
        }
    }

    /** The field this platform needs that the share lacks, or null. */
    protected String missing(ShareParams params) {
        return TextUtils.isEmpty(params.getText()) ? "text" : null;
    }
}
