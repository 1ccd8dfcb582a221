/*
 * Proxy handler that wraps a CpsFactory and drives its reporting from annotations. For each call
 * it finds the public method with the same signature on the factory's class and reads its
 * @CheckReport, @SdkLog and @MoneyType marks. A @CheckReport method does not run at once. The
 * handler first asks the server through checkChannelReport and runs the method from the listener,
 * with the amount adapted by cpsInvoke. For channel -1 it runs the method at once, but only after
 * isInit is set. Any other method runs directly. Separately, an @SdkLog method also sends an
 * sdk/log event through reportAd right away.
 */
package com.torritor.sy.sdk.core.plugin.cps;

import android.util.Log;

import com.torritor.auto.service.channel.Cps;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.http.entity.AdReportCheckMessage;
import com.torritor.sy.sdk.core.plugin.CpsFactory;
import com.torritor.sy.sdk.core.plugin.PluginUtil;
import com.torritor.sy.sdk.core.utils.MapUtil;
import com.torritor.sy.sdk.core.utils.Utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public class CpsInvocationHandler implements InvocationHandler {

    private final CpsFactory cpsFactory;

    private boolean isInit = false;

    public CpsInvocationHandler(CpsFactory cpsFactory) {
        this.cpsFactory = cpsFactory;
    }

    @Override
    public Object invoke(
            Object proxy,
            Method method,
            Object[] args
    ) throws Throwable {
        // The factory class must carry @Cps. checkChannel goes to the server check and
        // cpsChannelType goes to reportAd.
        Class<?> cpsFactoryClass = cpsFactory.getClass();
        Cps cps = cpsFactoryClass.getAnnotation(Cps.class);
        int checkChannel = cps.checkReportChannel();
        int cpsChannelType = cps.sdkLogChannelType();

        // Annotations are read from the implementation, not from the interface method in hand. A
        // missing or non-public match throws NoSuchMethodException out of invoke.
        Method implMethod = cpsFactoryClass.getMethod(method.getName(), method.getParameterTypes());

        CheckReport checkReport = implMethod.getAnnotation(CheckReport.class);

        SdkLog sdkLog = implMethod.getAnnotation(SdkLog.class);

        MoneyType moneyType = implMethod.getAnnotation(MoneyType.class);

        // Without @MoneyType, amounts are treated as fen.
        MoneyType.Type type = moneyType != null ? moneyType.value() : MoneyType.Type.RMB_FENG;

        RoleMessage message = null;
        // Stays null on the @CheckReport path because the real call happens later in cpsInvoke, so
        // the proxy returns null for those methods.
        Object invoke = null;

        if (checkReport != null) {
            int channel = checkReport.value().getValue();
            BigDecimal price = BigDecimal.ZERO;

            String orderNo = "null";
            // Only the first CpsPaySuccessInfo argument supplies price and order number. Without
            // one, the check is sent with zero and "null".
            for (Object arg : args) {
                if (arg instanceof CpsPaySuccessInfo) {
                    CpsPaySuccessInfo info = (CpsPaySuccessInfo) arg;
                    price = Utils.notNull(info.getPrice(), BigDecimal.ZERO);

                    orderNo = info.getOrderSn();
                    break;
                }
            }

            try {
                // Channel -1 skips the server check. Once isInit is true, it allows the report
                // with price zero, so the amount is only unit-adjusted. Before that, the call is
                // logged and dropped.
                if (channel == -1) {
                    if (isInit) {
                        AdReportCheckMessage adReportCheckMessage = new AdReportCheckMessage();
                        adReportCheckMessage.setCanReport(1)
                                .setPrice(BigDecimal.ZERO);
                        cpsInvoke(method, args, adReportCheckMessage, type);
                    } else {
                        Log.d("sy-cps", String.format("invoke(%s): 上报初始化失败", method.getName()));
                    }
                } else {
                    // Converts fen to yuan at four decimals with half-up rounding, e.g. 648
                    // becomes 6.4800.
                    BigDecimal moneyBig = price.divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP);

                    cpsFactory.checkChannelReport(
                            checkChannel,
                            channel,
                            moneyBig,
                            orderNo,
                            reportMessage -> {
                                // The first allowed check of an active @SdkLog method opens the
                                // channel -1 path for later calls.
                                if (sdkLog != null && sdkLog.active()) {
                                    Log.d("sy-cps", "init access ");
                                    isInit = true;
                                }
                                cpsInvoke(method, args, reportMessage, type);
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                invoke = makeMethodInvoke(method, args);
            } catch (InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Runs for every @SdkLog method right after the branch above, without waiting for the
        // asynchronous check.
        if (sdkLog != null) {

            int sdkType = sdkLog.value();

            Map<String, String> content = new HashMap<>();

            String orderNo = "null";

            // 只取第一个匹配的参数
            CpsLoginSuccess loginSuccess = null;
            CpsRegisterSuccess registerSuccess = null;
            CpsPaySuccessInfo paySuccessInfo = null;
            Report report = null;
            // The loop stops at the first argument of any listed type, so at most one of these
            // variables is set.
            for (Object arg : args) {
                if (arg instanceof CpsLoginSuccess) {
                    loginSuccess = (CpsLoginSuccess) arg;
                    break;
                } else if (arg instanceof CpsRegisterSuccess) {
                    registerSuccess = (CpsRegisterSuccess) arg;
                    break;
                } else if (arg instanceof CpsPaySuccessInfo) {
                    paySuccessInfo = (CpsPaySuccessInfo) arg;
                    BigDecimal price = paySuccessInfo.getPrice();
                    orderNo = paySuccessInfo.getOrderSn();
                    // For yuan, the argument object itself is changed, e.g. 600 becomes 6.0000. A
                    // null price becomes zero.
                    if (type == MoneyType.Type.RMB_YUAN) {
                        if (price != null) {
                            paySuccessInfo.setPrice(price.divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP));
                            Log.d("sy-cps", "sdk/log 修改金额为元 " + paySuccessInfo.getPrice());
                        } else {
                            paySuccessInfo.setPrice(BigDecimal.ZERO);
                            Log.e("sy-cps", "上报金额 null 异常 ");
                        }
                    }
                    // Records the unit, the value after conversion and the price before it. For
                    // fen, both values match.
                    content.put(
                            "sy_pay_msg",
                            SyGlobalUtils.syUtil().toJson(
                                    MapUtil.builder()
                                            .put("type", type == MoneyType.Type.RMB_YUAN ? "元:" : "分")
                                            .put("value", String.valueOf(paySuccessInfo.getPrice()))
                                            .put("original_fen", String.valueOf(price))
                                            .build()
                            )
                    );
                    break;
                } else if (arg instanceof Report) {
                    report = (Report) arg;
                    break;
                } else if (arg instanceof RoleMessage) {
                    message = (RoleMessage) arg;
                    break;
                }
            }

            // Factory fields are added after sy_pay_msg and win on a key clash. A failing
            // getContent is logged, and the report still goes out with what was gathered.
            try {
                content.putAll(
                        cpsFactory.getContent(
                                sdkType,
                                loginSuccess,
                                registerSuccess,
                                paySuccessInfo,
                                report,
                                message)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A type of -1 is resolved from the reportType pair whose report is the same object as
            // the Report argument. With no match, or no Report argument, nothing is reported.
            if (sdkType == -1) {
                SdkLog.ReportType[] reportTypes = sdkLog.reportType();
                boolean flag = false;
                if (report != null) {
                    for (SdkLog.ReportType reportType : reportTypes) {
                        if (report == reportType.report()) {
                            flag = true;
                            sdkType = reportType.type();
                            break;
                        }
                    }
                    if (flag) {
                        Log.d(cpsFactory.tag(), "(sdk/log)角色行为 " + sdkType + " 上报");
                    }
                }

                if (sdkType == -1) return invoke;
            }

            Log.d(cpsFactory.tag(), String.format(
                    "AD上报: channelType:%d type:%d orderSn:%s " +
                            "method:%s",
                    cpsChannelType, sdkLog.value(), orderNo, method.getName()));

            // Sent with the resolved type, not with sdkLog.value().
            cpsFactory.reportAd(
                    sdkType,
                    cpsChannelType,
                    orderNo,
                    content,
                    sdkLog
            );
        }
        return invoke;
    }

    /**
     * Runs the method on the wrapped factory through PluginUtil.
     */
    private Object makeMethodInvoke(
            Method method,
            Object[] args
    ) throws InvocationTargetException, IllegalAccessException {
        return PluginUtil.makeMethodInvoke(cpsFactory, method, args);
    }

    /**
     * Example: a server price of 6.48 with fen type sets each cloned pay bean to 648.00; with yuan
     * type the bean becomes 6.48. With no positive price, only yuan methods change, dividing the
     * bean's fen amount by 100; fen methods get the arguments unchanged. Failures of the call are
     * printed, not thrown.
     */
    private void cpsInvoke(
            Method method,
            Object[] args,
            AdReportCheckMessage reportMessage,
            MoneyType.Type moneyType
    ) {
        try {
            Object[] arg = args;

            BigDecimal price = reportMessage.getPrice();

            if (price != null && price.doubleValue() > 0) {
                arg = argsFindPayBeanAndReplace(args, payBean -> {

                    if (moneyType == MoneyType.Type.RMB_FENG) {
                        payBean.setPrice(price.multiply(BigDecimal.valueOf(100)));
                    } else {
                        // 元类型
                        payBean.setPrice(price);
                    }
                    return payBean;
                });
            } else if (moneyType == MoneyType.Type.RMB_YUAN) {
                arg = argsFindPayBeanAndReplace(args, payBean -> {
                    BigDecimal priceFen = payBean.getPrice();
                    if (priceFen != null) {
                        BigDecimal priceYuan = priceFen.divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP);
                        payBean.setPrice(priceYuan);
                        Log.d("sy-cps", "渠道方要求 修改金额为元 " + priceFen);
                    } else {
                        payBean.setPrice(BigDecimal.ZERO);
                        Log.e("sy-cps", "上报金额 null 异常 ");
                    }
                    return payBean;
                });
            }
            Log.d(cpsFactory.tag(), "report media " + method.getName());
            makeMethodInvoke(method, arg);
        } catch (InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new array of the same length. Non-payment arguments are reused. Each payment
     * argument is replaced by the Utils.cloneByStream result as edited by the callback, or by that
     * result itself if the callback returns null.
     */
    private Object[] argsFindPayBeanAndReplace(
            Object[] args,
            OnFindPaySuccessInfoBean onFindPaySuccessInfoBean
    ) {
        Object[] arg = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (!(args[i] instanceof CpsPaySuccessInfo)) {
                arg[i] = args[i];
                continue;
            }
            CpsPaySuccessInfo payBean = Utils.cloneByStream((CpsPaySuccessInfo) args[i]);
            Object object = onFindPaySuccessInfoBean.find(payBean);
            if (object != null) {
                arg[i] = object;
            } else {
                arg[i] = payBean;
            }
        }
        return arg;
    }

    /**
     * Callback that edits a cloned payment bean. A non-null return takes the bean's place.
     */
    public interface OnFindPaySuccessInfoBean {
        Object find(CpsPaySuccessInfo paySuccessInfo);
    }
}
