/*
 * Declares the image-loading facade the app calls through SyIMG.get(). A call chain starts at
 * with(host), which returns a Load; a Load picks the source and returns a Config, whose setters
 * return the same Config until into() or preload() starts the request. get() resolves the
 * implementation once, through Auto and the static Picture.getInstance method, and keeps it in an
 * enum field under a lock. In GlideMake the disk-cache and blocking methods depend on
 * init(Application) having run first.
 */
package com.torritor.android.util.picture.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.WorkerThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.torritor.auto.service.Auto;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public interface SyIMG {
    interface Load {
        Config load(String url);

        Config load(Bitmap bitmap);

        Config load(int res);

        void cache(String url);
    }

    interface Config {

        /**
         * GlideMake calls this with true when the image is ready and false when the load fails.
         */
        interface Listener {
            void loadFinish(boolean success);
        }

        Config defaultRes(Drawable drawable);

        Config defaultRes(int res);

        Config placeholder(Drawable drawable);

        Config placeholder(int res);

        Config error(Drawable drawable);

        Config error(int res);

        Config fitCenter();

        Config centerCrop();

        Config centerInside();

        Config listener(Listener listener);

        void into(ImageView view);

        void preload();

    }



    void init(Application application);

    enum Single {
        single;
        private SyIMG syIMG;

        /**
         * Synchronized so threads racing on the first call resolve the implementation once; later
         * calls return the cached field.
         */
        public synchronized SyIMG getSyImg() {
            if (syIMG == null) {
                try {
                    // The class and method names passed here must match Picture and its static
                    // getInstance, or the lookup fails and is rethrown below as one unchecked
                    // exception.
                    syIMG = Auto.instanceThrow(SyIMG.class, "com.torritor.android.util.picture.loader.Picture", "getInstance");
                } catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException | ClassNotFoundException e) {
                    throw new RuntimeException("未找到图片插件 com.torritor.sy.sdk.core.utils.img.Picture", e);
                }
            }
            return syIMG;
        }
    }


    /**
     * 将图片压入硬盘进行缓存 预加载 但不会加载到内存中
     */
    void downloadCache(String imgUrl);

    /**
     * 将图片压入硬盘进行缓存 预加载 但不会加载到内存中,使用指定宽高加载
     */
    void downloadCache(String imgUrl, int width, int height);

    /**
     * Blocks until the image is fetched, so it belongs off the main thread.
     */
    @WorkerThread
    Bitmap getBitmap(String imageUrl) throws ExecutionException, InterruptedException;

    @WorkerThread
    File getFile(String imageUrl) throws ExecutionException, InterruptedException;

    Load with(Activity activity);

    Load with(FragmentActivity activity);

    Load with(Fragment fragment);

    Load with(View view);

    Load with(Context context);


    static SyIMG get() {
        return Single.single.getSyImg();
    }

    interface Download {

        @WorkerThread
        File get() throws ExecutionException, InterruptedException;

        @WorkerThread
        File get(long time, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException;
    }
}
