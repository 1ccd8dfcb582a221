/*
 * Contract for JSON conversion: obtain a Gson, write objects as JSON, and read JSON back by class
 * or by type token.
 */
package com.torritor.sy.sdk.core.utils.gson;

import com.torritor.dependencies.com.google.gson.Gson;
import com.torritor.dependencies.com.google.gson.reflect.TypeToken;

public interface GsonFactory {

    Gson make();

    String toJson(Object object);

    <T> T from(String json, Class<T> type);
    <T> T from(String json, TypeToken<T> typeToken);
}
