/*
 * Shows an age-rating badge over the game screen and opens a notice dialog when the badge is
 * tapped. reqSuitAgeConfig is marked for the onCreate lifecycle type and asks the server for the
 * config by app key. On status 1 it passes the age and text to showSuitAge, which adds an
 * ImageView to the window's decor view. The view is kept in a field so that closeSuitAge and
 * showSuitAgeAgain can later hide or reveal it through the main UI handler.
 */
package com.torritor.sy.sdk.core.fun;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SySuitAgeReq;
import com.torritor.sy.sdk.core.http.entity.SySuitAgeResp;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;

/**
 * @desc 适龄提示 模块功能
 */
public class SuitAgeRemind implements ModelFactory, SuitAgeRemindEvent {
    public static final String TAG = "sy-suit-age";
    /**
     * Holds only the view from the latest showSuitAge call, and that view is replaced even when
     * the call then returns for an unsupported age.
     */
    private ImageView imageView;
    private final UtilFactory utilFactory;

    public SuitAgeRemind(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }


    public void showSuitAge(Activity activity, int suitAge, String message) {
        if (suitAge < 0) {
            return;
        }
        Log.d(TAG, "showSuitAge: " + suitAge);
        imageView = new ImageView(activity);
        // Only 8, 12 and 16 have a badge; any other non-negative age returns here before anything
        // is attached.
        switch (suitAge) {
            case 8:
                imageView.setImageResource(R.drawable.sy_age_eight);              // 设置已加载的图像
                break;
            case 12:
                imageView.setImageResource(R.drawable.sy_age_twelve);              // 设置已加载的图像
                break;
            case 16:
                imageView.setImageResource(R.drawable.sy_age_sixteen);              // 设置已加载的图像
                break;
            default:
                // 其它年龄
                return;
        }
        // 获取屏幕宽高
        final int width = activity.getResources().getDisplayMetrics().widthPixels;
        final int height = activity.getResources().getDisplayMetrics().heightPixels;
        // 布局宽高
        int viewWidth = (int) utilFactory.activity().dp2px(72);
        int viewHeight = (int) utilFactory.activity().dp2px(88);
        // 设置显示的宽高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        // 设置右边距
        params.rightMargin = (int) utilFactory.activity().dp2px(25);
        imageView.setLayoutParams(params);
        // 定位 - 右下角
        imageView.setX(width - viewWidth - 30);
        imageView.setY(height - viewHeight - 40);
        // Each tap builds a fresh dialog that cannot be cancelled, so the reader must press the
        // button to close it.
        imageView.setOnClickListener((v) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("适龄提示")//提示框标题
                    .setCancelable(false)
                    .setMessage(message)
                    .setNegativeButton("我已阅读", (dialog, id) ->
                            // 点击关闭
                            builder.show().dismiss());
            builder.create();
            builder.show();
        });
        // 将ImageView添加到窗口顶层视图中
        ((FrameLayout) activity.getWindow().getDecorView()).addView(imageView);
    }

    @Override
    public void closeSuitAge() {
        // isShown is read on the calling thread, while the visibility change is posted to the main
        // UI handler because views must be changed on the UI thread.
        if (imageView != null && imageView.isShown()) {
            SyGlobalUtils.syUtil()
                    .mainUiHandler()
                    .post(() -> imageView.setVisibility(View.GONE));
        }
    }

    @Override
    public void showSuitAgeAgain() {
        // Only a view that exists and is not currently shown is made visible again.
        if (imageView != null && !imageView.isShown()) {
            SyGlobalUtils.syUtil()
                    .mainUiHandler()
                    .post(() -> imageView.setVisibility(View.VISIBLE));
        }
    }

    @SyLifecycle(SyLifeType.onCreate)
    public void reqSuitAgeConfig(Activity activity) {
        Log.d(TAG, "reqSuitAgeConfig: 检查适龄提醒");
        utilFactory.http()
                .sy().getSuitAge(
                        new SySuitAgeReq()
                                .setAppKey(utilFactory.base().appKey())
                )
                .enqueue(new EntityCallback<SyResp<SySuitAgeResp>>() {
            @Override
            public void onResponse(SyResp<SySuitAgeResp> resp) throws Exception {
                // A response without content ends the check, and no badge is shown.
                SySuitAgeResp content = resp.getContent();
                if (null == content) {
                    Log.d(TAG, "onResponse: null == resp");
                    return;
                }
                String contentStr = content.getContent();
                Integer status = content.getStatus();
                Integer suitAge = content.getSuitAge();
                // Status 1 turns the reminder on; suitAge is unboxed when it is passed, and
                // showSuitAge drops negative or unsupported ages.
                if (1 == status.intValue()) {
                    showSuitAge(activity, suitAge, contentStr);
                }
            }
        });
    }
}
