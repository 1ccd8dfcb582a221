// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.notifier;

import com.fenvatix.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
