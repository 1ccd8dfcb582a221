/*
 * Serves WebView resource requests from disk when their url fully matches a registered regex, and
 * otherwise defers to the caller's default callback. The first matching request downloads the
 * resource, stores its mime type, charset, status, reason and headers as JSON and its body beside
 * it, both named from the url; later requests replay those two files. Any failure deletes both
 * files and falls back to the default callback.
 */
package com.torritor.android.util.lib.web.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import cn.hutool.core.io.FileUtil;

import com.torritor.dependencies.okhttp3.Headers;
import com.torritor.dependencies.okhttp3.Response;
import com.torritor.dependencies.okhttp3.ResponseBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * WebView 网页资源缓存工具类，支持缓存网页的样式（css）、脚本（js）等请求的 url
 *
 */
public class WebResCache {

    public static final String TAG = "sy-web-cache";
    /**
     * Relative to context.getCacheDir(); both files of every cached url live in this one
     * directory.
     */
    public static final String CACHE_PATH = "web/cache/res/";

    private final List<Pattern> ruleList = new ArrayList<>();

    /**
     * Adds to the rule list rather than replacing it; a url is cached if any added pattern
     * matches.
     */
    public void setRule(Pattern pattern) {
        ruleList.add(pattern);
    }

    /**
     * matches() needs the whole url to fit, so .*\.css rejects a.css?v=1; with no rules nothing is
     * cached.
     */
    boolean checkRule(String url) {

        if (ruleList.isEmpty()) {
            return false;
        }

        for (Pattern pattern : ruleList) {
            if (pattern.matcher(url).matches()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Creates the directory on demand; if it cannot be made, the writes in cache() throw and that
     * method falls back to the default load.
     */
    private File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_PATH);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * 加载网页资源请求
     *
     * @param context                  上下文
     * @param url                      请求的 url
     * @param resGatherDefaultCallback 默认加载方式
     * @return WebResourceResponse
     */
    public WebResourceResponse load(Context context, String url, ResGatherDefaultCallback resGatherDefaultCallback) {

        return loadCheck(context, url, resGatherDefaultCallback);

    }

    /**
     * 加载网页资源请求
     *
     * @param context                  上下文
     * @param request                  资源的请求对象
     * @param resGatherDefaultCallback 默认加载方式回调
     * @return WebResourceResponse
     */
    public WebResourceResponse load(Context context, WebResourceRequest request, ResGatherDefaultCallback resGatherDefaultCallback) {

        return loadCheck(context, request.getUrl().toString(), resGatherDefaultCallback);

    }

    /**
     * 判断是否需要更改资源
     *
     * @param context                  上下文
     * @param url                      资源的 url
     * @param resGatherDefaultCallback 默认的请求返回的网页资源对象
     * @return 该请求需要缓存的网页资源
     */
    private WebResourceResponse loadCheck(Context context, String url, ResGatherDefaultCallback resGatherDefaultCallback) {

        if (isCache(url)) {
            return cache(context, url, resGatherDefaultCallback);
        }

        return resGatherDefaultCallback.defaultInvoke();
    }

    /**
     * 判断是否需要缓存该资源请求
     *
     * @param url 请求的 url
     * @return 是否优先从本地加载
     */
    private boolean isCache(String url) {
        return checkRule(url);
    }

    /**
     * 该继续的请求，走缓存
     * <p>
     * 这里主要是通过读写本地资源的方式来返回该请求的资源
     *
     * @param context                  上下文
     * @param url                      请求的 url
     * @param resGatherDefaultCallback 默认的请求资源
     * @return 该请求的资源
     */
    private synchronized WebResourceResponse cache(Context context, String url, ResGatherDefaultCallback resGatherDefaultCallback) {

        // synchronized lets one cache() run at a time per instance, so two requests for the same
        // url never write its files together. The same key names both files: key K gives K.json
        // for metadata and K.data for the body.
        String key = Utils.md5(url);

        File dir = getCacheDir(context);

        File resFile = new File(dir, key + ".json");

        File dataFile = new File(dir, key + ".data");

        try {

            ResBean res;
            InputStream in;

            // Both files are needed to replay; if only one is left, the resource is downloaded
            // again and both are rewritten.
            if (dataFile.exists() && resFile.exists()) {

                // 读取缓存的网页资源
                try (FileReader reader = new FileReader(resFile)) {
                    res = Utils.gson.fromJson(reader, ResBean.class);
                }

                in = new FileInputStream(dataFile);

                Log.d(TAG, "use cache: " + url);
            } else {
                // 获取缓存网页资源
                res = new ResBean();

                // 使用 okhttp 帮助我们得到网页资源，具体的网页资源是在这里获取的 response.body() 中
                Response response = Utils.download(url);

                // 错误响应不缓存，交给默认方式加载
                if (!response.isSuccessful()) {
                    response.close();
                    // A non-2xx response is closed and never written, so a later request tries the
                    // network again.
                    return resGatherDefaultCallback.defaultInvoke();
                }

                ResponseBody body = response.body();

                int code = response.code();

                Headers headers = response.headers();

                // A body without a content type throws here, which lands in the catch below and
                // falls back.
                Charset encoding = body.contentType().charset();

                // 本地网页资源相关信息记录
                res.setmMimeType(body.contentType().type() + "/" + body.contentType().subtype());

                // With no charset in the content type, the encoding stays null and reaches WebView
                // as null.
                if (encoding != null) {
                    res.setmEncoding(encoding.name());
                }

                res.setmStatusCode(code);

                String reasonPhrase = response.message();

                // The WebResourceResponse constructor used below rejects an empty reason phrase,
                // and okhttp can report an empty message, so a placeholder is stored.
                res.setmReasonPhrase(TextUtils.isEmpty(reasonPhrase) ? "unknown" : reasonPhrase);

                Map<String, String> headerMap = new HashMap<>();

                // Headers.get returns the last value for a name, so repeated headers such as
                // several Set-Cookie lines keep only one.
                for (String name : headers.names()) {
                    headerMap.put(name, headers.get(name));
                }

                res.setmResponseHeaders(headerMap);

                if (!resFile.exists()) {
                    resFile.createNewFile();
                }

                // Metadata is written before the body; if writing the body fails, the catch
                // removes both files so no half entry is reused.
                Utils.write(resFile, Utils.toJson(res));

                if (!dataFile.exists()) {
                    dataFile.createNewFile();
                }

                // 网页资源缓存
                FileUtil.writeFromStream(body.byteStream(), dataFile, true);

                in = new FileInputStream(dataFile);

                Log.d(TAG, "create cache: " + url);
            }

            // 将读取缓存的资源返回给 webview
            return new WebResourceResponse(
                    res.getmMimeType(),
                    res.getmEncoding(),
                    res.getmStatusCode(),
                    res.getmReasonPhrase(),
                    res.getmResponseHeaders(),
                    in
            );

        } catch (Exception e) {

            // Deleting both files clears a corrupt or partial entry, so the next request for this
            // url downloads afresh.
            Log.e(TAG, "cache: 读取缓存异常", e);

            try {
                if (resFile.exists()) {
                    // 存在 resFile 数据，将 resFile 删除重新写入
                    resFile.delete();
                }

                if (dataFile.exists()) {
                    dataFile.delete();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // Reached only after an exception; the default callback then loads the resource as if it
        // were not cached.
        return resGatherDefaultCallback.defaultInvoke();
    }

    /**
     * 本地资源相关的存储实体
     */
    public static class ResBean {

        /**
         * Read back from the .json file with Utils.gson, so renaming these fields can stop
         * existing cache entries from loading their values.
         */
        private String mMimeType;

        private String mEncoding;

        private int mStatusCode;

        private String mReasonPhrase;

        private Map<String, String> mResponseHeaders;

        public String getmMimeType() {
            return mMimeType;
        }

        public ResBean setmMimeType(String mMimeType) {
            this.mMimeType = mMimeType;
            return this;
        }

        public String getmEncoding() {
            return mEncoding;
        }

        public ResBean setmEncoding(String mEncoding) {
            this.mEncoding = mEncoding;
            return this;
        }

        public int getmStatusCode() {
            return mStatusCode;
        }

        public ResBean setmStatusCode(int mStatusCode) {
            this.mStatusCode = mStatusCode;
            return this;
        }

        public String getmReasonPhrase() {
            return mReasonPhrase;
        }

        public ResBean setmReasonPhrase(String mReasonPhrase) {
            this.mReasonPhrase = mReasonPhrase;
            return this;
        }

        public Map<String, String> getmResponseHeaders() {
            return mResponseHeaders;
        }

        public ResBean setmResponseHeaders(Map<String, String> mResponseHeaders) {
            this.mResponseHeaders = mResponseHeaders;
            return this;
        }
    }

    /**
     * 获取资源的默认回调接口
     */
    public interface ResGatherDefaultCallback {
        WebResourceResponse defaultInvoke();
    }


}
