/*
 * Implements the activity utility interface on top of the Application returned by utilFactory. It
 * covers preference files, manifest meta-data, unit conversion, screen-size checks, saving images
 * to the MediaStore and a top-activity check. Every preference file name opened through globalSP
 * or sp is recorded in sharedPreferencesKeys, and clearSharedPreferencesCache empties only those
 * recorded files. The URL overload of downloadForPhoto fetches the bitmap on a new thread and
 * passes it to the Bitmap overload, which writes a PNG and posts a success toast to the UI
 * handler.
 */
package com.torritor.sy.sdk.core.utils.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import com.torritor.android.util.picture.loader.SyIMG;
import com.torritor.sy.sdk.core.entity.Orientation;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class SyActivityFactory implements SyActivityUtilFactory {

    public static final String GLOBAL_SHARED_PREFERENCES_KEY = "Global_preferences";
    /**
     * Created on first use by globalSP and cached for the life of this instance.
     */
    private SharedPreferences sp;
    // 所有被 sp 的文件名。
    private final Set<String> sharedPreferencesKeys = new HashSet<>();

    private final UtilFactory utilFactory;


    public SyActivityFactory(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    public SharedPreferences globalSP() {
        // The first call records the global file name and caches the instance; later calls return
        // the cached object.
        if (this.sp == null) {
            sharedPreferencesKeys.add(GLOBAL_SHARED_PREFERENCES_KEY);
            this.sp = utilFactory.application().getSharedPreferences(GLOBAL_SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        }
        return this.sp;
    }


    public SharedPreferences sp(String key) {
        // Recording the name before opening means clearSharedPreferencesCache will empty this file
        // too; the set ignores repeated names.
        sharedPreferencesKeys.add(key);
        return utilFactory.application().getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    /**
     * All putSp overloads write to the global file, never to files opened with sp(key), and apply
     * persists asynchronously.
     */
    public void putSp(String key, String value) {
        SharedPreferences.Editor edit = globalSP().edit();
        edit.putString(key, value);
        edit.apply();
    }

    public void putSp(String key, Boolean value) {
        SharedPreferences.Editor edit = globalSP().edit();
        // A null Boolean throws NullPointerException when it is unboxed here.
        edit.putBoolean(key, value);
        edit.apply();
    }

    public void putSp(String key, int value) {
        SharedPreferences.Editor edit = globalSP().edit();
        edit.putInt(key, value);
        edit.apply();
    }

    @Override
    public void clearSharedPreferencesCache() {
        // Only files opened through this instance are known, so files never opened in this process
        // are left untouched.
        if (sharedPreferencesKeys.isEmpty()) {
            return;
        }
        for (String sharedPreferencesKey : sharedPreferencesKeys) {
            SharedPreferences sp = utilFactory.application().getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE);
            // clear followed by apply empties the contents but keeps the file itself.
            sp.edit().clear().apply();
        }
    }


    /**
     * @param name 获取 metadata 配置
     * @return 返回 metadata
     */
    @Override
    public String getMetaData(String name) {
        return getMetaData(name, null);
    }

    /**
     * Leading tags stripped from meta-data values, so "key=abc" becomes "abc".
     */
    public final static String[] META_DATA_PREFIX = {"id", "key", "value"};

    /**
     * @param name     获取 metadata 配置
     * @param defValue 没有 metadata 或包名找不到时返回的默认值
     * @return 返回 metadata
     */
    @Override
    public String getMetaData(String name, String defValue) {
        String value = null;
        try {
            // 获取应用程序
            Application context = utilFactory.application();
            // 获取包管理器
            PackageManager pm = context.getPackageManager();
            // 获取应用程序信息
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle mData = ai.metaData;
            // metaData is null when the manifest declares no meta-data at all.
            if (mData == null) {
                return defValue;
            }

            Object eValue = mData.get(name);
            if (eValue == null) {
                value = defValue;
            } else {
                // Meta-data values can be of any type; String.valueOf turns an integer 123 into
                // "123".
                value = String.valueOf(eValue);
                if (value.contains("=")) {
                    // Only one prefix, at the very start, is removed. "value= 42 " becomes "42",
                    // while "name=x" matches no prefix and stays "name=x" after trimming.
                    for (String prefix_ : META_DATA_PREFIX) {
                        String prefix = prefix_ + "=";
                        if (value.startsWith(prefix)) {
                            value = value.substring(prefix.length()).trim();
                            break;
                        }
                    }
                }
                value = value.trim();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package name also yields the default.
            value = defValue;
        }

        return value;
    }


    @Override
    public float dp2px(int dp) {
        // dp is scaled by the display density, so 10 dp at density 2.0 gives 20.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, utilFactory.application().getResources().getDisplayMetrics());
    }

    /**
     * 使用 dimension 获取资源。
     *
     * @param id 引用
     * @return 返回资源 float
     */
    @Override
    public float dimension(int id) {
        return utilFactory.application().getResources().getDimension(id);
    }

    @Override
    public float Sp2px(int sp) {
        // sp is scaled by the density and also by the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, utilFactory.application().getResources().getDisplayMetrics());
    }

    /**
     * @return 是否是 pad，如果是返回 true
     */
    public boolean isPad() {
        // Masks the size bits, so LARGE and XLARGE layouts count as a pad and SMALL or NORMAL do
        // not.
        return (utilFactory.application().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * 下载图片到相册
     *
     * @param bitmap   下载图片
     * @param fileName 下载图片名称
     */
    @Override
    public void downloadForPhoto(Bitmap bitmap, String fileName) {
        Application app = utilFactory.application();
        // The runtime permission check applies only to API 23 through 28; outside that range the
        // method goes straight to the MediaStore insert.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            int permission = ActivityCompat.checkSelfPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                Log.w(TAG, "没有权限访问相册，如果需要保存，需要权限 Manifest.permission.WRITE_EXTERNAL_STORAGE");
                // This toast is shown on the calling thread, whereas the success toast below is
                // posted through SyHandler.
                Toast.makeText(app, "保存失败，没有文件写入权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        ContentResolver resolver = app.getContentResolver();
        final ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // Only DISPLAY_NAME is supplied; every other column is left to the provider.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // try-with-resources closes the stream whether or not compress succeeds.
        try (OutputStream outputStream = resolver.openOutputStream(uri);) {
            // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                app.sendBroadcast(intent);
                // The success toast is posted to the UI handler because this method also runs on
                // the download thread started below.
                SyHandler.getUi().post(() -> Toast.makeText(app, "图片保存成功！请到相册中查看", Toast.LENGTH_SHORT).show());
            }
        } catch (Exception e) {
            // Failures show no toast: a SecurityException is logged with a permission hint, and
            // any other exception is printed.
            if (e instanceof SecurityException) {
                Log.e(TAG, "没有权限访问相册，如果需要保存，需要权限 Manifest.permission.WRITE_EXTERNAL_STORAGE", e);
            } else {
                e.printStackTrace();
            }
        }
    }


    /**
     * 下载图片在图片库
     *
     * @param url 下载地址
     */
    @Override
    public void downloadForPhoto(String url) {
        Application app = utilFactory.application();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            int permission = ActivityCompat.checkSelfPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                Log.w(TAG, "没有权限访问相册，如果需要保存，需要权限 Manifest.permission.WRITE_EXTERNAL_STORAGE");
                Toast.makeText(app, "保存失败，没有文件写入权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The file name is the last path segment with "yw" in front, so ".../img/a.png" gives
        // "ywa.png". A query string stays attached, and a trailing "/" is dropped by split, so
        // "x/b/" gives "ywb".
        String[] split = url.split("/");
        String fileName = "yw" + split[split.length - 1];

        // getBitmap blocks, so fetching and saving run on a new thread; the permission check above
        // has already run on the calling thread.
        new Thread(() -> {
            try {
                Bitmap bitmap = SyIMG.get().getBitmap(url);
                downloadForPhoto(bitmap, fileName);
            } catch (ExecutionException | InterruptedException e) {
                Log.e(TAG, "下载图片异常", e);
                e.printStackTrace();
            }
        }).start();
    }

    public static final String TAG = "sy-activity-util";

    /**
     * @param activity 当前正在显示的 activity
     * @return 响应 activity 的方向
     */
    @Override
    public Orientation getOrientation(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Compares pixel sizes: 1920 by 1080 is HORIZONTAL, and a square screen also counts as
        // HORIZONTAL because the width equals the maximum.
        int max = Math.max(metrics.widthPixels, metrics.heightPixels);
        boolean landscape = metrics.widthPixels == max;
        // 宽为长边时按横屏处理
        return landscape ? Orientation.HORIZONTAL : Orientation.VERTICAL;
    }

    @Override
    public boolean isTopActivity(String name) {
        ActivityManager am = (ActivityManager) utilFactory.application().getSystemService(Context.ACTIVITY_SERVICE);
        // Reads the top activity of the most recent task. The check uses a substring match, so
        // "Main" matches "com.x.MainActivity".
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        Log.d(TAG, "isTopActivity: " + cn.getClassName() + "\t now: " + name);
        return cn.getClassName().contains(name);
    }
}
