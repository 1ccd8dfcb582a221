package com.torritor.sy.sdk.core.fun.splash.config;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torritor.sy.sdk.core.R;

/**
 * 图片闪屏
 */
public class PictureSplashConfig extends SplashConfig {

    @Override
    public View makeView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.sy_splash_picture);
        return imageView;
    }
}
