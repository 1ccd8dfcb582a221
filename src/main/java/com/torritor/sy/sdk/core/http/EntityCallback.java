/*
 * Base Retrofit callback that moves every result onto the main handler and passes only the decoded
 * body to subclasses through onResponse(T). A successful response is first screened for an
 * expired-token code, which logs the user out and goes to onFailure instead. Exceptions thrown by
 * the subclass also go to onFailure. onFailure reports the error through the global event handler
 * and logs it by kind. An optional RegisterEventFinish is finished after the subclass handles the
 * body, or inside onFailure otherwise.
 */
package com.torritor.sy.sdk.core.http;

import android.util.Log;
import android.widget.Toast;

import com.torritor.dependencies.retrofit2.Call;
import com.torritor.dependencies.retrofit2.Callback;
import com.torritor.dependencies.retrofit2.HttpException;
import com.torritor.dependencies.retrofit2.Response;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.config.InitRegister;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.exception.SyHttpIoException;
import com.torritor.sy.sdk.core.exception.SyReqErrorReportException;
import com.torritor.sy.sdk.core.http.converter.gson.RespJsonSyntaxException;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.io.IOException;
import java.util.Locale;

/**
 * 实体类回调
 */
public abstract class EntityCallback<T> implements Callback<T> {
    private static final String TAG = DebugLogPrintInterceptor.TAG;
    protected final SyHandler MAIN_HANDLER = WebRequestFactoryImpl.MAIN_HANDLER;

    /**
     * 默认在主线程
     */
    protected final SyHandler HANDLER = MAIN_HANDLER;

    private InitRegister.RegisterEventFinish eventRegister;

    public EntityCallback() {
    }

    public EntityCallback(InitRegister.RegisterEventFinish eventRegister) {
        this.eventRegister = eventRegister;
    }

    /**
     * Runs the call synchronously on the calling thread, then feeds the same paths as an enqueued
     * call, so results still arrive on the main handler.
     */
    public static <T> void execute(Call<T> call, EntityCallback<T> entityCallback) {
        try {
            final Response<T> response = call.execute();
            // Only status 200 counts as success here. For example, a 204 goes to onFailure as a
            // SyHttpIoException carrying code and message, whereas onResponse itself accepts any
            // 2xx.
            if (200 == response.code()) {
                entityCallback.onResponse(call, response);
            } else {
                entityCallback.onFailure(call, new SyHttpIoException(String.format(Locale.CHINA, "code:%d msg:%s", response.code(), response.message())));
            }
        } catch (IOException e) {
            entityCallback.onFailure(call, e);
        }
    }

    // 正常获取结果  回调结果到子类实现的onResponse(T body) throws Exception;
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        MAIN_HANDLER.post(() -> {
            if (response.isSuccessful()) {
                try {
                    final T body = response.body();
                    // On a token error, onFailure has already been scheduled, so neither the
                    // subclass nor the success-path finish runs.
                    if (tokenStatusCheck(call, body)) return;
                    onResponse(body);
                    if (eventRegister != null) {
                        try {
                            eventRegister.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the subclass are reported like network failures, which also
                    // finishes eventRegister.
                    onFailure(call, e);
                }
            } else {
                onFailure(call, new SyHttpIoException(new HttpException(response)));
            }
        });
    }

    private boolean tokenStatusCheck(Call<T> call, T body) {
        if (body instanceof SyResp) {
            Integer ret = ((SyResp<?>) body).getRet();
            // Ret values 501 through 504 mean an invalid token. For example, ret 502 logs out,
            // fails the call and shows the expired-login toast. Values 500 and 505 pass through to
            // the subclass.
            if (ret != null && ret > 500 && ret < 505) {
                SyGlobalUtils.event().logout(false, true);
                onFailure(call, new SyException("token 异常，需要重新登录"));
                // The toast is posted separately to the UI handler, and any exception it throws is
                // only printed.
                SyHandler.getUi().post(() -> {
                    try {
                        Toast.makeText(SyGlobalUtils.syUtil().application(), "登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                return true;
            }
        }
        return false;
    }

    // 正常获取结果
    public abstract void onResponse(T body) throws Exception;

    // 请求失败
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        MAIN_HANDLER.post(() -> {
            // Finishing comes before reporting, so the registered step is released whatever kind
            // of error arrives.
            if (eventRegister != null) {
                try {
                    eventRegister.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Reporting errors are swallowed so the log lines below still run.
                SyReqErrorReportException exception = SyReqErrorReportException.make(call, t);
                SyGlobalUtils.event().throwErr(exception);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (t instanceof HttpException) {
                final HttpException exception = (HttpException) t;
                final Response<?> response = exception.response();
                // An HttpException may carry no response, so the code and URL are logged only when
                // one exists.
                if (response == null) {
                    Log.e(TAG, "http异常:", t);
                } else {
                    Log.e(TAG, "http异常:[" + response.code() + "]" + call.request().url(), t);
                }
            } else if (t instanceof RespJsonSyntaxException) {
                // Conversion failures log the raw response body, which shows exactly what the
                // converter could not parse.
                String msg = "格式转换异常：\n" +
                        "url:" + call.request().url();
                final String responseBody = ((RespJsonSyntaxException) t).getResponseBody();
                Log.e(TAG, msg + ("\nresult body:" + responseBody), t);
            } else {
                Log.e(TAG, "请求异常", t);
            }
        });
    }
}
