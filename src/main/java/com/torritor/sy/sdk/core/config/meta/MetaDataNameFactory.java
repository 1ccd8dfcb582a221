/*
 * Lets the metadata key names be supplied by an implementation, so they can be changed without
 * touching callers.
 */
package com.torritor.sy.sdk.core.config.meta;

public interface MetaDataNameFactory {

    String appKeyName();

    String appSecretName();

    String sdkStatusName();
}
