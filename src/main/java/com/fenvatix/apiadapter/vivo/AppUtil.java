package com.fenvatix.apiadapter.vivo;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class AppUtil {
    private static final String logTag = "channel.vivo";

    /**
     * 获取当前进程名称，未找到时返回空字符串
     */
    public static String getCurrentProcessName(Context context){
        int pid = android.os.Process.myPid();
        Log.d(logTag, "android.os.Process.myPid()========" + pid);
        String processName = "";
        ActivityManager mManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(mManager == null){
            return processName;
        }
        List mRunningProcess = mManager.getRunningAppProcesses();
        if(mRunningProcess == null){
            return processName;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> ite = mRunningProcess.iterator();
        while (ite.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = ite.next();
            Log.d(logTag, "processInfo.pid========" + processInfo.pid);
            Log.d(logTag, "processInfo.processName========" + processInfo.processName);
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return processName;
    }
}
