/*
 * Process-wide singleton that runs one OAID request at a time, guarded by a one-permit semaphore.
 * asyncOAID takes the permit, queues its listener and starts a thread that calls Device.getDid.
 * Whichever of the OAID callback, an init-failure branch or the finally block first flips that
 * request's AtomicBoolean drains the queue onto the main thread and releases the permit. Callers
 * arriving while a request runs only join the queue, so they share the same result. Init codes are
 * turned into messages and reported, along with errors, to the optional ReqMdidResultListener.
 */
package site.melradex.yw.utils.mdid;

import android.content.Context;
import android.util.Log;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public class MdidWorker {
   public static final String TAG = "utils-mdid-work";
   private final Config config;
   /**
    * Volatile so the unsynchronized first check in instance never sees a partly constructed
    * worker.
    */
   private static volatile MdidWorker mdidWorker;
   /**
    * The permit is held from the start of a request until the first completion path releases it.
    * Callers that fail tryAcquire are queued instead of starting a second request.
    */
   private final Semaphore semaphore = new Semaphore(1);
   private ReqMdidResultListener mdidResultListener;
   private final Queue<Device.MdidResultListener> listeners = new ConcurrentLinkedQueue<>();
   private Thread oaidThread = null;


   public MdidWorker(Config config) {
      this.config = config;
   }

   /**
    * Double-checked locking. The config is used only when the first worker is created; later calls
    * return that worker whatever they pass.
    */
   public static MdidWorker instance(Config config) {
      if (mdidWorker == null) {
         synchronized (MdidWorker.class) {
            if (mdidWorker == null) {
               mdidWorker = new MdidWorker(config);
            }
         }
      }
      return mdidWorker;
   }

   /**
    * 异步获取OAID
    * @param context 安卓上下文
    * @param resultListener OAID结果请参阅{@link Device.MdidResultListener}
    */
   public void asyncOAID(final Context context, final Device.MdidResultListener resultListener) {
      if (semaphore.tryAcquire()) { //非阻塞式尝试获取信号量，可以获取就进行oaid获取
         // Starts the round with an empty queue, so only listeners registered from this point on
         // receive this request's result.
         listeners.clear();
         if (resultListener != null) {
            listeners.add(resultListener);
         }
         // The old thread's own flag is already set once its permit was released. Its sleep
         // interruption is therefore swallowed rather than reported as an error.
         if (oaidThread != null && !oaidThread.isInterrupted()) {
            oaidThread.interrupt();
         }
         //先提前记录调用处的堆栈信息，如果有异常，不然不好找
         final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
         // 本次请求是否已回调，每次请求各用一个，旧请求的线程不会影响新请求
         final AtomicBoolean isCallback = new AtomicBoolean(false);
         oaidThread = new Thread(() -> {
            try {
               // The lambda targets MdidResultListener, because ResultListener has no method and
               // cannot be a lambda target. Device's makeResult therefore delivers only the OAID.
               int res = Device.getDid(context, (String oaid) -> {
                  // 回调类型，不论如何都避免多次返回
                  if (!isCallback.compareAndSet(false, true)) {
                     return;
                  }
                  pollOaidListener(oaid);
                  semaphore.release(1);
               });
               makeResult(res);
               // Any code other than INIT_ERROR_RESULT_DELAY counts as failure. For example, -2 or
               // 1008611 answers every listener with null immediately, unless the callback already
               // fired.
               if (ErrorCode.INIT_ERROR_RESULT_DELAY != res) {
                  Log.e(TAG, "Device 初始化异常");
                  if (isCallback.compareAndSet(false, true)) {
                     pollOaidListener(null);
                     semaphore.release(1);
                  }
                  return;
               }
               try {
                  // Keeps the thread alive for up to waitTime. With the default 2000 ms and a
                  // callback at 500 ms, listeners get the OAID at 500 ms and the finally block
                  // then does nothing.
                  Thread.sleep(config.getWaitTime());
               } catch (InterruptedException e) {
                  //如果是返回后打断，说明委托服务已经被回调了
                  if (!isCallback.get()) {
                     // Rethrowing sends an unanswered interruption through the error report. The
                     // finally block then still answers listeners with null.
                     throw e;
                  }
               }
            }
            catch (Exception e) {
               // Wrapping the failure puts the call-site trace captured before the thread started
               // into the report, rather than the worker thread's trace.
               MdidExcption ex = new MdidExcption(e, stackTrace);
               //异常需要打印出来，不然找不到
               ex.printStackTrace();
               ReqMdidResultListener reqListener = this.mdidResultListener;
               if (reqListener != null) {
                  reqListener.error(ex);
               }
            } finally {
               // Releases the permit if no other path did, so a hung or failed request cannot
               // block later requests.
               if (isCallback.compareAndSet(false, true)) {
                  Log.w(TAG, "事件回调 oaid=null");
                  pollOaidListener(null);
                  semaphore.release(1);
               }
            }
         });
         oaidThread.start();
      }
      else if (resultListener != null) {
         listeners.add(resultListener);
      }
   }

   /**
    * 分发内容
    * @param oaid 得到的OAID
    */
   private void pollOaidListener(String oaid) {
      // Drains every queued listener, posting each onto the main thread. An exception from one
      // listener is reported through ReqMdidResultListener and does not stop the others.
      if (listeners.size() <= 0) {
         return;
      }
      Device.MdidResultListener listener = listeners.poll();
      if (listener == null) {
         return;
      }
      do {
         Device.MdidResultListener finalResultListener = listener;
         Device.UI_HANDLER.post(() -> {
            try {
               finalResultListener.support(oaid);
            }
            catch (Exception e) {
               e.printStackTrace();
               if (mdidResultListener != null) {
                  mdidResultListener.error(e);
               }
            }
         });
         listener = listeners.poll();
      }
      while (listener != null);
   }

   /**
    * -1 is handled before the switch. Any other code not listed, including Device's -2, is
    * reported as unknown. The listener receives the raw code together with the message.
    */
   private void makeResult(int nres) {
      String msg;
      if (nres == -1) {
         msg = "未设定获取id方式/*";
      } else {
         switch (nres) {
            case ErrorCode.INIT_ERROR_RESULT_DELAY:
               msg = "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程";
               break;
            case ErrorCode.INIT_ERROR_MANUFACTURER_NOSUPPORT:
               msg = "不支持的设备厂商";
               break;
            case ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT:
               msg = "不支持的设备";
               break;
            case ErrorCode.INIT_ERROR_LOAD_CONFIGFILE:
               msg = "加载配置文件出错";
               break;
            case ErrorCode.INIT_HELPER_CALL_ERROR:
               msg = "反射调用出错";
               break;
            default:
               msg = "其他未知错误";
               break;
         }
      }
      Log.v(TAG, msg);
      ReqMdidResultListener reqListener = this.mdidResultListener;
      if (reqListener != null) {
         reqListener.requestFinish(nres, msg);
      }
   }

   public static class ErrorCode{
      public static final int INIT_ERROR_BEGIN = 1008610; // 开始

      public static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1008611; //amdid不支持的设备厂商

      public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612; //amdid不支持的设备

      public static final int INIT_ERROR_LOAD_CONFIGFILE = 1008613; //amdid加载配置文件出错

      public static final int INIT_ERROR_RESULT_DELAY = 1008614; //amdid获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程

      public static final int INIT_HELPER_CALL_ERROR = 1008615; //amdid反射调用出错

   }
   /**
    * Returns this for chaining. The listener stays for all later requests on the singleton.
    */
   public MdidWorker setMdidResultListener(ReqMdidResultListener mdidResultListener) {
      this.mdidResultListener = mdidResultListener;
      return this;
   }

   public static class Config {
      /**
       * Default wait of 2000 ms before an unanswered request is resolved with null.
       */
      private long waitTime = 2000;

      /**
       * 获取等待的超时间，应对异步回调的情况
       * @return 超时毫秒
       */
      public long getWaitTime() {
         return waitTime;
      }

      /**
       * 设置等待的超时间，应对异步回调的情况
       * @param waitTime 超时毫秒数
       */
      public Config setWaitTime(long waitTime) {
         this.waitTime = waitTime;
         return this;
      }
   }

   public interface ReqMdidResultListener {
      void error(Exception ex);
      void requestFinish(int code, String msg);
   }
}
