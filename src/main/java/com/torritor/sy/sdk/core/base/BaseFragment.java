/*
 * Base fragment that passes navigation (finish, replace, add, remove) and result setting to its
 * host activity through FragmentActivityEvent, so fragments never use a FragmentManager
 * themselves. The host reference is captured in onAttach, and each forwarding call does nothing
 * while it is null.
 */
package com.torritor.sy.sdk.core.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torritor.sy.sdk.core.utils.activity.ActUtil;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {

  protected FragmentActivityEvent activityEvent;
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the host does not implement FragmentActivityEvent, so
    // these fragments can only be attached to such hosts, like ContainerActivity.
    activityEvent = (FragmentActivityEvent) context;
  }

  public void finish(){
    if (activityEvent != null) activityEvent.finish();
  }

  protected void replace(BaseFragment fragment){
    if (activityEvent != null) activityEvent.replace(fragment);
  }

  protected void add(BaseFragment fragment){
    if (activityEvent != null) activityEvent.add(fragment);
  }

  protected void remove(BaseFragment fragment){
    if (activityEvent != null) activityEvent.remove(fragment);
  }

  /**
   * 设置返回结果
   * @param resultCode 结果码
   */
  public void setResult(int resultCode){
    if (activityEvent != null) activityEvent.setResult(resultCode);
  }

  /**
   * 设置返回结果
   * @param resultCode 结果码
   * @param data 设置的数据
   */
  public void setResult(int resultCode, Intent data){
    if (activityEvent != null) activityEvent.setResult(resultCode, data);
  }

  /**
   * Typed variant: returns before building an Intent when no host is attached, otherwise wraps
   * data through ActUtil and sends it with the result's code.
   */
  public <T extends Serializable> void setResult(final ActivityResult<T> result, final T data){
    if (activityEvent == null) return;
    final Intent intent = ActUtil.makeIntent(data);
    activityEvent.setResult(result.getResultCode(), intent);
  }

  /**
   * 返回按钮触发
   * @return true不执行finish, false执行finish结束
   */
  public boolean onBackPressed(){
    return false;
  }
}
