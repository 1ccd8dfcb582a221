// Stand-in: vivo union SDK (plain; sign-in and billing answered locally, callbacks on the main thread).
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    /** code: 0 paid, -1 cancelled, -100 unknown, other failed. */
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
