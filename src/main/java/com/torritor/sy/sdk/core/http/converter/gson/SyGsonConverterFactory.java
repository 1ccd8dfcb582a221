package com.torritor.sy.sdk.core.http.converter.gson;

import com.torritor.dependencies.com.google.gson.Gson;
import com.torritor.dependencies.com.google.gson.JsonParseException;
import com.torritor.dependencies.okhttp3.RequestBody;
import com.torritor.dependencies.okhttp3.ResponseBody;
import com.torritor.dependencies.retrofit2.Converter;
import com.torritor.dependencies.retrofit2.Retrofit;
import com.torritor.dependencies.retrofit2.converter.gson.GsonConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Gson 转换：请求体交给 GsonConverterFactory，返回体转换失败时抛出带原始内容的 {@link RespJsonSyntaxException}
 */
public final class SyGsonConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    private SyGsonConverterFactory(Gson gson) {
        this.gson = gson;
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    public static SyGsonConverterFactory create(Gson gson) {
        return new SyGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) value -> {
            String body = value.string();
            try {
                return gson.fromJson(body, type);
            } catch (JsonParseException e) {
                throw new RespJsonSyntaxException(body, e);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
