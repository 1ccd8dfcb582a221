// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
