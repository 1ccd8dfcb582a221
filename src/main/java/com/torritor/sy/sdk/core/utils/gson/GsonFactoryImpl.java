/*
 * Converts objects to and from JSON with a Gson built anew on every call; that Gson writes null
 * fields explicitly and formats dates as yyyy-MM-dd HH:mm:ss, and the same settings apply to
 * reading and writing.
 */
package com.torritor.sy.sdk.core.utils.gson;

import com.torritor.dependencies.com.google.gson.Gson;
import com.torritor.dependencies.com.google.gson.GsonBuilder;
import com.torritor.dependencies.com.google.gson.reflect.TypeToken;

public class GsonFactoryImpl implements GsonFactory {

    @Override
    public Gson make() {
        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    @Override
    public String toJson(Object object) {
        return make().toJson(object);
    }

    @Override
    public <T> T from(String json, Class<T> type) {
        return make().fromJson(json, type);
    }

    /**
     * The token keeps generic arguments, so a List of a bean type is read into instances of that
     * bean rather than into generic maps.
     */
    @Override
    public <T> T from(String json, TypeToken<T> typeToken) {
        return make().fromJson(json, typeToken.getType());
    }
}
