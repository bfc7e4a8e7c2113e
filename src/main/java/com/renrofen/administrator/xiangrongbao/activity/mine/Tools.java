/*
 * Reports whether external storage is mounted for reading and writing.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.os.Environment;

public class Tools{

	// 判断是否装有SDCard
	public static boolean hasSdcard() {
		boolean flag = false;
		String state = Environment.getExternalStorageState(); 
		// A read-only or absent card gives false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			flag = true;
		}
		return flag; 
	}
}
