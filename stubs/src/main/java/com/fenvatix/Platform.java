// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix;

import com.fenvatix.notifier.ExitNotifier;
import com.fenvatix.notifier.InitNotifier;
import com.fenvatix.notifier.LoginNotifier;
import com.fenvatix.notifier.LogoutNotifier;
import com.fenvatix.notifier.PayNotifier;
import com.fenvatix.notifier.SwitchAccountNotifier;

/** Holds the notifiers the game sets; the adapters call them. */
public class Platform {
    private static final Platform INSTANCE = new Platform();
    private volatile InitNotifier initNotifier;
    private volatile LoginNotifier loginNotifier;
    private volatile SwitchAccountNotifier switchAccountNotifier;
    private volatile LogoutNotifier logoutNotifier;
    private volatile PayNotifier payNotifier;
    private volatile ExitNotifier exitNotifier;
    private volatile boolean debugMode;

    public static Platform getInstance() {
        return INSTANCE;
    }

    public boolean isShowExitDialog() {
        return Channel.adapters().adtSdk().isShowExitDialog();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public void setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) {
        this.switchAccountNotifier = switchAccountNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public void setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }
}
