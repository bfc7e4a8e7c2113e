/*
 * Asks the server for the newest version, compares its versionCode with the installed one from
 * ApkInfoTool, and offers a download dialog when the server's code is higher. The response is
 * parsed by Publicmethod.parseHttpResult under the version key. Every failure stays silent unless
 * the user started the check.
 */
package com.renrofen.administrator.xiangrongbao.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renrofen.administrator.xiangrongbao.bean.Bean_Response;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 检查更新：向服务器要最新版本，与已安装的版本号比较，有新版本时提示下载
 */
public class CheckAndUpdataUtils {
    private Context context;

    public CheckAndUpdataUtils(Context context) {
        this.context = context;
    }

    /**
     * @param isShowToast 用户手动检查时为 true：已是最新或检查失败时也给出提示；启动时自动检查为 false，只在有新版本时提示
     */
    public void getUpdataInfo(final boolean isShowToast) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/version/getNewVersion.action";
        HttpUtils.Post(url, new HashMap<String, String>(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Bean_Response response = Publicmethod.parseHttpResult(result, "version");
                // Null means the text was empty or could not be parsed, a code other than 200
                // means the server refused, and null data means the version key was missing or
                // JSON null.
                if (response == null || response.getCode() != 200 || response.getData() == null) {
                    if (isShowToast) {
                        Publicmethod.showToast(context, "检查更新失败，请稍后再试");
                    }
                    return;
                }
                try {
                    JSONObject version = new JSONObject(response.getData());
                    // getInt and getString throw JSONException when versionCode, versionName or
                    // downloadUrl is missing, which lands in the catch below; content is read with
                    // optString and may be empty.
                    int versionCode = version.getInt("versionCode");
                    // Only a strictly higher code prompts: server 12 against installed 12 counts
                    // as up to date. If the installed code cannot be read it is 0, so any positive
                    // server code prompts.
                    if (versionCode > ApkInfoTool.getVersionCode(context)) {
                        showUpdataDialog(version.getString("versionName"), version.optString("content"),
                                version.getString("downloadUrl"));
                    } else if (isShowToast) {
                        Publicmethod.showToast(context, "当前已是最新版本");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isShowToast) {
                        Publicmethod.showToast(context, "检查更新失败，请稍后再试");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isShowToast) {
                    Publicmethod.showToast(context, "检查更新失败，请稍后再试");
                }
            }
        });
    }

    /**
     * 提示有新版本；选择更新时用浏览器打开下载地址
     */
    private void showUpdataDialog(String versionName, String content, final String downloadUrl) {
        // Empty or missing content falls back to a generic question.
        String message = TextUtils.isEmpty(content) ? "是否现在更新？" : content;
        Publicmethod.showPromptDialogTwoTitle(context, "发现新版本 " + versionName, message, "立即更新", "以后再说",
                new Publicmethod.DialogListener() {
                    @Override
                    public void confirm() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        // NEW_TASK lets the browser start even when context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }
}
