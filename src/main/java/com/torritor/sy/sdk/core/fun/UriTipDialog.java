/*
 * Shows a debug-only dialog listing the app key, the login state and user, the server host, the
 * login and pay URLs, and the debug environment. show decides how the dialog is displayed, and
 * makeDialog builds the same AlertDialog for both paths.
 */
package com.torritor.sy.sdk.core.fun;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.listener.DebugConfig;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

/**
 * URL 提示弹窗
 */
public class UriTipDialog extends DialogFragment {


    private static AlertDialog makeDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView view = new TextView(context);
        DebugConfig debugConfig = SyGlobalUtils.instance().getDebugConfig();
        String host = SyGlobalUtils.syUtil().config().webUrl().getHost(ReqServer.SY_SERVER);
        String loginUrl = SyGlobalUtils.syUtil().config().webUrl().get(URLType.LOGIN);
        String payUrl = SyGlobalUtils.syUtil().config().webUrl().get(URLType.PAY);

        boolean login = SyGlobalUtils.syUtil().config().isLogin();
        SyUserInfo userInfo = SyGlobalUtils.syUtil().config().getUserInfo();
        // A missing user is replaced with an empty SyUserInfo so that the getters in the format
        // call below have an object to read.
        if (userInfo == null) {
            userInfo = new SyUserInfo();
        }

        // The %-10s fields left-justify each label to ten characters, so "syServer" is printed as
        // "syServer  " before its colon and the values line up.
        String content = String.format("AppKey:%s\nlogin(%s)[%s]: %s\n%-10s:%s\n%-10s:%s\n%-10s:%s\n当前为 Debug 包 %s 环境", SyGlobalUtils.syUtil().base().appKey(), login, userInfo.getUserId(), userInfo.getUserName(), "syServer", host, "loginUrl", loginUrl, "payUrl", payUrl, debugConfig.getConfig());
        view.setText(content);

        // 添加内边距
        int padding = (int) SyGlobalUtils.syUtil().dp2px(16);
        view.setPadding(padding, padding, padding, 0);

        builder.setTitle("当前是：测试包，不可用于投放")
                .setView(view)
                .setPositiveButton("已知晓", (dialog, which) -> {

                });
        return builder.create();
    }

    public static void show(Context context) {
        // Without a debug config nothing is shown, which also keeps makeDialog from calling
        // getConfig on null.
        if (SyGlobalUtils.instance().getDebugConfig() == null) {
            return;
        }
        // In a FragmentActivity the dialog is wrapped in this DialogFragment, whose onCreateDialog
        // rebuilds it through makeDialog when the fragment manager recreates it; any other context
        // gets a plain AlertDialog.
        if (context instanceof FragmentActivity) {
            new UriTipDialog().show(((FragmentActivity) context).getSupportFragmentManager(), "sy-url-debug-dialog");
        } else {
            makeDialog(context).show();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return makeDialog(getContext());
    }
}
