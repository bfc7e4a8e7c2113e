package com.renrofen.administrator.xiangrongbao.fragment.easefragment;

import com.renrofen.administrator.xiangrongbao.fragment.mainfragment.NewFragment;

/**
 * 主页的消息 tab：就是消息、好友、群组三页的 NewFragment。
 */
public class MessageFragment extends NewFragment {
}
