/*
 * Builds its header in the constructor, a vertical LinearLayout holding a state line and a time
 * line, and passes it to setHeaderView. State changes from the frame arrive in onStateChanged and
 * set the state line. The time is read from preferences when a pull begins or a key is set, and
 * written by onRefreshComplete when a refresh ends. The time line stays hidden while no key is set
 * or nothing has been stored under it.
 */
package com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * PtrFrameLayout with the classic text header: the pull state ("下拉刷新", "释放立即刷新",
 * "正在刷新...") and, when a key is set with setLastUpdateTimeKey, the time of the last finished
 * refresh, kept per key in SharedPreferences.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    /**
     * One preferences file holds the times for every key, so each list needs a key of its own.
     */
    private static final String PREFS = "ptr_last_update";

    private TextView mTitleText;
    private TextView mTimeText;
    private String mLastUpdateTimeKey;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        header.setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        mTitleText.setText("下拉刷新");
        header.addView(mTitleText);
        mTimeText = new TextView(context);
        // Hidden until showLastUpdateTime finds a stored time.
        mTimeText.setVisibility(GONE);
        header.addView(mTimeText);
        setHeaderView(header);
    }

    /** Names the list whose last refresh time the header shows. */
    public void setLastUpdateTimeKey(String key) {
        mLastUpdateTimeKey = key;
        showLastUpdateTime();
    }

    @Override
    protected void onStateChanged(int state) {
        switch (state) {
            case STATE_PULL:
                mTitleText.setText("下拉刷新");
                // Read again on entering the pull state, so the line shows when the latest refresh
                // ended.
                showLastUpdateTime();
                break;
            case STATE_RELEASE_TO_REFRESH:
                mTitleText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mTitleText.setText("正在刷新...");
                break;
            default:
                mTitleText.setText("下拉刷新");
                break;
        }
    }

    @Override
    protected void onRefreshComplete() {
        if (mLastUpdateTimeKey != null) {
            // Without a key nothing is stored.
            prefs().edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void showLastUpdateTime() {
        long time = mLastUpdateTimeKey == null ? 0 : prefs().getLong(mLastUpdateTimeKey, 0);
        // Zero, the default for a missing key, means no refresh has been recorded and hides the
        // line.
        if (time == 0) {
            mTimeText.setVisibility(GONE);
        } else {
            // Month, day, hour and minute, with no year.
            mTimeText.setText("上次更新: " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
            mTimeText.setVisibility(VISIBLE);
        }
    }
}
