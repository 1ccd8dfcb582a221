package com.torritor.sy.sdk.core.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 构建 Map&lt;String, String&gt;
 */
public final class MapUtil {

    private MapUtil() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private final Map<String, String> map = new LinkedHashMap<>();

        public Builder put(String key, String value) {
            map.put(key, value);
            return this;
        }

        public Map<String, String> build() {
            return map;
        }
    }
}
