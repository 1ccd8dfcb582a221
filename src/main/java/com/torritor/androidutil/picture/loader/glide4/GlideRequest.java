/*
 * Subclasses Glide's RequestBuilder so that every chaining method returns a GlideRequest instead
 * of the base type, letting callers keep this class through a whole chain. Each override calls the
 * superclass method and casts its result; the cast holds as long as the superclass returns this
 * builder or a copy of the same runtime class. GlideRequests creates instances through the
 * four-argument constructor, and the two-argument one copies another builder when the result type
 * changes, as in getDownloadOnlyRequest. No method adds behaviour of its own, so option semantics
 * all come from Glide.
 */
package com.torritor.androidutil.picture.loader.glide4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.AnyRes;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestBuilder} subclass whose fluent methods return {@link GlideRequest}.
 */
@SuppressWarnings("deprecation")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {
  /**
   * Copies the model, options and manager of other into a builder that produces transcodeClass
   * instead.
   */
  GlideRequest(
      @NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Used by GlideRequests.as for each new typed request.
   */
  GlideRequest(
      @NonNull Glide glide,
      @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @CheckResult
  @NonNull
  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Switches the result type to File and applies the inherited download-only options, so the
    // request yields the cached source file instead of a decoded image.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // Glide requires a multiplier between 0 and 1; 0.5 on a 400 by 300 target decodes at 200 by
    // 150.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * Picks the executor pool for loading the source data; the next method does the same for
   * animated resources.
   */
  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    // With true the request fails instead of fetching when the image is in neither memory nor disk
    // cache.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    // Placeholder, fallback and error each have a drawable and a resource form; setting one form
    // clears the other, so the last call wins.
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    // Fallback is shown when the model is null; error is shown when a non-null model fails to
    // load.
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    // The theme is used when loading resource drawables for this request.
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    // Skips only the memory cache; disk caching follows diskCacheStrategy.
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // Shorthand for override(size, size); e.g. 100 asks for a 100 by 100 decode regardless of the
    // view size.
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    // The key joins the cache key, so changing it, e.g. to a file's modification time, forces a
    // fresh load of the same model.
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> set(
      @NonNull  Option<Y> option, @NonNull  Y y) {
    // Stores a per-request option value that decoders and encoders read through the same Option
    // key.
    return (GlideRequest<TranscodeType>) super.set(option, y);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
    // Sets the resource class Glide decodes into before transcoding to the result type.
    return (GlideRequest<TranscodeType>) super.decode(clazz);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> encodeQuality(int value) {
    // Quality runs from 0 to 100 and applies to bitmaps Glide encodes into its disk cache.
    return (GlideRequest<TranscodeType>) super.encodeQuality(value);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> frame(long value) {
    // Picks a video frame by time in microseconds, e.g. 2000000 for the frame at two seconds.
    return (GlideRequest<TranscodeType>) super.frame(value);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    // A preference rather than a rule: the decoder may still use another config.
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    // Prevents hardware bitmaps, needed when the pixels must be read back or drawn in software.
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> timeout(int value) {
    // Connect and read timeout in milliseconds for URL loads.
    return (GlideRequest<TranscodeType>) super.timeout(value);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // The optional forms ignore resource types without a matching transformation; centerCrop and
    // the other plain forms throw for them instead.
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    // Crops to a centred circle the size of the shorter side.
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap>... transformations) {
    // Several transformations are applied in order, each on the previous result.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @CheckResult
  @NonNull
  @Deprecated
  @Override
  public GlideRequest<TranscodeType> transforms(
      @NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      @NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(
      @NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
    // Registers a transformation for one resource class only, e.g. Bitmap, leaving other types
    // untouched.
    return (GlideRequest<TranscodeType>) super.optionalTransform(clazz, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> transform(
      @NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    // Removes every transformation set so far on this builder.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    // Disables the transition animation when the resource is shown.
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
    // Merges the given options over the current ones; values set in requestOptions win.
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transition(
      @NonNull TransitionOptions<?, ? super TranscodeType> options) {
    return (GlideRequest<TranscodeType>) super.transition(options);
  }

  @Override
  public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
    // Replaces any listeners set before; addListener below appends instead, so several can fire in
    // order.
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
    // Starts builder only when this request fails, and shows its result in place of the error
    // drawable.
    return (GlideRequest<TranscodeType>) super.error(builder);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
    // Runs builder alongside the main request and shows its result until the full image arrives.
    return (GlideRequest<TranscodeType>) super.thumbnail(builder);
  }

  @SafeVarargs
  @SuppressWarnings("varargs")
  @Override
  public final GlideRequest<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType>... builders) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // Loads the same model at a fraction of the target size as thumbnail, e.g. 0.1 on a 500 by 500
    // view gives 50 by 50.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@DrawableRes @RawRes @Nullable Object o) {
    // Sets the model; Glide resolves the loader from its runtime class, e.g. String, Uri or File.
    return (GlideRequest<TranscodeType>) super.load(o);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(
      @DrawableRes @RawRes @AnyRes @Nullable Integer id) {
    return (GlideRequest<TranscodeType>) super.load(id);
  }

  @Deprecated
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
    return (GlideRequest<TranscodeType>) super.load(bytes);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> clone() {
    // Returns a copy whose options can be changed without touching this builder.
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
