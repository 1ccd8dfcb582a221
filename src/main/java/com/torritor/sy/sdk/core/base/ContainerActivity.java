/*
 * Abstract host activity that shows fragments in one container view of a transparent layout and
 * implements FragmentActivityEvent, so BaseFragment instances can drive replace, add and remove
 * transactions. An alive flag, set in onCreate and cleared in onDestroy, turns those transactions
 * into no-ops outside that span. smallContainer resizes the container to a fraction of the screen,
 * chosen by orientation.
 */
package com.torritor.sy.sdk.core.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.SyGlobalUtils;

public abstract class ContainerActivity extends BaseActivity implements FragmentActivityEvent {

  /**
   * In landscape smallContainer scales the screen height by this value. In portrait it scales the
   * screen width by PORTRAIT_RATIO.
   */
  public static final double LANDSCAPE_RATIO = 0.85;
  public static final double PORTRAIT_RATIO = 0.9;

  /**
   * Height-to-width ratio of the resized container: in portrait height = width * rate, in
   * landscape width = height / rate.
   */
  public static final double rate = 0.75;
  private boolean alive = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    alive = true;
    setContentView(R.layout.sy_activity_web_container);
    final View content_view = findViewById(android.R.id.content);
    // The root content view and the panel both get colour 0x0, which has zero alpha, so they are
    // fully transparent.
    content_view.setBackgroundColor(0x0);
    setPanelColor(0x0);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    alive = false;
  }

  protected void setPanelColor(int color){
    final View sy_fl_panel = findViewById(R.id.sy_fl_panel);
    sy_fl_panel.setBackgroundColor(color);
  }

  protected int getContainerId(){
    return R.id.sy_fl_web_container;
  }


  protected FrameLayout getContainer(){
    return findViewById(getContainerId());
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void replace(BaseFragment fragment) {
    // The alive check only covers the span from create to destroy; commit() still follows the
    // FragmentManager's rules about saved state.
    if (!alive) return;
    final FragmentManager supportFragmentManager = getSupportFragmentManager();
    final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.replace(getContainerId(), fragment).commit();
  }

  @Override
  public void add(BaseFragment fragment) {
    if (!alive) return;
    final FragmentManager supportFragmentManager = getSupportFragmentManager();
    final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.add(getContainerId(), fragment).commit();
  }

  @Override
  public void remove(BaseFragment fragment) {
    if (!alive) return;
    final FragmentManager supportFragmentManager = getSupportFragmentManager();
    final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.remove(fragment).commit();
  }

  protected void smallContainer() {
    smallContainer(isLandscape() ? LANDSCAPE_RATIO: PORTRAIT_RATIO, rate);
  }
  /**
   * 是否横屏
   * @return true 横屏、 false 竖屏
   */
  protected boolean isLandscape(){
    return SyGlobalUtils.syUtil().isLandscape(this);
  }

  /**
   * In landscape widthRatio applies to the height. Example with the defaults: on a 1080x1920
   * portrait screen, width = 1080 * 0.9 = 972 and height = (int)(972 * 0.75) = 729. On a 1920x1080
   * landscape screen, height = 1080 * 0.85 = 918 and width = (int)(918 / 0.75) = 1224.
   */
  protected void smallContainer(final double widthRatio, final double ratio){
    final DisplayMetrics dm = this.getResources().getDisplayMetrics();
    final int screenWidth;
    final int screenHeight;
    if (!isLandscape()) {
      // 竖屏
      screenWidth = (int) (dm.widthPixels * widthRatio);
      screenHeight = (int) (screenWidth *ratio);
    }else {
      screenHeight = (int) (dm.heightPixels * widthRatio);
      screenWidth  = (int) (screenHeight / ratio);
    }
    // The existing LayoutParams object is changed and set back, which makes the view request a new
    // layout with the new size.
    final ViewGroup.LayoutParams layoutParams = getContainer().getLayoutParams();
    layoutParams.width = screenWidth;
    layoutParams.height = screenHeight;
    getContainer().setLayoutParams(layoutParams);
  }

}
