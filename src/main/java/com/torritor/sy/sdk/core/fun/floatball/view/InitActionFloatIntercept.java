/*
 * Callback interface whose single method receives an ActionFloatView to act on.
 */
package com.torritor.sy.sdk.core.fun.floatball.view;

public interface InitActionFloatIntercept {

    void intercept(ActionFloatView floatView);
}
