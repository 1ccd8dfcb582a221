/*
 * Detects the device being turned face down and then back face up, using the z value of each
 * sensor event, and calls changeFloatBallVisibility once per such flip. Two flags, cleared later
 * on the UI handler, act as time windows: the face-down state lasts 1.5 seconds, and a 1-second
 * lock follows each toggle.
 */
package com.torritor.sy.sdk.core.fun.floatball.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.torritor.sy.sdk.core.utils.sync.SyHandler;

public abstract class SensorTurnListener implements SensorEventListener {

    private final SyHandler handler = SyHandler.getUi();

    private boolean isDown = false;
    private boolean isShow = false;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 只检测z轴的变化：先朝下扣放，再翻回朝上，则切换悬浮球的显示状态
        // 方向感应值
        float z = event.values[2];
        // Readings between -7 and 7 are ignored. A face-down reading is recorded only if none is
        // pending and no toggle lock is active.
        if (z < -7) {
            // 朝地面方向，记录扣放状态，1.5秒后失效
            if (!isDown && !isShow) {
                isDown = true;
                handler.postDelayed(() -> isDown = false, 1500);
            }
        } else if (z > 7) {
            // 朝天空方向，检测是否由扣放翻回
            if (isDown && !isShow) {
                // Setting isShow blocks new face-down records and further toggles for one second,
                // so a single flip toggles only once.
                isShow = true;
                isDown = false;
                // 达到门槛值，变更悬浮窗状态
                changeFloatBallVisibility();
                handler.postDelayed(() -> isShow = false, 1000);
            }
        }
    }

    /**
     * 切换悬浮球的显示与隐藏
     */
    public abstract void changeFloatBallVisibility();

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
