/*
 * Reports exceptions to a logging HTTP endpoint and installs process-wide crash handling.
 * syErrorInitApplication wraps the existing default uncaught-exception handler. On each crash it
 * wraps and reports the error through throwErr, logs it and shows a toast. After three seconds it
 * exits the app and then calls the previous handler. throwErr flattens the stack traces into one
 * string and sends it with app, SDK, device and network details, ignoring both the response and
 * any failure.
 */
package com.torritor.sy.sdk.core.fun.error.exce;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.torritor.dependencies.okhttp3.ResponseBody;
import com.torritor.dependencies.retrofit2.Call;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.exception.SySystemUncaughtException;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SyErrorImpl implements SyErrorEvent {

    public final static String TAG = "sy-err";
    private final UtilFactory utilFactory;

    public SyErrorImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    public void syErrorInitApplication(Application application){
        // Captured before being replaced so the crash can still be passed on to it once the SDK's
        // own handling is done.
        Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            SySystemUncaughtException noticeErr = SySystemUncaughtException.make(thread, e, application);
            throwErr(noticeErr);
            Log.e(TAG, "system Uncaught Exception",noticeErr);
            // 主线程崩溃后主 Looper 已停止,提示与退出改在新线程上执行
            SyHandler handler = thread == Looper.getMainLooper().getThread() ? SyHandler.newThread(TAG) : SyHandler.getUi();
            // Posted to the handler chosen above, so the toast is shown on a thread with a running
            // looper.
            handler.post(() -> Toast.makeText(application, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_LONG).show());
            // The 3000 ms delay gives the toast time to appear; the previous handler runs only
            // after exitApp and only if one was installed.
            handler.postDelayed(() -> {
                SyGlobalUtils.syUtil().exitApp(application);
                if(systemHandler != null){ systemHandler.uncaughtException(thread, e); }
            }, 3000L);
        });
    }

    /**
     * 上报异常堆栈到服务器,上报过程中出现的异常会被吞掉
     * @param throwable 异常内容
     */
    @Override
    public void throwErr(Throwable throwable) {
        try {
            String message = throwable.getMessage();
            StringWriter mStringWriter = new StringWriter();
            PrintWriter mPrintWriter = new PrintWriter(mStringWriter);
            // The stack traces of the throwable and of each cause are written into the same
            // buffer.
            throwable.printStackTrace(mPrintWriter);
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(mPrintWriter);
                cause = cause.getCause();
            }
            // Closing flushes the PrintWriter so toString sees the whole trace.
            mPrintWriter.close();
            String err = mStringWriter.toString();


            // Sent asynchronously via enqueue; the callback bodies are empty, so neither a server
            // reply nor a network failure has any effect.
            utilFactory.http().log().throwErr(utilFactory.base().appKey(), utilFactory.base().getAppVersion(), utilFactory.base().getSdkVersion(),
                    Build.MODEL, utilFactory.http().netWorkType(), utilFactory.http().getOperator(), "android", Build.VERSION.RELEASE,
                    err, message).enqueue(new EntityCallback<ResponseBody>() {
                @Override
                public void onResponse(ResponseBody resp) throws Exception {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }catch (Throwable t){
            // Catching Throwable keeps a failure here from escaping the uncaught-exception
            // handler, where it would skip the toast and the delayed exit.
            t.printStackTrace();
        }
    }
}
