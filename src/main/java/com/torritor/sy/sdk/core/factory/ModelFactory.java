/*
 * Empty marker interface extended by both SdkFactory and ActivityLifecycle.
 */
package com.torritor.sy.sdk.core.factory;

public interface ModelFactory{
}
