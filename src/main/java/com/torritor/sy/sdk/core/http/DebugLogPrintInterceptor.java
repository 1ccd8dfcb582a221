/*
 * OkHttp interceptor that passes each request through unchanged and acts only when the call fails
 * with an IOException. It rethrows that exception wrapped in a SyHttpIoException whose message
 * names the method, content type, URL and, for text-like bodies, the URL-decoded body. Successful
 * responses are returned as is.
 */
package com.torritor.sy.sdk.core.http;

import com.torritor.dependencies.okhttp3.HttpUrl;
import com.torritor.dependencies.okhttp3.Interceptor;
import com.torritor.dependencies.okhttp3.MediaType;
import com.torritor.dependencies.okhttp3.Request;
import com.torritor.dependencies.okhttp3.RequestBody;
import com.torritor.dependencies.okhttp3.Response;
import com.torritor.dependencies.okio.Buffer;
import com.torritor.sy.sdk.core.exception.SyHttpIoException;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Arrays;

public class DebugLogPrintInterceptor implements Interceptor {
    public static final String TAG = "sy-http";
    private static final String[] printMediaTypes = {"application/x-www-form-urlencoded", "application/json", "application/text"};

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        try {
            return chain.proceed(request);
        } catch (IOException e) {
            Buffer buffer = new Buffer();
            RequestBody requestBody = request.body();
            String bodyStr = "";
            MediaType mediaType = null;
            // The body is copied only when its type/subtype, ignoring parameters such as charset,
            // is in the list. Other bodies log as an empty string. mediaType prints as "null" when
            // the body or its content type is missing.
            if (requestBody != null && (mediaType = requestBody.contentType()) != null && Arrays.asList(printMediaTypes).contains(mediaType.type() + "/" + mediaType.subtype())) {
                requestBody.writeTo(buffer);
                bodyStr = buffer.readUtf8();
                try {
                    bodyStr = URLDecoder.decode(bodyStr, "utf-8");
                } catch (IllegalArgumentException ignored) {
                    // 非编码内容（如 JSON 中的 %）按原文输出
                }
            }
            throw new SyHttpIoException(String.format("request [%s %s]%s : \nrequestBody: %s", request.method(), String.valueOf(mediaType), url.toString(), bodyStr), e);
        }
    }
}
