/*
 * A category-picker popup with four text options (classification, Q&A, finance, service), all
 * wired to the caller's itemsOnClick, which tells them apart by view id. Tag 1 to 4 marks the
 * currently chosen option with a red background and white text; any other tag highlights none. The
 * popup fills the screen width over a translucent background, and a release above the option panel
 * dismisses it.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;

public class SelectPicPopupWindow_Leixing extends PopupWindow {

    private View mMenuView;
    Context context;
    private TextView
            leixing,//分类
            wenda,//问答
            licai,//理财
            fuwu;//服务
    private TextView tv_title;

    public SelectPicPopupWindow_Leixing(Activity context, View.OnClickListener itemsOnClick, int tag) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog_leixing, null);
        leixing = (TextView) mMenuView.findViewById(R.id.leixing);
        wenda = (TextView) mMenuView.findViewById(R.id.wenda);
        licai = (TextView) mMenuView.findViewById(R.id.licai);
        fuwu = (TextView) mMenuView.findViewById(R.id.fuwu);
        leixing.setOnClickListener(itemsOnClick);
        wenda.setOnClickListener(itemsOnClick);
        licai.setOnClickListener(itemsOnClick);
        fuwu.setOnClickListener(itemsOnClick);
        // Only one option is highlighted, so the caller passes the tag of the current selection
        // each time it builds the popup.
        if (tag == 1) {
            leixing.setBackgroundColor(context.getResources().getColor(R.color.red_da564a));
            leixing.setTextColor(context.getResources().getColor(R.color.white));
        } else if (tag == 2) {
            wenda.setBackgroundColor(context.getResources().getColor(R.color.red_da564a));
            wenda.setTextColor(context.getResources().getColor(R.color.white));
        } else if (tag == 3) {
            licai.setBackgroundColor(context.getResources().getColor(R.color.red_da564a));
            licai.setTextColor(context.getResources().getColor(R.color.white));
        } else if (tag == 4) {
            fuwu.setBackgroundColor(context.getResources().getColor(R.color.red_da564a));
            fuwu.setTextColor(context.getResources().getColor(R.color.white));
        }
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);
        // Outside touches are not delivered, so dismissal comes from the back key or the touch
        // listener below.
        this.setOutsideTouchable(false);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top is measured in mMenuView's coordinates, matching event.getY().
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // For example, with the panel top at 600, a release at y = 200 dismisses the
                    // popup; a release at y = 700 leaves it open.
                    if (y < height) {
                        dismiss();
                        return true;
                    }
                }
                // Consumes every touch that reaches the root view, including ones that do not
                // dismiss the popup.
                return true;
            }
        });
    }


}
