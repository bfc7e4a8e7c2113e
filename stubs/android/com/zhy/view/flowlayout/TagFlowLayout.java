/*
 * Stand-in for TagFlowLayout of the flowlayout library (no registry serves it): a FlowLayout whose
 * tags come from a TagAdapter. A tap on a tag goes to the OnTagClickListener first; unless that
 * returns true, the tag's checked state toggles (any number of tags may be checked), and a checked
 * tag is shown selected (View.setSelected, which its children's selectors follow).
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> checked = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        checked.clear();
        fill();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** The adapter's list changed: the tags are made again and no tag stays checked. */
    void onDataChanged() {
        checked.clear();
        fill();
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(tag, position);
                }
            });
            addView(tag);
        }
    }

    private void onTagTapped(View tag, int position) {
        // Here a listener that returns true keeps the tag's checked state. The library toggles the
        // tag before calling the listener and ignores what it returns.
        if (onTagClickListener != null && onTagClickListener.onTagClick(tag, position, this)) {
            return;
        }
        if (!checked.remove(position)) {
            checked.add(position);
        }
        tag.setSelected(checked.contains(position));
    }
}
