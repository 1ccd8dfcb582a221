/*
 * Signal with no arguments, called once initialization has finished.
 */
package com.torritor.sy.sdk.core.listener;

public interface InitCallback {


    void initFinish();

}
