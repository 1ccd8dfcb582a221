/*
 * Counts asynchronous init steps and fires a callback once they have all finished or a timeout
 * passes. Each register call raises the count and returns a finish handle that releases one
 * semaphore permit. invokeCallback waits on a daemon handler for as many permits as were
 * registered, up to 10 seconds, then posts initFinish to the UI handler.
 */
package com.torritor.sy.sdk.core.config;

import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.InitCallback;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class InitRegister {
  public static final String TAG = "sy-init-event";

  private final    UtilFactory    utilFactory;
  private final    SyHandler      handler;
  /**
   * Starts with zero permits. Permits come only from finish handles, so calling one handle twice
   * supplies two.
   */
  private final    Semaphore      semaphore      = new Semaphore(0);
  private final    AtomicInteger  registerCount  = new AtomicInteger(0);


  public InitRegister(UtilFactory utilFactory) {
    this.utilFactory = utilFactory;
    this.handler = utilFactory.async().newAsyncHandlerBuilder("sy-init-callback").setDaemon(true).buildAndStart();
  }

  public RegisterEventFinish register(String msg){
    final long start = System.currentTimeMillis();
    registerCount.getAndIncrement();
    Log.d(TAG, String.format("[注册初始化事件：%s]", msg));
    // A step that never calls finish makes invokeCallback wait the full timeout.
    return () -> {
      final Long elapsed = System.currentTimeMillis() - start;
      Log.d(TAG, String.format("[完成初始化事件：%s %d ms]", msg, elapsed));
      semaphore.release(1);
    };
  }


  public void invokeCallback(final InitCallback callback){
    handler.post(() -> {
      if (registerCount.get() == 0){
        // When nothing is registered, the callback is posted at once with no wait.
        SyHandler.getUi().post(callback::initFinish);
        return;
      }
      try {
        // The count is read when the wait begins, so steps registered later are not waited for. A
        // false result (timeout) is only logged, and the callback still runs.
        final boolean result = semaphore.tryAcquire(registerCount.get(), 10, TimeUnit.SECONDS);
        Log.d(TAG, "init result : " + result);
      } catch (InterruptedException e) {
        e.printStackTrace();
        SyGlobalUtils.event().throwErr(new SyException("初始化异常", e));
      }finally {
        // The count goes back to zero after the wait, so a later invokeCallback with no new
        // registrations calls back at once.
        registerCount.set(0);
      }
      SyHandler.getUi().post(callback::initFinish);
    });
  }

  public interface RegisterEventFinish {
    void finish();
  }
}
