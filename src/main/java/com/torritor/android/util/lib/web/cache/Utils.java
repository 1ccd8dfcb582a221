package com.torritor.android.util.lib.web.cache;

import com.torritor.dependencies.com.google.gson.Gson;
import com.torritor.dependencies.okhttp3.OkHttpClient;
import com.torritor.dependencies.okhttp3.Request;
import com.torritor.dependencies.okhttp3.Response;

import java.io.File;
import java.io.IOException;

import cn.hutool.core.io.FileUtil;
import cn.hutool.crypto.SecureUtil;

/**
 * 网页资源缓存的辅助方法
 */
class Utils {

    static final Gson gson = new Gson();

    private static final OkHttpClient CLIENT = new OkHttpClient();

    static String md5(String text) {
        return SecureUtil.md5(text);
    }

    static Response download(String url) throws IOException {
        return CLIENT.newCall(new Request.Builder().url(url).build()).execute();
    }

    static void write(File file, String content) {
        FileUtil.writeUtf8String(content, file);
    }

    static String toJson(Object object) {
        return gson.toJson(object);
    }
}
