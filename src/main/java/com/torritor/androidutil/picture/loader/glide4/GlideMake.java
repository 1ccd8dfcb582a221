/*
 * Implements SyIMG on top of Glide 4. Each with(...) wraps the Glide RequestManager for the given
 * host in a GlideLoad; its load(...) picks a GIF or drawable request and wraps it in a Config
 * subclass, which keeps reassigning one RequestBuilder field as options are chained and finally
 * calls into or preload on it. The disk-cache, bitmap and file methods instead build requests from
 * the Application stored by init, and throw a RuntimeException while that field is still null.
 * Every Config starts with DiskCacheStrategy.ALL.
 */
package com.torritor.androidutil.picture.loader.glide4;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torritor.android.util.picture.loader.SyIMG;
import com.torritor.auto.service.SingleInstance;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * The annotation names Picture and SyIMG in the loader package, the same pair SyIMG.get() resolves
 * through Picture.getInstance.
 */
@SingleInstance(
        name = "Picture",
        packageName = "com.torritor.android.util.picture.loader",
        implPackageName = "com.torritor.android.util.picture.loader",
        implSimpleName = "SyIMG"
)
public class GlideMake implements SyIMG {

    /**
     * Null until init runs; the four application-scoped methods below check it before use.
     */
    private Application application;

    @Override
    public void init(Application application) {
        this.application = application;
    }

    @Override
    public Load with(Activity activity) {
        // Glide binds the returned manager to the activity's lifecycle, so requests from this Load
        // pause and clear with it.
        return new GlideLoad(Glide.with(activity));
    }

    @Override
    public Load with(FragmentActivity activity) {
        return new GlideLoad(Glide.with(activity));
    }

    @Override
    public Load with(Fragment fragment) {
        return new GlideLoad(Glide.with(fragment));
    }

    @Override
    public Load with(View view) {
        return new GlideLoad(Glide.with(view));
    }

    @Override
    public Load with(Context context) {
        return new GlideLoad(Glide.with(context));
    }


    /**
     * 将图片压入硬盘进行缓存 预加载 但不会加载到内存中
     */
    @Override
    public void downloadCache(String imgUrl) {
        // Precondition: init(application) must have been called; otherwise a RuntimeException is
        // thrown.
        if (application == null) {
            throw new RuntimeException("还未初始化，在Application中调用 SyIMG.get().init(application);");
        }
        // ALL keeps both the source and the decoded result on disk; preload() with no size loads
        // at the original image size and the result is not shown anywhere.
        Glide.with(application).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
    }

    /**
     * 将图片压入硬盘进行缓存 预加载 但不会加载到内存中,使用指定宽高加载
     */
    @Override
    public void downloadCache(String imgUrl, int width, int height) {
        if (application == null) {
            throw new RuntimeException("还未初始化，在Application中调用 SyIMG.get().init(application);");
        }
        // No disk strategy is set here, so Glide's default applies; the decode is done at width by
        // height, e.g. 200 by 100, which becomes part of the cache key.
        Glide.with(application).load(imgUrl).preload(width, height);
    }

    @Override
    @WorkerThread
    public Bitmap getBitmap(String imageUrl) throws ExecutionException, InterruptedException {
        if (application == null) {
            throw new RuntimeException("还未初始化，在Application中调用 SyIMG.get().init(application);");
        }
        // NONE skips the disk cache for this fetch; submit().get() blocks until the bitmap is
        // ready and wraps a load failure in ExecutionException.
        return Glide.with(application).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(imageUrl).submit().get();
    }

    @Override
    @WorkerThread
    public File getFile(String imageUrl) throws ExecutionException, InterruptedException {
        if (application == null) {
            throw new RuntimeException("还未初始化，在Application中调用 SyIMG.get().init(application);");
        }
        // downloadOnly returns the file of the source data in Glide's disk cache, blocking the
        // caller like getBitmap.
        return Glide.with(application).downloadOnly().load(imageUrl).submit().get();
    }

    /**
     * Holds one builder field that every option method replaces with the builder Glide returns,
     * then returns this so calls chain; into and preload use whatever options were set by then.
     */
    private abstract static class AbstractConfig<T> implements Config {

        protected RequestBuilder<T> load;

        public AbstractConfig(RequestBuilder<T> load) {
            this.load = load.diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        @Override
        public Config defaultRes(Drawable drawable) {
            // Sets the same drawable as placeholder and error image, e.g. a grey box shown while
            // loading and kept when the load fails.
            this.load = load.placeholder(drawable).error(drawable);
            return this;
        }

        @Override
        public Config defaultRes(int res) {
            this.load = load.placeholder(res).error(res);
            return this;
        }

        @Override
        public Config placeholder(Drawable drawable) {
            this.load = load.placeholder(drawable);
            return this;
        }

        @Override
        public Config placeholder(int res) {
            this.load = load.placeholder(res);
            return this;
        }

        @Override
        public Config error(Drawable drawable) {
            this.load = load.error(drawable);
            return this;
        }

        @Override
        public Config error(int res) {
            this.load = load.error(res);
            return this;
        }

        @Override
        public Config fitCenter() {
            // The optional variant applies to Glide's default resource types and ignores unknown
            // ones instead of throwing, so it works for the GIF config too.
            this.load = load.optionalFitCenter();
            return this;
        }

        @Override
        public Config centerCrop() {
            this.load = load.optionalCenterCrop();
            return this;
        }

        @Override
        public Config centerInside() {
            load = load.optionalCenterInside();
            return this;
        }


        @Override
        public void into(ImageView view) {
            load.into(view);
        }

        @Override
        public void preload() {
            load.preload();
        }
    }

    private static class GlideGifConfig extends AbstractConfig<GifDrawable> {
        public GlideGifConfig(RequestBuilder<GifDrawable> load) {
            super(load);
        }

        @Override
        public Config listener(Listener listener) {
            // Glide's listener() replaces any listener set before, so calling this twice keeps
            // only the second.
            load = load.listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    listener.loadFinish(false);
                    // Returning false lets Glide still show the error drawable on the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model,
                                               Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    listener.loadFinish(true);
                    return false;
                }
            });
            return this;
        }

    }

    private static class GlideDrawableConfig extends AbstractConfig<Drawable> {
        public GlideDrawableConfig(RequestBuilder<Drawable> load) {
            super(load);
        }

        @Override
        public Config listener(Listener listener) {
            load = load.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    listener.loadFinish(false);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    listener.loadFinish(true);
                    return false;
                }
            });
            return this;
        }

    }

    /**
     * Wraps one RequestManager, so every request it builds follows that host's lifecycle.
     */
    public static class GlideLoad implements Load {
        private final RequestManager requestManager;

        public GlideLoad(RequestManager requestManager) {
            this.requestManager = requestManager;
        }


        @Override
        public Config load(String url) {
            // Case-sensitive suffix test: "a.gif" takes the GIF path, while "a.GIF" or "a.gif?w=1"
            // fall through to a plain drawable request; a null url throws NullPointerException.
            if (url.endsWith(".gif")) {
                return new GlideGifConfig(requestManager.asGif().load(url));
            }
            return new GlideDrawableConfig(requestManager.load(url));
        }

        @Override
        public Config load(Bitmap bitmap) {
            return new GlideDrawableConfig(requestManager.load(bitmap));
        }

        @Override
        public Config load(int resId) {
            return new GlideDrawableConfig(requestManager.load(resId));
        }

        @Override
        public void cache(String url) {
            // Unlike downloadCache, no disk strategy is set here, and the preload is bound to this
            // Load's host rather than the Application.
            requestManager.load(url).preload();
        }
    }

}
