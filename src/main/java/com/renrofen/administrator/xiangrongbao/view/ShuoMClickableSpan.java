/*
 * Marks a span of text in red as clickable; a click on it does nothing here.
 */
package com.renrofen.administrator.xiangrongbao.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ShuoMClickableSpan extends ClickableSpan {
String string;
    Context context;
    public ShuoMClickableSpan(SpannableString spannableString, int start, int end, int type){

    }
    public ShuoMClickableSpan(String string, Context context) {
        this.string =string;
        this.context = context;
    }
    /**
     * Only the color is set, with no call to the base method, so this span adds no underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.RED);
    }

    @Override
    public void onClick(View widget) {

    }
}
