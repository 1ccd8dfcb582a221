/*
 * A floating ball view placed in the activity's window, with a red point whose corner follows the
 * screen side the ball snaps to. The Single enum holds a weak reference to one instance. It
 * creates the view and adds it to the window manager at the left edge, slides its content half off
 * screen, and supplies the screen rect and shared layout params used when the ball is dragged.
 * notifyCheckFloatIcon asks Config for the icon, the click listener and the red point state, and
 * applies them.
 */
package com.torritor.sy.sdk.core.fun.floatball.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.torritor.android.util.picture.loader.SyIMG;
import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.fun.floatball.Config;

import java.lang.ref.WeakReference;

public class ActionFloatView extends FloatFrameLayoutView {

    private final static String TAG = ActionFloatView.class.getName();

    public ActionFloatView(Context context) {
        super(context);
    }

    public ActionFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.sy_float_ball_view, this, true);
        redPointView = findViewById(R.id.sy_float_red_point);
    }

    private View redPointView;

    @Override
    protected View sideView() {
        return findViewById(R.id.sy_float_container);
    }

    /***************************************************  浮球 红点  ******************************************************/

    public void showRedPoint() {
        redPointView.setVisibility(VISIBLE);
        checkRedPointLocation();
    }

    /**
     * Moves the red point to the corner away from the snapped side: TOP gives bottom-start, BOTTOM
     * and LEFT give top-end, RIGHT gives top-start, and any other value keeps the current gravity.
     */
    public void checkRedPointLocation() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) redPointView.getLayoutParams();
        if (params != null) {
            switch (adsorbSideType) {
                case TOP: {
                    // 垂直居底，水平居左
                    params.gravity = Gravity.BOTTOM | Gravity.START;
                    break;
                }
                case BOTTOM:
                case LEFT: {
                    // 垂直居顶，水平居右
                    params.gravity = Gravity.TOP | Gravity.END;
                    break;
                }
                case RIGHT: {
                    // 垂直居顶，水平居左
                    params.gravity = Gravity.TOP | Gravity.START;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        redPointView.setLayoutParams(params);
    }

    @Override
    protected void onAdsorbFinish() {
        super.onAdsorbFinish();
        checkRedPointLocation();
    }

    public void dismissRedPoint() {
        redPointView.setVisibility(GONE);
    }

    /***************************************** 实例方式 ***********************************************8*/

    public enum Single {

        INSTANCE;

        /**
         * Weak, so the view can be garbage collected; showFloatView then builds a new one.
         */
        private WeakReference<ActionFloatView> floatViewWeakReference;

        /**
         * Set only when the view is added to the window, so screenRect() returns null before the
         * first add.
         */
        private Rect rect;

        private WindowManager windowManager;

        public ActionFloatView showFloatView(final Activity activity, Config config, InitActionFloatIntercept intercept) {
            // A new view is built only when none is alive. Its subclass pushes every drag position
            // to the window through updateViewLayout, using the shared params object.
            if (floatViewWeakReference == null || floatViewWeakReference.get() == null) {
                ActionFloatView view = new ActionFloatView(activity) {
                    @Override
                    public void updateParams(MotionEvent event, float x, float y) {
                        super.updateParams(event, x, y);
                        if (floatViewWeakReference != null && floatViewWeakReference.get() != null) {
                            activity.getWindowManager()
                                    .updateViewLayout(floatViewWeakReference.get(), getWindowLayoutParams(activity, x, y));
                        }
                    }
                };
                floatViewWeakReference = new WeakReference<>(view);
                view.setConfig(config);
                view.setLandscapeOrientation(false);
                view.notifyCheckFloatIcon();
                // The intercept receives the view after it is configured but before it is attached
                // to the window.
                intercept.intercept(view);
            }
            final ActionFloatView view = floatViewWeakReference.get();
            activity.runOnUiThread(() -> {
                // Skipped when the view already has a parent, so repeated calls do not add it
                // twice.
                if (view.getParent() == null) {
                    windowManager = activity.getWindowManager();
                    rect = new Rect();
                    windowManager.getDefaultDisplay()
                            .getRectSize(rect);
                    int size = (int) SyGlobalUtils.syUtil().dimension(R.dimen.sy_float_ball_size);
                    WindowManager.LayoutParams params = getWindowLayoutParams(activity);
                    params.gravity = Gravity.CENTER;
                    // 初始宽度需要有一半在屏幕外边
                    params.x = (((int) (rect.width() / 2F)) * -1) + (size / 2);
                    windowManager.addView(view, params);
                    // Animates the side view's translation from 0 to -size/2, so half of the ball
                    // ends up outside the screen.
                    ValueAnimator animator = ValueAnimator.ofFloat(0, -1 * (view.floatSize() / 2) * 1.0F);
                    animator.addUpdateListener(animation -> {
                        float translationX = (float) animation.getAnimatedValue();
                        view.sideView().setTranslationX(translationX);
                    });
                    animator.start();
                }
            });
            return view;
        }

        public ActionFloatView getFloatView() {
            if (floatViewWeakReference == null) {
                return null;
            }
            return floatViewWeakReference.get();
        }

        /**
         * Created on the first drag update and reused afterwards, so every update changes the same
         * object.
         */
        private WindowManager.LayoutParams params;

        /**
         * A square window of the ball's size. TYPE_APPLICATION ties it to the activity's window.
         * The not-focusable and not-touch-modal flags let touches outside the ball reach the
         * content beneath it.
         */
        public WindowManager.LayoutParams getWindowLayoutParams(Context context) {
            int size = (int) SyGlobalUtils.syUtil().dimension(R.dimen.sy_float_ball_size);
            return new WindowManager.LayoutParams(size, size,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, 1);
        }

        /**
         * Coordinates are truncated to int, and the same shared instance is returned on each call.
         */
        public WindowManager.LayoutParams getWindowLayoutParams(Context context, float x, float y) {
            if (params == null) {
                params = getWindowLayoutParams(context);
            }
            params.x = (int) (x);
            params.y = (int) (y);
            return params;
        }

        public Rect getRect() {
            return rect;
        }

        public WindowManager getWindowManager() {
            return windowManager;
        }
    }

    @Override
    protected Rect screenRect() {
        return Single.INSTANCE.getRect();
    }

    @Override
    protected float floatSize() {
        return SyGlobalUtils.syUtil().dimension(R.dimen.sy_float_ball_size);
    }

    private Config config;

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * 通知检查浮球上图标处理
     */
    public void notifyCheckFloatIcon() {
        if (config == null) {
            Log.w(TAG, "notifyCheckFloatIcon: 尚未配置 Config");
            return;
        }
        config
                .check(getContext(), (hasIcon, iconUrl, hasRedPoint, listener) -> {
                    AppCompatImageView appCompatImageView = findViewById(R.id.sy_float_fall_iv);
                    if (hasIcon) {
                        SyIMG.get()
                                .with(getContext())
                                .load(iconUrl)
                                .defaultRes(R.drawable.sy_float_fall_icon)
                                .centerCrop()
                                .into(appCompatImageView);
                    } else {
                        appCompatImageView.setImageResource(R.drawable.sy_float_fall_icon);
                    }
                    setOnClickListener(listener);
                    if (hasRedPoint) {
                        showRedPoint();
                    } else {
                        dismissRedPoint();
                    }
                });
    }

    /**
     * Delivers the result of a configuration check in one call: icon, click handler and red point
     * state together.
     */
    public interface ConfigCheckResult {
        /**
         * @param hasIcon         浮球是否需要额外的图片
         * @param iconUrl         图片地址
         * @param hasRedPoint     是否需要红点
         * @param clickListener   点击监听器
         */
        void iconMake(boolean hasIcon, String iconUrl, boolean hasRedPoint, View.OnClickListener clickListener);
    }
}
