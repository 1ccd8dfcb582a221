package com.torritor.sy.sdk.core.base;

import android.content.Intent;

/**
 * Host callbacks a BaseFragment uses to navigate and to report results; BaseFragment casts its
 * attached Context to this type.
 */
public interface FragmentActivityEvent {

  /**
   * 退出
   */
  void finish();

  /**
   * 切换fragment
   * @param fragment 切换fragment
   */
  void replace(BaseFragment fragment);

  /**
   * 添加fragment
   * @param fragment 添加fragment
   */
  void add(BaseFragment fragment);

  /**
   * 移除fragment
   * @param fragment 移除fragment
   */
  void remove(BaseFragment fragment);

  /**
   * 设置返回结果
   * @param resultCode 结果码
   */
  void setResult(int resultCode);

  void setResult(int resultCode, Intent data);
}
