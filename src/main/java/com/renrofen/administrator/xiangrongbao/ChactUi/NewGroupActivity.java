package com.renrofen.administrator.xiangrongbao.ChactUi;

import com.renrofen.administrator.xiangrongbao.activity.chat.CreateGroupActivity;

/**
 * 新建群组：群组列表和消息页的“新建群组”入口，就是选好友建群的 CreateGroupActivity。
 * The callers reload their group list on any result.
 */
public class NewGroupActivity extends CreateGroupActivity {
}
