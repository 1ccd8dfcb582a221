/*
 * Declares the data-report module; only reportedData must be implemented, while sdkActive and
 * activeForPermCheck do nothing unless overridden.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.ModelFactory;

public interface DataReport extends ModelFactory {
    void reportedData(Report report, RoleMessage message);

    default void sdkActive(Activity activity) {
    }

    default void activeForPermCheck(Activity activity) {
    }
}
