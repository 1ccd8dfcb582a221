// Stand-in: vivo union SDK (plain; sign-in and billing answered locally, callbacks on the main thread).
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
