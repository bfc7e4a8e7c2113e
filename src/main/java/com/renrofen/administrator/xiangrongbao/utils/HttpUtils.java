/*
 * Thin wrappers that turn a map into xUtils RequestParams and post them. Each returns the
 * Cancelable so callers can abort the request, and results go to the given callback.
 */
package com.renrofen.administrator.xiangrongbao.utils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * 网络请求工具（xUtils3）
 */
public class HttpUtils {

    /**
     * 表单 POST 请求
     */
    public static <T> Callback.Cancelable Post(String url, Map<String, String> map, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        // A null map sends a POST with no body fields.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        return x.http().post(params, callback);
    }

    /**
     * 上传文件：值为 File 的参数作为文件上传，其余作为普通字段
     */
    public static <T> Callback.Cancelable UpLoadFile(String url, Map<String, Object> map, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        // Multipart is forced on so that files and text fields travel in one body.
        params.setMultipart(true);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                // Null values are dropped, and other values that are not a File are sent as their
                // String.valueOf text, so Integer 5 goes out as "5".
                if (value instanceof File) {
                    params.addBodyParameter(entry.getKey(), (File) value);
                } else if (value != null) {
                    params.addBodyParameter(entry.getKey(), String.valueOf(value));
                }
            }
        }
        return x.http().post(params, callback);
    }
}
