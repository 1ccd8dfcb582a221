/*
 * Events that @SyLifecycle methods register for and that Lifecycle.invoke dispatches one at a
 * time.
 */
package com.torritor.sy.sdk.core.utils.lifecycle;

public enum SyLifeType {

    initActivity,
    onCreate,
    onStart,
    onResume,
    onPause,
    onStop,
    onRestart,
    onDestroy,
    onNewIntent,
    onActivityResult,
    onRequestPermissionsResult,
    onConfigurationChanged,
    onBackPressed,
}
