/*
 * Base FragmentActivity that adds itself to the SDK's exit-event tracking on create and removes
 * itself on destroy. On each resume it resumes the GL surface of the initial main activity. It
 * also adds a typed setResult that wraps a Serializable payload into an Intent.
 */
package com.torritor.sy.sdk.core.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;

import java.io.Serializable;

public abstract class BaseActivity extends FragmentActivity {

  /**
   * 设置回传Activity结果
   * @param result 设置的结果{@link ActivityResult}
   * @param data 封装的结果对象
   * @param <T> 结果对象的类型
   */
  public <T extends Serializable> void setResult(final ActivityResult<T> result, final T data){
    final Intent intent = ActUtil.makeIntent(data);
    setResult(result.getResultCode(), intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    SyGlobalUtils.event().exitEventRecordActivity(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    final Activity activity = SyGlobalUtils.instance().getInitMainActivity();
    // When no initial main activity is available, the resume step is skipped.
    if (activity != null) ActUtil.onGLSurfaceViewResume(activity);
  }

  @Override
  protected void onDestroy() {
    // The float status check is requested before this activity leaves tracking and before
    // super.onDestroy runs.
    SyGlobalUtils.event().notifyFloatStatusCheck();
    SyGlobalUtils.event().exitEventRemoveActivity(this);
    super.onDestroy();
  }
}
