/*
 * Hosts the H5 game page in a WebView and drives its start-up. After the SDK splash and the
 * user-protocol screen, it may ask for permissions, then initialises and activates the SDK,
 * fetches the game URL from the server and loads it. WebMethodGroup, built over the WebView and
 * its two login APIs, is registered on the WebView and also receives app-market login results.
 * Selected activity callbacks are forwarded to the H5SdkApi instance, and an accelerometer
 * listener notifies the page of device flips while a float view exists.
 */
package com.torritor.h5.core;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import cn.hutool.crypto.digest.MD5;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.torritor.h5.core.bean.H5WebInit;
import com.torritor.h5.core.web.H5WebChromeClient;
import com.torritor.h5.core.web.H5WebView;
import com.torritor.h5.core.web.H5WebViewClient;
import com.torritor.h5.core.web.H5WebViewLoginApi;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.factory.model.AppExit;
import com.torritor.sy.sdk.core.fun.floatball.sensor.SensorTurnListener;
import com.torritor.sy.sdk.core.fun.floatball.view.ActionFloatView;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyClientUrlConfigReq;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.plugin.am.SyAmProtocol;
import com.torritor.sy.sdk.core.web.login.WebViewLoginApi;
import com.torritor.sy.sdk.plugin.propocol.view.OnUserProtocolResponseListener;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import java.io.File;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = "h5-main";
    private static final String APP_CACHE_DIRNAME = "web_cache";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private H5WebView webView;

    private WebMethodGroup methodGroup;
    private Api api;
    private ProgressDialog progressDialog;

    private H5SdkApi instance;

    private H5WebViewLoginApi h5LoginApi;

    private SensorTurnListener shakeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 保持屏幕常亮
        Window window = getWindow();
        // The screen is kept on for the whole time this activity's window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The instance is stored in a field because later callbacks and initAndLoad forward to it.
        // Lifecycle registration happens before anything else uses it.
        instance = H5SDK.getInstance();
        // 注册监听activity生命周期
        instance.registerLifecycle(this);

        // 配置
        api = Api.create();
        // setContentView must run before findViewById, or the WebView lookup would find nothing.
        setContentView(R.layout.sy_h5_activity_main);
        // 初始化
        webView = findViewById(R.id.main_web_container);
        // Both login APIs are created from the same WebView and shared with WebMethodGroup;
        // h5LoginApi is also kept for the web client and for initAndLoad.
        WebViewLoginApi webLoginApi = webView.create(WebViewLoginApi.class);
        h5LoginApi = webView.create(H5WebViewLoginApi.class);
        methodGroup = new WebMethodGroup(this, webView, webLoginApi, h5LoginApi);
        // 应用市场登录回调
        AppMarket.singleInstance().preloadAppMarketLoginCallback(methodGroup::amLoginCallback);

        // 加载完成回调
        webView.setPageLoadFinish(this::webLoadFinish);
        // 信息响应设置
        webView.setWebChromeClient(new H5WebChromeClient(webView, this));

        // H5 请求
        webView.setWebViewClient(new H5WebViewClient(webView, h5LoginApi));

        // The WebView's database and app-cache paths both point at files/web_cache inside the
        // app's private storage.
        WebSettings settings = webView.getSettings();
        File cacheDir = new File(getFilesDir(), APP_CACHE_DIRNAME);
        String path = cacheDir.getAbsolutePath();
        settings.setDatabasePath(path);
        settings.setAppCachePath(path);

        webView.register(methodGroup);

        // Called after the WebView is fully configured, because the flip listener calls a handler
        // on it.
        startShakeListener(webView);

        // Start-up order is splash, then the protocol screen, then the agree branch below, which
        // alone leads to initAndLoad.
        instance.showSplashView(this, () -> {
            protocol(new OnUserProtocolResponseListener() {
                @Override
                public void agree() {
                    // 加个等待进度
                    progressDialog = new ProgressDialog(MainActivity.this, ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("努力加载中...");
                    progressDialog.show();

                    // Only the exact value "false" skips the permission request; any other value,
                    // or no value at all, requests phone-state and storage permission.
                    String checkPerm = SyGlobalUtils.syUtil().getMetaData("WXBZ_H5_CHECK_PERM");
                    if ("false".equals(checkPerm)) {
                        // sdk初始化、激活、加载链接
                        initAndLoad();
                    } else {
                        // initAndLoad runs whatever the permission result, so a denial does not
                        // stop loading.
                        SyGlobalUtils.syUtil().perm().reqPerm(MainActivity.this, false,
                                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                result -> {
                                    // sdk初始化、激活、加载链接
                                    initAndLoad();
                                });
                    }
                }

                // Empty because protocol() already handles refusal itself by offering the exit
                // dialog.
                @Override
                public void unAgree() {
                }
            });
        });

    }

    /**
     * sdk初始化、激活、加载链接
     */
    private void initAndLoad() {
        // The SDK is initialised and activated before the URL is requested, and the logout
        // callback reloads the page.
        instance.init(MainActivity.this);
        instance.active(MainActivity.this);
        instance.setLogoutCallback(() -> webView.reload());
        // 加载 web 链接
        loadUrl();

        // The web-side init call is issued right after loadUrl starts its request; its result is
        // only logged.
        H5WebInit init = H5WebInit.make(this, webView);
        h5LoginApi.init(init)
                .invoke(data -> Log.d(TAG, "invoke: web初始化成功"));
    }

    /**
     * 用户协议
     */
    private void protocol(OnUserProtocolResponseListener listener) {
        // 获取链接
        SyAmProtocol protocol = AppMarket.singleInstance().getProtocol();
        // With no protocol from the app market, an empty SyAmProtocol supplies the links instead.
        if (protocol == null) {
            protocol = new SyAmProtocol();
        }
        UserProtocolActivity.toSkip(this,
                protocol.getUserProtocol(), protocol.getPrivateProtocol(),
                new OnUserProtocolResponseListener() {
                    @Override
                    public void agree() {
                        listener.agree();
                    }

                    @Override
                    public void unAgree() {
                        // Refusing opens the exit dialog. A CANCEL result shows the protocol
                        // screen again with the same listener, so the user stays in this loop
                        // until they agree or exit.
                        H5SDK.getInstance().exitAppForResult(MainActivity.this, event -> {
                            if (event == AppExit.ExitEvent.CANCEL) {
                                protocol(listener);
                            }
                        });
                    }
                }
        );
    }

    private void webLoadFinish() {
        // Dismisses the dialog created in the agree branch when the page finishes loading.
        progressDialog.dismiss();
    }

    /**
     * 加载链接
     */
    public void loadUrl() {
        String appKey = SyGlobalUtils.syUtil().appKey();
        String appSecret = SyGlobalUtils.syUtil().appSecret();
        String sdkVersion = SyGlobalUtils.syUtil().getSdkVersion();
        // The timestamp is in whole seconds, not milliseconds.
        long timeStamp = System.currentTimeMillis() / 1000;

        // The sign is the MD5 hex of secret, key, version and timestamp joined in that order; for
        // example, secret "s", key "k", version "1.0" and timestamp 100 give the input "sk1.0100".
        String signText = appSecret + appKey + sdkVersion + timeStamp;
        String sign = MD5.create().digestHex(signText);
        SyClientUrlConfigReq req = new SyClientUrlConfigReq()
                .setAppKey(appKey).setSdkVersion(sdkVersion)
                .setTimeStamp(timeStamp).setIsNative(2)
                .setSign(sign);
        api.gameClientUrl(req).enqueue(new EntityCallback<SyResp<String>>() {
            @Override
            public void onResponse(SyResp<String> resp) throws Exception {
                // Any ret other than 1 throws with the server message, so the URL is not loaded.
                if (resp.getRet().intValue() != 1) {
                    throw new SyException(resp.getMsg());
                }
                String content = resp.getContent();
                Log.d(TAG, "加载链接: " + content);
                // Posted to the main-looper handler so the WebView is touched on the main thread,
                // whatever thread the callback runs on.
                mainHandler.post(() -> webView.loadUrl(content));
            }
        });
    }

    private void startShakeListener(H5WebView webView) {
        // 注册翻转监听
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Kept in a field so onDestroy can unregister the same listener.
        shakeListener = new SensorTurnListener() {
            @Override
            public void changeFloatBallVisibility() {
                ActionFloatView.Single view = ActionFloatView.Single.INSTANCE;
                // The reaction is skipped entirely unless a float view exists.
                if (view.getFloatView() != null) {
                    Log.i(TAG, "设备翻转了");
                    // 震动效果
                    vibrator.vibrate(100);
                    webView.callHandler("deviceFlip2H5", null, new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            Log.i(TAG, "onCallBack: 通知到了前端设备翻转");
                        }
                    });
                }
            }
        };
        // SENSOR_DELAY_GAME gives a faster accelerometer rate than the default UI delay.
        sensorManager.registerListener(shakeListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume, the pay frame is closed after a 1000 ms delay; the null check covers a
        // resume before onCreate has set methodGroup.
        mainHandler.postDelayed(() -> {
            if (methodGroup != null) {
                methodGroup.closePayFrame();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销翻转监听
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(shakeListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results, permission answers, configuration changes and new intents are each passed to
        // the SDK after the framework handles them.
        instance.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        instance.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        instance.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        instance.onNewIntent(this, intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly; the SDK's exit flow
        // decides instead.
        H5SDK.getInstance().exitApp(this);
    }
}
