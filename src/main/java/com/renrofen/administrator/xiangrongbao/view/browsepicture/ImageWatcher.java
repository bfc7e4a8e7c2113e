/*
 * Shows a full-screen, black-backed pager of pictures over the screen; it is built once in the
 * constructor and kept GONE until show. show copies the thumbnails and addresses, installs a fresh
 * adapter and fades the viewer in. close fades it out, and only then hides it and drops the
 * adapter. The adapter makes one ImageView per page, loads its address with Glide, and uses a copy
 * of the matching thumbnail's drawable as the placeholder. The showing flag is read both when back
 * is pressed and at the end of the fade-out.
 */
package com.renrofen.administrator.xiangrongbao.view.browsepicture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer laid over the screen, hidden until show(): the pictures of a post, large,
 * one page each, opened at the tapped thumbnail, with "n/total" at the top. The thumbnail's own
 * image stands in while the full picture loads. A tap on a picture, or back, closes it.
 */
public class ImageWatcher extends FrameLayout {
    private static final int FADE_DURATION = 200;

    private final ViewPager pager;
    private final TextView indexText;
    /**
     * Copied in show, so later changes to the caller's lists don't reach the open viewer; its
     * positions line up with urls.
     */
    private final List<ImageView> thumbs = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();
    /**
     * True from show until close begins; the end of the fade-out checks it, so a show during the
     * fade is not undone.
     */
    private boolean showing;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexText = new TextView(context);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(16);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 12dp below the top; at density 3 this is 36px.
        lp.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        addView(indexText, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        setVisibility(GONE);
    }

    /** Height of the status bar drawn over this view (0 when the window has none over it). */
    public void setTranslucentStatus(int statusBarHeight) {
        LayoutParams lp = (LayoutParams) indexText.getLayoutParams();
        // The margin is recomputed from the status bar height rather than added to the current
        // one, so repeated calls don't stack. For example, 72 + 36 gives 108px at density 3.
        lp.topMargin = statusBarHeight + (int) (12 * getResources().getDisplayMetrics().density);
        indexText.setLayoutParams(lp);
    }

    /** Opens the pictures at the one whose thumbnail i was tapped. */
    public void show(ImageView i, List<ImageView> imageGroupList, List<String> urlList) {
        thumbs.clear();
        thumbs.addAll(imageGroupList);
        urls.clear();
        urls.addAll(urlList);
        // A new adapter each time makes the pager build every page again for the new lists.
        pager.setAdapter(new PicturesAdapter());
        // indexOf gives -1 when the tapped view is not in the group, which falls back to the first
        // page.
        int position = Math.max(0, imageGroupList.indexOf(i));
        pager.setCurrentItem(position, false);
        // Called directly, so the counter is right even when no page change is reported.
        updateIndex(position);
        showing = true;
        setAlpha(0f);
        setVisibility(VISIBLE);
        // Starts transparent and fades to opaque; setListener(null) clears any listener left on
        // this view's animator.
        animate().alpha(1f).setDuration(FADE_DURATION).setListener(null).start();
    }

    /** Whether the viewer is open, so that a back press is its to handle. */
    public boolean onSimulationDown() {
        return showing;
    }

    /** Closes the viewer if it is open; says whether it was. */
    public boolean handleBackPressed() {
        if (!showing) {
            return false;
        }
        close();
        return true;
    }

    private void close() {
        showing = false;
        // The end action runs once, after the fade-out completes.
        animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // If show was called during the fade-out, showing is true again and the viewer
                // stays up.
                if (!showing) {
                    setVisibility(GONE);
                    // Dropping the adapter removes the page views and frees the loaded pictures'
                    // views.
                    pager.setAdapter(null);
                }
            }
        }).start();
    }

    private void updateIndex(int position) {
        // A single picture shows no counter; page index 2 of 5 reads "3/5".
        indexText.setText(urls.size() > 1 ? (position + 1) + "/" + urls.size() : "");
    }

    private class PicturesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView picture = new ImageView(getContext());
            picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
            DrawableRequestBuilder<String> request = Glide.with(getContext()).load(urls.get(position)).fitCenter();
            // If the thumbnail list is shorter than urls, the later pages get no placeholder.
            Drawable thumb = position < thumbs.size() ? thumbs.get(position).getDrawable() : null;
            if (thumb != null) {
                // newDrawable gives a separate drawable built from the shared constant state, so
                // scaling it in the large view leaves the thumbnail's own drawable alone.
                request = request.placeholder(thumb.getConstantState() != null
                        ? thumb.getConstantState().newDrawable() : thumb);
            }
            request.into(picture);
            picture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            container.addView(picture, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return picture;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
