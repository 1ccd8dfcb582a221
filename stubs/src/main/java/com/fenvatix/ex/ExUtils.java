// Stand-in: QuickSDK aggregator framework (plain; lets the project's code run).
package com.fenvatix.ex;

import android.util.Log;

public final class ExUtils {
    private ExUtils() {
    }

    public static void printThrowableInfo(Throwable t) {
        Log.e("quick.ex", Log.getStackTraceString(t));
    }
}
