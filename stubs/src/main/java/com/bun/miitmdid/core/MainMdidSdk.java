package com.bun.miitmdid.core;

/**
 * Stand-in (device-id service) for the MSA OAID SDK 1.0.25: site.melradex.yw.utils.mdid.Device only checks that
 * this class exists, to tell version 1.0.25 (ids through {@link MdidSdkHelper}) from the older ones.
 */
public final class MainMdidSdk {

    private MainMdidSdk() {
    }
}
