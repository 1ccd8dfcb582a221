package com.torritor.androidutil.picture.loader.glide4;

import com.bumptech.glide.request.RequestOptions;

/**
 * GlideRequests 使用的请求选项类型（Glide 生成类的位置）
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
