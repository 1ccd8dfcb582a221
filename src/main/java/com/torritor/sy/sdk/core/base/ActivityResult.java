/*
 * Pairs an activity result code with the Serializable class of the payload sent back with it; both
 * values are fixed at construction and only read afterwards.
 */
package com.torritor.sy.sdk.core.base;

import java.io.Serializable;

public class ActivityResult<T extends Serializable> {
  /**
   * 返回结果code
   */
  private final int resultCode;
  /**
   * 返回结果对象类
   */
  private final Class<T> resultClass;

  public ActivityResult(int resultCode, Class<T> resultClass) {
    this.resultCode = resultCode;
    this.resultClass = resultClass;
  }

  public int getResultCode() {
    return resultCode;
  }

  /**
   * 获取返回参数类
   * @return Class
   */
  public Class<T> getResultClass() {
    return resultClass;
  }
}
