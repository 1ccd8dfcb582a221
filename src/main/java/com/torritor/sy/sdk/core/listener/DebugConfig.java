/*
 * Describes a source of named debug configurations: getDebugConfigSet lists Config entries,
 * getConfig looks one up by name, and the no-argument getConfig falls back to
 * BuildConfig.DEFAULT_CONFIG.
 */
package com.torritor.sy.sdk.core.listener;

import com.torritor.sy.sdk.core.BuildConfig;

import java.util.List;

public interface DebugConfig {

    class Config implements Comparable<Config> {

        private String aliasName;

        private String config;

        private String sort;

        public String getAliasName() {
            return aliasName;
        }

        public Config setAliasName(String aliasName) {
            this.aliasName = aliasName;
            return this;
        }

        public String getConfig() {
            return config;
        }

        public Config setConfig(String config) {
            this.config = config;
            return this;
        }

        public String getSort() {
            return sort;
        }

        public Config setSort(String sort) {
            this.sort = sort;
            return this;
        }

        @Override
        public String toString() {
            // %S upper-cases the alias but not the config, so alias "dev" with config "a" prints
            // "DEV(a)".
            return String.format("%S(%s)", aliasName, config);
        }

        @Override
        public int compareTo(Config config) {
            // Ordering uses sort when this entry has one and otherwise compares the config
            // strings, so entries without sort are ordered by config.
            if (this.sort != null) {
                return this.sort.compareTo(config.sort);
            }
            return this.config.compareTo(config.config);
        }

    }

    List<Config> getDebugConfigSet();

    Config getConfig(String name);

    default Config getConfig() {
        return getConfig(BuildConfig.DEFAULT_CONFIG);
    }

    void setConfig(String config);

}
