// Stand-in: vivo union SDK (plain; sign-in and billing answered locally, callbacks on the main thread).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
