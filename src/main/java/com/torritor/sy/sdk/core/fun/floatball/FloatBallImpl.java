/*
 * Implements both float ball contracts by owning one Config wired to a ForceRemindConfig and an
 * ActiveConfig, and by driving the shared ActionFloatView singleton. Each initActivity call
 * registers an accelerometer listener for that Activity that toggles the ball when the listener
 * fires; onDestroy unregisters it. Showing is gated by the live-market flag and a stored show
 * preference, then posted to the UI thread, where dragging the ball moves a hide prompt. Icon
 * re-checks are posted to the UI handler and run only while the view is attached.
 */
package com.torritor.sy.sdk.core.fun.floatball;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.floatball.active.ActiveConfig;
import com.torritor.sy.sdk.core.fun.floatball.force.remind.ForceRemindConfig;
import com.torritor.sy.sdk.core.fun.floatball.sensor.SensorTurnListener;
import com.torritor.sy.sdk.core.fun.floatball.view.ActionFloatView;
import com.torritor.sy.sdk.core.fun.floatball.view.FlipPrompt;
import com.torritor.sy.sdk.core.fun.floatball.view.FloatMoveHidePrompt;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 悬浮球的相关处理模式
 * <p>
 * 进行悬浮窗的相关设置等操作
 */
public class FloatBallImpl implements FloatBall, FloatBallEvent {
    /**
     * Preference key for the show setting; a missing value counts as shown.
     */
    public static final String SY_FLOAT_IS_SHOW_SP_CACHE_KEY = "sy_float_is_show_sp_cache_key";
    public static final String TAG = "sy-float";

    private final Config floatConfig;
    private final SyHandler uiHandler;
    private final ForceRemindConfig forceRemindConfig;
    private final ActiveConfig activeConfig;
    private final UtilFactory utilFactory;
    /** 各 Activity 的翻转监听,Activity 销毁时注销 */
    private final Map<Activity, SensorEventListener> sensorListeners = new HashMap<>();

    public FloatBallImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
        this.uiHandler = utilFactory.async().mainUiHandler();
        this.floatConfig = new Config();
        this.forceRemindConfig = new ForceRemindConfig(utilFactory);
        this.activeConfig = new ActiveConfig(utilFactory);
        // The same instances stay in fields, so checkRemind, notifyRemindReadArticleId and
        // getActiveFloatConfig act on the state Config reads when choosing the icon.
        floatConfig.setConfig(forceRemindConfig);
        floatConfig.setConfig(activeConfig);
    }


    /**
     * 悬浮窗初始化，设置传感器的改变
     *
     * @param activity 设置感知器手机翻转等相关条件展示悬浮窗
     */
    @SyLifecycle(SyLifeType.initActivity)
    public void init(final Activity activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        final SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Toggles rather than shows: it shows the ball when its view is detached and dismisses it
        // when attached, vibrating 100 ms either way; nothing happens before the view exists.
        final SensorEventListener listener = new SensorTurnListener() {
            @Override public void changeFloatBallVisibility() {
                ActionFloatView floatView = ActionFloatView.Single.INSTANCE.getFloatView();
                if (floatView != null) {
                    vibrator.vibrate(100);
                    if (floatView.getParent() == null) {
                        floatPopupShow(activity);
                    } else {
                        floatPopupDismiss();
                    }
                }
            }
        };
        // The new listener is registered first, then swapped into the map and the old one for the
        // same Activity unregistered, so a repeated init leaves one listener per Activity.
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
        SensorEventListener old = sensorListeners.put(activity, listener);
        if (old != null) {
            sensorManager.unregisterListener(old);
        }
    }

    @SyLifecycle(SyLifeType.onDestroy)
    public void onDestroy(Activity activity) {
        SensorEventListener listener = sensorListeners.remove(activity);
        if (listener != null) {
            ((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(listener);
        }
    }

    @Override
    public void floatPopupShow(Activity activity) {
        if (AppMarket.isLive()) {
            return;
        }
        boolean isShow = utilFactory.activity().globalSP().getBoolean(SY_FLOAT_IS_SHOW_SP_CACHE_KEY, true);
        if (!isShow) {
            return;
        }
        // UI work is posted to the UI thread; the callback given to showFloatView binds the hide
        // prompt to the view's window token.
        SyHandler.getUi().post(() -> {
            ActionFloatView.Single.INSTANCE.showFloatView(activity, floatConfig, view -> {
                WeakReference<FloatMoveHidePrompt> movePromptRef = FloatMoveHidePrompt.instanceWr(activity);
                // Without a hide prompt no move listener is set, so the ball has no drag-to-hide.
                if (Utils.isEmpty(movePromptRef)) {
                    return;
                }
                FloatMoveHidePrompt notNullPrompt = movePromptRef.get();
                notNullPrompt.setToken(view.getWindowToken());
                view.setMoveListener((floatSize, event, offsetX, offsetY) -> {
                    // The prompt is looked up again on every touch event rather than reusing
                    // notNullPrompt, since it is only weakly reachable.
                    WeakReference<FloatMoveHidePrompt> promptWr = FloatMoveHidePrompt.instanceWr(activity);
                    if (Utils.isEmpty(promptWr)) {
                        return;
                    }
                    // Move events reposition the prompt by the drag offset; on release the prompt
                    // closes, and if it reports a dismiss selection the ball is dismissed, the
                    // flag reset, and FlipPrompt shown with a callback that shows the ball again.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            promptWr.get().changeXY(floatSize, offsetX, offsetY);
                            break;
                        case MotionEvent.ACTION_UP:
                            promptWr.get().dismiss();
                            if (promptWr.get().isSelectDismiss()) {
                                floatPopupDismiss();
                                promptWr.get().setSelectDismiss(false);
                                FlipPrompt.show(activity, () -> floatPopupShow(activity));
                            }
                    }
                });
            }).notifyCheckFloatIcon();
        });
    }

    @Override
    public void floatPopupDismiss() {
        ActionFloatView view = ActionFloatView.Single.INSTANCE.getFloatView();
        if (view == null) {
            return;
        }
        if (view.getParent() != null) {
            if (ActionFloatView.Single.INSTANCE.getWindowManager() != null) {
                // stopActionAndDismissBefore runs before removeView; an exception from either is
                // printed and swallowed rather than thrown to the caller.
                try {
                    view.stopActionAndDismissBefore();
                    ActionFloatView.Single.INSTANCE.getWindowManager().removeView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override public void setFloatShowStatus(boolean status) {
        // Only stores the flag; it takes effect at the next floatPopupShow and does not hide a
        // ball already shown.
        utilFactory.activity().putSp(SY_FLOAT_IS_SHOW_SP_CACHE_KEY, status);
    }

    /**
     * Can be called off the UI thread: the check itself is posted to the UI handler and runs only
     * when the view is attached.
     */
    @Override
    public synchronized void notifyFloatStatusCheck() {
        uiHandler.post(() -> {
            ActionFloatView view = ActionFloatView.Single.INSTANCE.getFloatView();
            if (view == null) {
                return;
            }
            if (view.getParent() != null) {
                view.notifyCheckFloatIcon();
            }
        });
    }

    @Override
    public ActiveConfig getActiveFloatConfig() {
        return activeConfig;
    }

    /**
     * Delegates to ForceRemindConfig.check on each initActivity lifecycle call, alongside init.
     */
    @SyLifecycle(SyLifeType.initActivity)
    public void checkRemind() {
        forceRemindConfig.check();
    }

    @Override
    public void notifyRemindReadArticleId(String articleId) {
        forceRemindConfig.notifyRemindReadArticleId(articleId);
    }
}
