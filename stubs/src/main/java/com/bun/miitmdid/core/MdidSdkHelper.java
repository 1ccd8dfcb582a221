package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in (device-id service) for the MSA OAID SDK 1.0.25 entry that site.melradex.yw.utils.mdid.Device calls by
 * reflection. It answers at once through the listener: supported, with ids derived from the device's ANDROID_ID
 * (empty when there is none), and returns the SDK's "result comes through the callback" code.
 */
public class MdidSdkHelper {

    /** The SDK's code for "the ids come through the listener" (MdidWorker.ErrorCode.INIT_ERROR_RESULT_DELAY). */
    private static final int RESULT_DELAY = 1008614;

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.OnSupport(true, new Ids(androidId));
        return RESULT_DELAY;
    }

    private static final class Ids implements IdSupplier {
        private final String androidId;

        Ids(String androidId) {
            this.androidId = androidId;
        }

        private String derive(String kind) {
            if (androidId == null || androidId.isEmpty()) {
                return "";
            }
            return UUID.nameUUIDFromBytes((kind + ":" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
        }

        @Override
        public String getOAID() {
            return derive("oaid");
        }

        @Override
        public String getVAID() {
            return derive("vaid");
        }

        @Override
        public String getAAID() {
            return derive("aaid");
        }
    }
}
