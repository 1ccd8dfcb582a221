package com.torritor.sy.sdk.core.http;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.torritor.dependencies.okhttp3.OkHttpClient;
import com.torritor.dependencies.retrofit2.Retrofit;
import com.torritor.sy.sdk.core.entity.ConfigParams;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.converter.gson.SyGsonConverterFactory;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求：每个服务域名一个 Retrofit，以及网络状态信息
 */
public class WebRequestFactoryImpl implements WebRequestFactory {

    public static final SyHandler MAIN_HANDLER = SyHandler.getUi();

    private final UtilFactory utilFactory;
    private ConfigParams params;
    private OkHttpClient client;
    private final Map<ReqServer, Retrofit> retrofitMap = new ConcurrentHashMap<>();

    public WebRequestFactoryImpl(UtilFactory utilFactory, ConfigParams params) {
        this.utilFactory = utilFactory;
        this.params = params;
    }

    @Override
    public void init(Application application, ConfigParams params) {
        this.params = params;
        retrofitMap.clear();
    }

    @Override
    public <T> T create(ReqServer server, Class<T> tClass) {
        Retrofit retrofit = retrofitMap.get(server);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(params.getServerHost().get(server))
                    .client(client())
                    .addConverterFactory(SyGsonConverterFactory.create(utilFactory.gson().make()))
                    .build();
            retrofitMap.put(server, retrofit);
        }
        return retrofit.create(tClass);
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new DebugLogPrintInterceptor())
                    .build();
        }
        return client;
    }

    private Context context() {
        return utilFactory.application();
    }

    @Override
    public String getWifiName() {
        try {
            WifiManager wifiManager = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            return info == null ? "" : info.getSSID().replace("\"", "");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getOperator() {
        try {
            TelephonyManager manager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getNetworkOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String netWorkType() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getSubtypeName();
        } catch (Exception e) {
            return "unknown";
        }
    }

    @Override
    public String ip() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
