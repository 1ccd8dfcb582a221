// Stand-in: vivo union SDK (plain; sign-in and billing answered locally, callbacks on the main thread).
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

public class VivoPayInfo {
    private final Map<String, String> values;

    private VivoPayInfo(Map<String, String> values) {
        this.values = values;
    }

    String get(String key) {
        return values.get(key);
    }

    public static class Builder {
        private final Map<String, String> values = new HashMap<>();

        private Builder put(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder setAppId(String v) {
            return put("appId", v);
        }

        public Builder setCpOrderNo(String v) {
            return put("cpOrderNo", v);
        }

        public Builder setExtInfo(String v) {
            return put("extInfo", v);
        }

        public Builder setNotifyUrl(String v) {
            return put("notifyUrl", v);
        }

        /** In fen. */
        public Builder setOrderAmount(String v) {
            return put("orderAmount", v);
        }

        public Builder setProductDesc(String v) {
            return put("productDesc", v);
        }

        public Builder setProductName(String v) {
            return put("productName", v);
        }

        public Builder setBalance(String v) {
            return put("balance", v);
        }

        public Builder setVipLevel(String v) {
            return put("vipLevel", v);
        }

        public Builder setRoleLevel(String v) {
            return put("roleLevel", v);
        }

        public Builder setParty(String v) {
            return put("party", v);
        }

        public Builder setRoleId(String v) {
            return put("roleId", v);
        }

        public Builder setRoleName(String v) {
            return put("roleName", v);
        }

        public Builder setServerName(String v) {
            return put("serverName", v);
        }

        public Builder setVivoSignature(String v) {
            return put("vivoSignature", v);
        }

        public Builder setExtUid(String v) {
            return put("extUid", v);
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(new HashMap<>(values));
        }
    }
}
