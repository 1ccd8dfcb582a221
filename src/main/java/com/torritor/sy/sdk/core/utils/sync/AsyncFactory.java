/*
 * Hands out the SDK's threads: the main UI handler, new background handler threads and a shared
 * scheduled pool for submitted tasks.
 */
package com.torritor.sy.sdk.core.utils.sync;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 异步工具
 * 可以管理所有的线程，这里的一般分为两类，一类是主线程（ui），一类是后台线程（async）
 */
public interface AsyncFactory {

    ScheduledExecutorService getScheduled();

    SyHandler mainUiHandler();

    SyHandler newAsyncHandler(String threadName);

    /**
     * Unlike newAsyncHandler, the builder's thread is not started yet.
     */
    SyHandler.Builder newAsyncHandlerBuilder(String threadName);

    Future<?> submit(Runnable runnable);

    <T> Future<T> submit(Callable<T> callable);

    void uiThread(Runnable runnable);
}
