/*
 * Declares a module that shows a stimulate ad for an activity using the given request parameters.
 */
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.RequestParams;
import com.torritor.sy.sdk.core.factory.ModelFactory;

public interface StimulateAdApi extends ModelFactory {
    void showStimulateAd(Activity activity, RequestParams params);
}
