package com.renrofen.administrator.xiangrongbao.activity.goldcoins;

import com.renrofen.administrator.xiangrongbao.activity.mine.Activity_WithDrawal;

/**
 * 金币提现：我的金币页的提现入口，就是余额提现页面 Activity_WithDrawal。
 */
public class PullGoldActivity extends Activity_WithDrawal {
}
