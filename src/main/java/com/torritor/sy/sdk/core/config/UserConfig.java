/*
 * Schedules one delayed check of the current user's status on the handler passed in from
 * ConfigFactory. If the server reports status 0, it shows a non-cancelable dialog whose only
 * button finishes the activity and exits the app. When the activity is gone, it shows a toast
 * instead and exits three seconds later.
 */
package com.torritor.sy.sdk.core.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyUserCheckReq;
import com.torritor.sy.sdk.core.http.entity.UserStatusMessage;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

public class UserConfig {

  public static final String TAG = "user-config";

  public static final SyHandler MAIN_HANDLER = SyHandler.getUi();
  private final UtilFactory utilFactory;
  private final ConfigFactory configFactory;
  private final SyHandler handler;

  public UserConfig(UtilFactory utilFactory, ConfigFactory configFactory, SyHandler user_config_third) {
    this.utilFactory = utilFactory;
    this.configFactory = configFactory;
    this.handler = user_config_third;
  }

  /**
   * 检查用户状态
   * @param activity activity
   */
  public void checkUserStatus(final Activity activity){
    // The delay is 5 * 60 * 1000 = 300000 ms, five minutes. The user id is read when the task
    // runs, not when it is scheduled, and may be null.
    this.handler.postDelayed(() -> {
      final Integer userId = configFactory.getUserId();
      Log.d(TAG, "检查用户状态");
      utilFactory.http().sy().userCheck(new SyUserCheckReq().setUserId(userId))
          .enqueue(new EntityCallback<SyResp<UserStatusMessage>>() {
            @Override
            public void onResponse(SyResp<UserStatusMessage> data) throws Exception {
              // Any ret other than 1 is only logged and shows no dialog.
              if (1 != data.getRet()){
                Log.w(TAG, "用户状态：" + data.getMsg());
                return;
              }
              final UserStatusMessage content = data.getContent();
              if (null == content) {
                Log.w(TAG, "用户状态：" + utilFactory.gson().toJson(data));
                return;
              }
              // Only status 0 starts the exit flow; every other value is ignored.
              if (content.getStatus() == 0) {
                showDialog(activity);
              }
            }
          });
    }, 5 * 60 * 1000);
  }

  private void showDialog(final Activity activity) {
    MAIN_HANDLER.post(
        () -> {
          // A dialog needs a live activity window. Without one, the application context can only
          // show a toast.
          if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder
                .setTitle("提示")
                .setMessage("网络波动，请重新连接！")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                  dialog.dismiss();
                  activity.finish();
                  utilFactory.system().exitApp(activity);
                });

            AlertDialog dialog = builder.create();
            dialog.show();
          } else {
            Toast.makeText(utilFactory.application(), "网络波动，请重新连接！即将退出游戏", Toast.LENGTH_SHORT)
                .show();
            MAIN_HANDLER.postDelayed(() -> {
              utilFactory.system().exitApp(utilFactory.application());
            }, 3000);
          }
        });
  }
}
