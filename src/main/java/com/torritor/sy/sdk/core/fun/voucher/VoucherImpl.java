/*
 * Fetches the current user's voucher list from the platform API and caches it as a Gson JSON
 * string in SharedPreferences under a fixed key. checkVoucher enqueues the request, and the cache
 * is written in the callback, which EntityCallback runs on the main handler. getVoucherContent
 * only reads that cache, so it returns an empty string until a non-null list has been stored.
 */
package com.torritor.sy.sdk.core.fun.voucher;

import android.content.SharedPreferences;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyVoucherShowListReq;
import com.torritor.sy.sdk.core.http.entity.VoucherMessage;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.util.List;

public class VoucherImpl implements VoucherEvent {
    public static final String TAG = "sy-voucher";
    public static final String VOUCHER_LIST_KEY ="sy-model-Voucher_list_key";

    private final UtilFactory utilFactory;

    public VoucherImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    private SharedPreferences sp() {
        return utilFactory.activity().sp(TAG);
    }

    @Override
    public void checkVoucher() {
        // User id and access token come from the stored user info; a null user info throws here
        // before any request is sent.
        SyUserInfo userInfo = utilFactory.config().getUserInfo();
        utilFactory.http().sy().checkVoucher(
                new SyVoucherShowListReq().setUserId(userInfo.getUserId())
                        .setAppKey(utilFactory.base().appKey())
                        .setSdkVersion(utilFactory.base().getSdkVersion())
                        .setAccessToken(userInfo.getAccessToken())).enqueue(
                new EntityCallback<SyResp<List<VoucherMessage>>>() {
                    @Override
                    public void onResponse(SyResp<List<VoucherMessage>> resp) throws Exception {
                        List<VoucherMessage> list = resp.getContent();
                        // A null content keeps the previously cached list rather than clearing it,
                        // while an empty list overwrites it with "[]".
                        if (list != null) {
                            sp().edit().putString(VOUCHER_LIST_KEY, utilFactory.gson().toJson(list)).apply();
                        }
                    }
                }
        );
    }

    @Override
    public String getVoucherContent() {
        return sp().getString(VOUCHER_LIST_KEY, "");
    }
}
