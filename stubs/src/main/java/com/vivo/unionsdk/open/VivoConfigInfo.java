// Stand-in: vivo union SDK (plain; sign-in and billing answered locally, callbacks on the main thread).
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    private boolean passPrivacy;

    public VivoConfigInfo setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
        return this;
    }
}
