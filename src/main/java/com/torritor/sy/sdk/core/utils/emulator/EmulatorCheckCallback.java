package com.torritor.sy.sdk.core.utils.emulator;

/**
 * 检测到模拟器特征时回调检测信息
 */
public interface EmulatorCheckCallback {
    void findEmulator(String message);
}
