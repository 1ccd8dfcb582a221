/*
 * Wraps an Android Handler, optionally with the HandlerThread that owns its looper. Each post
 * wraps the runnable in an exception-reporting proxy, and a weak map from the caller's runnable to
 * its proxy lets removeCallbacks find the object the handler actually holds. Without an owned
 * thread the handler counts as alive and quit does nothing.
 */
package com.torritor.sy.sdk.core.utils.sync;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.torritor.sy.sdk.core.SyGlobalUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class SyHandler {

    private final Handler handler;
    private HandlerThread handlerThread;
    /**
     * Weak keys drop an entry once the caller releases its runnable. Posting the same runnable
     * twice replaces the entry, so removeCallbacks then removes only the latest proxy.
     */
    private final Map<Runnable, WeakReference<Runnable>> runnableMap = Collections.synchronizedMap(new WeakHashMap<>());


    public SyHandler(Handler handler) {
        this.handler = handler;
    }

    public SyHandler(Handler handler, HandlerThread handlerThread) {
        this.handler = handler;
        this.handlerThread = handlerThread;
    }

    public static SyHandler get() {
        // Uses the calling thread's looper; Android throws if that thread has none.
        return new SyHandler(new Handler());
    }

    public static SyHandler get(Looper looper) {
        return new SyHandler(new Handler(looper));
    }

    public static SyHandler getUi() {
        return new SyHandler(new Handler(Looper.getMainLooper()));
    }

    public static SyHandler newThread(String threadName) {
        return new Builder(threadName).buildAndStart();
    }

    public static Builder newThreadBuilder(String threadName) {
        return new Builder(threadName);
    }

    /**
     * quit drops all pending messages, while quitSafely below still runs those already due.
     */
    public final void quit() {
        if (null != handlerThread) {
            handlerThread.quit();
        }
    }

    public final void quitSafely() {
        if (null != handlerThread) {
            handlerThread.quitSafely();
        }
    }

    private SyHandlerRunnableProxy makeRunnable(Runnable runnable) {
        SyHandlerRunnableProxy r = new SyHandlerRunnableProxy(runnable);
        runnableMap.put(runnable, new WeakReference<>(r));
        return r;
    }

    private Runnable getRunnable(Runnable runnable) {
        WeakReference<Runnable> r = runnableMap.get(runnable);
        if (null == r) {
            return null;
        }
        return r.get();
    }

    public final void post(Runnable r) {
        handler.post(makeRunnable(r));
    }


    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(makeRunnable(r), delayMillis);
    }

    public final boolean postAtTime(Runnable r, long uptimeMillis) {
        return handler.postAtTime(makeRunnable(r), uptimeMillis);
    }

    public final void removeMessages(int what, Object obj) {
        handler.removeMessages(what, obj);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removeCallbacks(Runnable r) {
        // If the runnable was never posted here, or its proxy was already collected, the lookup
        // yields null.
        handler.removeCallbacks(getRunnable(r));
    }

    public boolean isAlive() {
        return null == handlerThread || handlerThread.isAlive();
    }

    public boolean isInterrupted() {
        return null != handlerThread && handlerThread.isInterrupted();
    }

    public static class SyHandlerRunnableProxy implements Runnable {
        private final Runnable r;

        public SyHandlerRunnableProxy(Runnable r) {
            this.r = r;
        }

        @Override
        public void run() {
            // Only Exception is caught, so an Error still reaches the looper; caught ones are
            // printed and passed to the SDK event reporter.
            try {
                this.r.run();
            } catch (Exception e) {
                e.printStackTrace();
                SyGlobalUtils.event().throwErr(e);
            }
        }
    }

    public static class Builder {
        private final HandlerThread thread;

        public Builder(String threadName) {
            thread = new HandlerThread(threadName);
        }

        /**
         * Must be called before buildAndStart, because a thread's daemon flag cannot change once
         * it has started.
         */
        public Builder setDaemon(boolean daemon) {
            thread.setDaemon(daemon);
            return this;
        }


        public SyHandler buildAndStart() {
            thread.start();
            // getLooper waits until the started thread has prepared its looper, so the handler is
            // never built without one.
            return new SyHandler(new Handler(thread.getLooper()), thread);
        }
    }
}
