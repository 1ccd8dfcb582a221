/*
 * Builds a report of a failed network call. make reads the call's request and puts the URL, time,
 * method, SDK version, request body and failure details into a map. It then serializes the map to
 * JSON as the exception message and keeps the original throwable as the cause.
 */
package com.torritor.sy.sdk.core.exception;

import com.torritor.dependencies.com.google.gson.Gson;
import com.torritor.dependencies.okhttp3.Request;
import com.torritor.dependencies.okhttp3.RequestBody;
import com.torritor.dependencies.okio.Buffer;
import com.torritor.dependencies.retrofit2.Call;
import com.torritor.dependencies.retrofit2.HttpException;
import com.torritor.dependencies.retrofit2.Response;
import com.torritor.sy.sdk.core.BuildConfig;
import com.torritor.sy.sdk.core.http.converter.gson.RespJsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 网络请求失败错误上报 异常
 */
public class SyReqErrorReportException extends Exception {
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance is only used inside a block
     * synchronized on itself.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public SyReqErrorReportException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public static SyReqErrorReportException make(Call call, Throwable throwable) {
        Map<String, Object> map = new HashMap<>();
        Request request = call.request();
        map.put("requestUrl", request.url().toString());
        synchronized (dateFormat) {
            map.put("time", dateFormat.format(System.currentTimeMillis()));
        }
        map.put("method", request.method());
        map.put("apkVersion", BuildConfig.MAVEN_AAR_VERSION);
        try {
            // Writing the body out may throw; the error is only printed, so the report is still
            // built, just without requestBody.
            RequestBody body = request.body();
            if (null != body) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                map.put("requestBody", buffer.readUtf8());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only HTTP errors and JSON parse errors add response fields; any other throwable leaves
        // the map with request data only.
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            map.put("response_type", "http error");
            // A null response is recorded as the code "-1".
            map.put("response_code", String.valueOf(null == response ? -1 : response.code()));
        } else if (throwable instanceof RespJsonSyntaxException) {
            map.put("response_type", "gson format error");
            try {
                map.put("response_body", ((RespJsonSyntaxException) throwable).getResponseBody());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // HashMap has no fixed order, so the keys in the JSON message may come in any order.
        return new SyReqErrorReportException(new Gson().toJson(map), throwable);
    }
}
