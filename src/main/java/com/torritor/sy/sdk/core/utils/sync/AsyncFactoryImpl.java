/*
 * Sends UI work to a main-looper handler, runs submitted tasks on a two-thread scheduled pool and
 * starts a new handler thread for each newAsyncHandler call.
 */
package com.torritor.sy.sdk.core.utils.sync;

import com.torritor.sy.sdk.core.factory.UtilFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public class AsyncFactoryImpl implements AsyncFactory {
    private final UtilFactory utilFactory;
    /**
     * Built on the main looper, so uiThread runs work on the UI thread with exceptions reported
     * rather than thrown.
     */
    private final SyHandler MAIN_HANDLER = SyHandler.getUi();
    private final ScheduledExecutorService scheduledExecutorService;

    public AsyncFactoryImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
        // Both submit overloads and getScheduled share these two threads, so a third long task
        // waits until one of the first two finishes.
        scheduledExecutorService = Executors.newScheduledThreadPool(2);
    }

    @Override
    public ScheduledExecutorService getScheduled() {
        return scheduledExecutorService;
    }

    @Override
    public void uiThread(Runnable runnable) {

        MAIN_HANDLER.post(runnable);
    }

    @Override
    public SyHandler mainUiHandler() {
        return MAIN_HANDLER;
    }

    @Override
    public SyHandler newAsyncHandler(String threadName) {
        // Each call starts a new thread; the caller owns it and ends it with quit or quitSafely.
        return SyHandler.newThread(threadName);
    }

    @Override
    public SyHandler.Builder newAsyncHandlerBuilder(String threadName) {
        return SyHandler.newThreadBuilder(threadName);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        return scheduledExecutorService.submit(runnable);
    }

    @Override
    public <T> Future<T> submit(Callable<T> callable) {
        return scheduledExecutorService.submit(callable);
    }
}
