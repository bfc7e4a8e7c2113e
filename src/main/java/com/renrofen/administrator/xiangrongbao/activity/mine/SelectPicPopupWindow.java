/*
 * A bottom popup offering one of three option sets, chosen by the tag argument: 1 shows album and
 * camera buttons, 2 shows male and female buttons, 3 shows an unbind button. Every option button
 * reports to the caller's itemsOnClick; cancel only dismisses. Return_Gone first hides all option
 * buttons and the title, then the chosen set is made visible. With any other tag nothing is hidden
 * or wired except cancel, so the layout's own visibility applies.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;

public class SelectPicPopupWindow extends PopupWindow {

    private Button btn_take_photo, btn_pick_photo, btn_cancel;
    private Button boy, girle;
    private Button jiebang;
    private View mMenuView;
    private TextView tv_title;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick, int tag) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog, null);
        btn_take_photo = (Button) mMenuView.findViewById(R.id.btn_take_photo);
        btn_pick_photo = (Button) mMenuView.findViewById(R.id.btn_pick_photo);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);

        boy = (Button) mMenuView.findViewById(R.id.boy);
        girle = (Button) mMenuView.findViewById(R.id.girle);
        jiebang = (Button) mMenuView.findViewById(R.id.jiebang);
        // 取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        // 设置按钮监听
        if (tag == 1) {
            // Hides every option and the title first, so only the two photo buttons end up visible
            // in this mode.
            Return_Gone();
            btn_pick_photo.setVisibility(View.VISIBLE);
            btn_pick_photo.setText("相册选取");
            btn_pick_photo.setOnClickListener(itemsOnClick);
            btn_take_photo.setVisibility(View.VISIBLE);
            btn_take_photo.setText("拍照");
            btn_take_photo.setOnClickListener(itemsOnClick);
        } else if (tag == 2) {
            Return_Gone();
            boy.setVisibility(View.VISIBLE);
            girle.setVisibility(View.VISIBLE);
            boy.setText("男");
            boy.setOnClickListener(itemsOnClick);
            girle.setText("女");
            girle.setOnClickListener(itemsOnClick);
        } else if (tag == 3) {
            //解绑
            Return_Gone();
            jiebang.setVisibility(View.VISIBLE);
            jiebang.setText("解绑");
            jiebang.setOnClickListener(itemsOnClick);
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
        // Outside touches are not sent to the window, so closing by tapping the dim area relies on
        // the touch listener below.
        this.setOutsideTouchable(false);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top of pop_layout in mMenuView's coordinates, the same space as event.getY();
                // the area above it is the dim backdrop.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Dismisses only on release above the panel: with pop_layout at top 800,
                    // lifting at y = 300 closes the popup, while y = 900 does not.
                    if (y < height) {
                        dismiss();
                        return true;
                    }
                }
                // Touches reach this listener only when no child button consumes them, and
                // returning true consumes them so they do not fall through.
                return true;
            }
        });

    }

    /**
     * The cancel button is not touched here, so it stays visible in all tag modes.
     */
    public void Return_Gone() {
        btn_take_photo.setVisibility(View.GONE);
        btn_pick_photo.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        boy.setVisibility(View.GONE);
        girle.setVisibility(View.GONE);
        jiebang.setVisibility(View.GONE);
    }
}
