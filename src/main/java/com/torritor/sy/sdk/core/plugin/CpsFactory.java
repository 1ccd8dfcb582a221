/*
 * Contract that a CPS plugin implements. It covers reports for register, login, payment, order,
 * activation, exit and logout events, plus content building, ad reporting and a channel check
 * answered through a listener. Cps wraps whatever implementation it finds in a
 * CpsInvocationHandler proxy, so calls through its singleInstance pass through that handler.
 */
package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.plugin.cps.AbstractCpsFactory;
import com.torritor.sy.sdk.core.plugin.cps.CpsLoginSuccess;
import com.torritor.sy.sdk.core.plugin.cps.CpsPayOrdersInfo;
import com.torritor.sy.sdk.core.plugin.cps.CpsPaySuccessInfo;
import com.torritor.sy.sdk.core.plugin.cps.CpsRegisterSuccess;
import com.torritor.sy.sdk.core.plugin.cps.SdkLog;

import java.math.BigDecimal;
import java.util.Map;

public interface CpsFactory extends SdkExpendFactory,
        DataReport {

    String tag();

    void registerSuccess(CpsRegisterSuccess success);

    void loginSuccess(CpsLoginSuccess loginSuccess);

    void paySuccess(CpsPaySuccessInfo option);

    void payOrders(CpsPayOrdersInfo option);

    void active(Activity activity);

    void exit();

    void logoutEvent();


    /**
     * Receives every event payload kind in one signature, alongside an int type, and returns the
     * result as a string map.
     */
    Map<String, String> getContent(int type, CpsLoginSuccess loginSuccess, CpsRegisterSuccess registerSuccess, CpsPaySuccessInfo payInfo, Report chanReport, RoleMessage roleMessage);


    void reportAd(Integer id,
                  Integer channel,
                  String orderNo,
                  Map<String, String> paramsMap,
                  SdkLog sdkLog);


    void checkChannelReport(int checkChannel,
                            int type,
                            BigDecimal money,
                            String orderNo,
                            AbstractCpsFactory.ReportListener reportListener);






}
