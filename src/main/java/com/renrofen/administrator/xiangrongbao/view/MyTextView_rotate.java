/*
 * Shows a text view with a single compound drawable whose side comes from the RotateTextView
 * attributes, and animates the drawable's level when focus changes. init reads the drawable, the
 * reverse flag and the direction; setColor tints that same drawable and places it again on the
 * same side. setIsfocus records the state and runs the level animation, and how a level is drawn
 * depends on the drawable type.
 */
package com.renrofen.administrator.xiangrongbao.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;

public class MyTextView_rotate extends TextView {
    Context context;
    private Drawable mDrawable;
    private boolean reverse;
    private int direction;
    private boolean isfocus=false;
    private static final int MAX_LEVEL = 10000;

    public MyTextView_rotate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyTextView_rotate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes are read by position within the styleable: 0 is the drawable resource, 1 the
        // reverse flag with default true, and 2 the direction with default 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        mDrawable = ContextCompat.getDrawable(context, ta.getResourceId(0, 0));
        reverse = ta.getBoolean(1, true);
        //index=2时获取的direction值
        direction = ta.getInteger(2, 0);

            // Direction 0 puts the drawable on the left, 1 on top, 2 on the right, and any other
            // value at the bottom.
            if (direction == 0) {
                this.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null,
                        null, null);
            }else if(direction == 1){
                this.setCompoundDrawablesWithIntrinsicBounds(null, mDrawable,
                        null, null);
            }else if(direction == 2){
                this.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        mDrawable, null);
            }else {
                this.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, mDrawable);

        }
    }

    public void setColor(int color){
        // Tinting changes the drawable in place; setting it again reapplies its intrinsic bounds
        // on the side init chose.
        DrawableCompat.setTint(mDrawable, color);
        if (direction == 0) {
            this.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null,
                    null, null);
        }else if(direction == 1){
            this.setCompoundDrawablesWithIntrinsicBounds(null, mDrawable,
                    null, null);
        }else if(direction == 2){
            this.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    mDrawable, null);
        }else {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, mDrawable);

        }

    }
    public void setIsfocus(boolean focus){
        this.isfocus =focus;

        // Levels run from 0 to MAX_LEVEL. With reverse, gaining focus animates 0 to 10000 and
        // losing it 10000 back to 0; otherwise gaining focus goes 0 to 5000 and losing it 5000 to
        // 10000, so each change covers half the range.
        if(reverse){
            ObjectAnimator visToInvis = ObjectAnimator.ofInt(mDrawable, "level",
                    focus?0:MAX_LEVEL , focus?MAX_LEVEL:0);
            visToInvis.start();
            visToInvis.setInterpolator(new LinearOutSlowInInterpolator());

        }else{
            ObjectAnimator visToInvis = ObjectAnimator.ofInt(mDrawable, "level",
                    focus?0:(MAX_LEVEL/2) , focus?(MAX_LEVEL/2):MAX_LEVEL);
            visToInvis.start();
            visToInvis.setInterpolator(new LinearOutSlowInInterpolator());
      }
    }
    public boolean isfocus(){
        return isfocus;
    }
    // 获取字符串长度
    public float getTextWidth() {
        // The pixel width of the current text; TextView's getTextSize stays the font size.
        Paint mTextPaint = getPaint();
        return mTextPaint.measureText(getText().toString());
    }
}
