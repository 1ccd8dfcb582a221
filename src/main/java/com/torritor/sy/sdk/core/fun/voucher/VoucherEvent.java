/*
 * Contract for fetching the voucher list and reading its cached content.
 */
package com.torritor.sy.sdk.core.fun.voucher;

import com.torritor.sy.sdk.core.fun.SyEventCallback;

public interface VoucherEvent extends SyEventCallback {

    /**
     * 检查代金券
     */
    void checkVoucher();

    String getVoucherContent();
}
