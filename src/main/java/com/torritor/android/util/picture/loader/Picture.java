/*
 * Holds one lazily built GlideMake in an enum constant and hands it out as SyIMG through
 * getInstance.
 */
package com.torritor.android.util.picture.loader;

import com.torritor.androidutil.picture.loader.glide4.GlideMake;

public final class Picture {


    private enum SingleEnum{
        Single;
        private final SyIMG instance;
        SingleEnum() {
            instance = new GlideMake();
        }
    }

    public static SyIMG getInstance(){
        return SingleEnum.Single.instance;
    }


}
