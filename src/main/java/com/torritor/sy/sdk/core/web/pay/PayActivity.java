package com.torritor.sy.sdk.core.web.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torritor.sy.sdk.core.base.ActivityResult;
import com.torritor.sy.sdk.core.base.ContainerActivity;
import com.torritor.sy.sdk.core.fun.pay.PayInfo;
import com.torritor.sy.sdk.core.fun.pay.PayResult;
import com.torritor.sy.sdk.core.fun.pay.PayResultListener;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;

/**
 * 支付页面容器，结果通过 {@link PayResultListener} 返回
 */
public class PayActivity extends ContainerActivity {

    public static final ActivityResult<PayInfo> PAY_SUCCESS = new ActivityResult<>(6666, PayInfo.class);
    public static final ActivityResult<PayInfo> PAY_FAILURE = new ActivityResult<>(9999, PayInfo.class);
    public static final ActivityResult<PayInfo> PAY_CANCEL = new ActivityResult<>(7777, PayInfo.class);

    public static void pay(Activity activity, PayInfo payInfo, PayResultListener listener) {
        ActUtil.startActivityForResult(activity, PayActivity.class, payInfo, (resultCode, data) -> {
            if (resultCode == PAY_SUCCESS.getResultCode()) {
                listener.payResult(PayResult.SUCCESS, "支付成功");
            } else if (resultCode == PAY_FAILURE.getResultCode()) {
                listener.payResult(PayResult.FAILURE, "支付失败");
            } else if (resultCode == PAY_CANCEL.getResultCode()) {
                listener.payResult(PayResult.CANCEL, "取消支付");
            } else {
                listener.payResult(PayResult.NONE, String.valueOf(resultCode));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PayFragment fragment = new PayFragment();
            fragment.setArguments(getIntent().getExtras());
            replace(fragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppMarket.singleInstance().onWebActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppMarket.singleInstance().onWebRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // 页面已给出结果（如支付成功）时保留，否则为取消
        PayFragment fragment = (PayFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment == null || !fragment.hasResult()) {
            setResult(PAY_CANCEL.getResultCode());
        }
        super.onBackPressed();
    }
}
