/*
 * Supplies the fixed metadata key names for the app key, the app secret and the SDK status; each
 * getter returns one of the constants below.
 */
package com.torritor.sy.sdk.core.config.meta;

public class DefaultMetaDataNameFactoryImpl implements MetaDataNameFactory {
    /**
     * Public, so other code can read the key names without an instance.
     */
    public static final String META_DATA_KEY_YW_APP_KEY = "SY_APP_KEY";
    public static final String META_DATA_KEY_APP_SECRET = "SY_APP_SECRET";
    public static final String META_DATA_KEY_SDK_STATUS = "SY_SDK_STATUS";

    @Override
    public String appKeyName() {
        return META_DATA_KEY_YW_APP_KEY;
    }

    @Override
    public String appSecretName() {
        return META_DATA_KEY_APP_SECRET;
    }

    @Override
    public String sdkStatusName() {
        return META_DATA_KEY_SDK_STATUS;
    }
}
