package com.renrofen.administrator.xiangrongbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that folds when long: at most MAX_LINES lines show, with a "全文" (full text) link under
 * them; a tap on the link unfolds all of it and turns the link into "收起" (fold), which folds
 * it again. Short text shows whole, without the link.
 */
public class ExpandTextView extends LinearLayout {
    public static final int MAX_LINES = 4;

    private final TextView contentText;
    private final TextView toggleText;
    private boolean expanded = false;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setMaxLines(MAX_LINES);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleText = new TextView(context);
        toggleText.setText("全文");
        // Opaque ARGB colour for the link.
        toggleText.setTextColor(0xFF4A6EA8);
        toggleText.setVisibility(GONE);
        addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpand(!expanded);
            }
        });
    }

    /** Shows new text folded. */
    public void setText(CharSequence text) {
        // New text always starts folded, even if the previous text was unfolded.
        expanded = false;
        contentText.setMaxLines(MAX_LINES);
        toggleText.setText("全文");
        contentText.setText(text);
        toggleText.setVisibility(GONE);
        // The line count is known only once the text is laid out at the view's width.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout. If setText is called again first, both runs see the latest
                // text.
                updateToggle();
            }
        });
    }

    private void setExpand(boolean expand) {
        expanded = expand;
        // Integer.MAX_VALUE lifts the line limit.
        contentText.setMaxLines(expand ? Integer.MAX_VALUE : MAX_LINES);
        // Toggling keeps the link visible; only updateToggle hides it.
        toggleText.setText(expand ? "收起" : "全文");
    }

    private void updateToggle() {
        // Without ellipsizing, the text's layout holds all its lines; maxLines only cuts the height.
        boolean tooLong = contentText.getLineCount() > MAX_LINES;
        toggleText.setVisibility(tooLong ? VISIBLE : GONE);
    }
}
