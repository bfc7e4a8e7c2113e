/*
 * Lets the user pick a contact to forward a chat message to. onCreate captures the message id from
 * its intent, the stored user and the whole extras bundle. Tapping a contact opens a confirm
 * dialog. On confirm, any open ChatActivity is finished and a new one is started for the chosen
 * contact with those values, after which this screen closes.
 */
package com.renrofen.administrator.xiangrongbao.ChactUi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.ConfirmAndCancelAlertDialog;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.ChatActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

public class ForwardMessageActivity extends PickContactNoCheckboxActivity{
        /**
         * Contact picked in onListItemClick and read again when the dialog is confirmed.
         */
        private EaseUser selectUser;
        private String forward_msg_id;
        private  User user;
        private Bundle bundleData ;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            forward_msg_id = getIntent().getStringExtra("forward_msg_id");
            user = SPUtils.getObject(getApplication(), "user", User.class);
            bundleData = getIntent().getExtras();

        }

        @Override
        protected void onListItemClick(int position) {
            selectUser = contactAdapter.getItem(position);

            Log.i("EaseChatRow", selectUser.getAvatar() + "D" + selectUser.getNick() + "d" + selectUser.getUsername());
            new ConfirmAndCancelAlertDialog(this, getString(R.string.confirm_forward_to,selectUser.getAvatar()), new ConfirmAndCancelAlertDialog.OnDialogClickListenter(){
                @Override
                public void OnCencel() {

                }

                @Override
                public void OnConfirm() {
                    if(selectUser != null) {
                        try {
                            // Closes the chat screen that may already be open; any exception, such
                            // as when no instance exists, is ignored so the forward still goes
                            // ahead.
                            ChatActivity.activityInstance.finish();
                        }catch (Exception e){
                        }
                        Intent intent = new Intent(ForwardMessageActivity.this, ChatActivity.class);
                        intent.putExtra("userId", selectUser.getUsername());
                        intent.putExtra("forward_msg_id", forward_msg_id);
                        intent.putExtra("user", user.getMobile());
                        // Copies every original extra after the explicit puts, so a key present in
                        // both ends up with the bundle's value.
                        intent.putExtras(bundleData);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            ).show();
        }


}
