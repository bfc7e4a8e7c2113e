/*
 * Hosts the EaseChatFragment for one conversation and answers its callbacks. initViews reuses a
 * restored fragment or creates one with the chat type, target id and optional message from the
 * intent; initEvents then sets the forward listener that opens ForwardActivity. A long press on a
 * bubble stores the message and opens ContextMenuActivity for a result, which onActivityResult
 * turns into copy, delete or a forward of that stored message. The group detail screen is also
 * opened for a result, and a clear-chat result closes this screen.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.renrofen.administrator.xiangrongbao.ChactUi.ContextMenuActivity;
import com.renrofen.administrator.xiangrongbao.ChactUi.ForwardMessageActivity;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.chat.ForwardActivity;
import com.renrofen.administrator.xiangrongbao.activity.chat.GroupSettingActivity;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.base.Config;

/**
 * 聊天页面
 *
 */
public class ChatActivity extends BaseActivity implements EaseChatFragment.EaseChatFragmentHelper {
	/**
	 * Set to the newest instance in onCreate and set to null in onDestroy.
	 */
	public static ChatActivity activityInstance;
	EaseChatFragment chatFragment;
	
	/**
	 * Request codes that onActivityResult uses to tell the group detail result from the context
	 * menu result.
	 */
	private final static int REQUEST_CODE_GROUP_DETAIL = 13;
	private final static int REQUEST_CODE_CONTEXT_MENU = 14;
	/**
	 * The message whose bubble was long-pressed, which the context menu's forward hands on.
	 */
	private EMMessage contextMenuMessage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		activityInstance = this;
		initViews();
		initEvents();
	}
	@Override
	protected void initViews() {
		super.initViews();
		// After recreation the restored fragment is kept, and only its listener is set again,
		// since a restored fragment is a new object without one.
		if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof EaseChatFragment) {
			chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
			chatFragment.setChatFragmentListener(this);
			return;
		}
		chatFragment = new EaseChatFragment();
		chatFragment.setChatFragmentListener(this);//设置监听

		Bundle args = new Bundle();

		// Chat type from the intent; single chat when absent.
		args.putInt(EaseConstant.EXTRA_CHAT_TYPE, getIntent().getIntExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE));

		args.putString(EaseConstant.EXTRA_USER_ID, getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID));

		// getExtras is null when the intent has no extras, and then TO, FROM and MSG are left out
		// of the arguments.
		if (getIntent().getExtras()!=null){
			args.putString("TO", getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID));
			args.putString("FROM", getIntent().getStringExtra("user"));
			args.putParcelable("MSG", getIntent().getExtras().getParcelable("MSG"));
		}

		chatFragment.setArguments(args);
		// The fragment is added only when none was restored, so recreating the activity reuses
		// the existing one.
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
	}

	@Override
	protected void initEvents() {
		super.initEvents();
		//自定义转发
		chatFragment.setForwordListenter(new EaseChatFragment.ForwordListenter() {
			@Override
			public void forwording(EMMessage message) {
				Intent intent = new Intent(ChatActivity.this,ForwardActivity.class);
				intent.putExtra("forward_msg_id",getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID));
				Bundle bundle = new Bundle();
				bundle.putParcelable("MSG",message);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityInstance = null;
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onSetMessageAttributes(EMMessage message) {}


	/**
	 * enter to group detail
	 */
	@Override
	public void onEnterToChatDetails() {
		// Only group chats open the detail screen; a single chat is assumed when no type was
		// given.
		if (getIntent().getIntExtra(EaseConstant.EXTRA_CHAT_TYPE,EaseConstant.CHATTYPE_SINGLE) == EaseConstant.CHATTYPE_GROUP) {
			// Only an empty id string is reported as group not found.
			if ("".equals(getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID))) {
				Toast.makeText(this, R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
			} else {
				// Opened for a result so that a clear-chat reply can close this screen.
				startActivityForResult(new Intent(this, GroupSettingActivity.class).putExtra("groupId",getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID)),REQUEST_CODE_GROUP_DETAIL);
			}
		}
	}

	@Override
	public void onAvatarClick(String username) {
		//头像点击事件
	}

	@Override
	public void onAvatarLongClick(String username) {
		//头像长按事件
	}

	@Override
	public boolean onMessageBubbleClick(EMMessage message) {
		//消息框点击事件，如需覆盖，return true
		return false;
	}

	@Override
	public void onMessageBubbleLongClick(EMMessage message) {
		contextMenuMessage = message;

		// ischatroom is true only when the chat type is chatroom.
		startActivityForResult(new Intent(this, ContextMenuActivity.class).putExtra("message", message)
						.putExtra("ischatroom", getIntent().getIntExtra(EaseConstant.EXTRA_CHAT_TYPE,EaseConstant.CHATTYPE_SINGLE) == EaseConstant.CHATTYPE_CHATROOM),
				REQUEST_CODE_CONTEXT_MENU);
	}

	@Override
	public boolean onExtendMenuItemClick(int itemId, View view) {
		return false;
	}

	@Override
	public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
		return null;
	}

 @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
     super.onActivityResult(requestCode, resultCode, data);
     // Maps the menu's result code to an action on the fragment; other codes do nothing.
     if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
            case ContextMenuActivity.RESULT_CODE_COPY: // 复制消息
 					chatFragment.copy();
            break;
           case ContextMenuActivity.RESULT_CODE_DELETE: //删除消息
 					chatFragment.delete();
            break;

           // Forwards contextMenuMessage, the bubble stored at long press. This case has no break
           // and falls into default, which only breaks.
           case ContextMenuActivity.RESULT_CODE_FORWARD: //转发消息
				Intent intent = new Intent(this, ForwardMessageActivity.class);
				intent.putExtra("forward_msg_id", getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID));
				intent.putExtra("MSG", contextMenuMessage);
				startActivity(intent);
            default:
             break;
            }
     } else if (requestCode == REQUEST_CODE_GROUP_DETAIL && resultCode == Config.RESUL_CLEAR_CHAT) {
               finish();
      }
   }

	//自定义转发
	public void gotoForward(){
		// Opens the forward screen with the conversation id but without an MSG extra.
		Intent intent = new Intent(this, ForwardMessageActivity.class);
		intent.putExtra("forward_msg_id", getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID));
		startActivity(intent);
	}
}
