// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String message, String trace);
}
