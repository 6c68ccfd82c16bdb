/*
 * Each override delegates to RequestOptions and casts the result back. The casts hold because the
 * base methods return this object or a clone of it, and clone keeps the runtime class.
 * GlideRequests converts any other options into this type before storing them.
 */
package com.brisanor.aiyue.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions subclass whose methods return GlideOptions so calls can be chained.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @NonNull
  @Override
  public GlideOptions sizeMultiplier(float value) {
    // Glide accepts a multiplier between 0 and 1 and rejects other values; 0.5 loads at half the
    // target size.
    return (GlideOptions) super.sizeMultiplier(value);
  }

  @NonNull
  @Override
  public GlideOptions useAnimationPool(boolean value) {
    return (GlideOptions) super.useAnimationPool(value);
  }

  @NonNull
  @Override
  public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy value) {
    return (GlideOptions) super.diskCacheStrategy(value);
  }

  @NonNull
  @Override
  public GlideOptions priority(@NonNull Priority value) {
    return (GlideOptions) super.priority(value);
  }

  @NonNull
  @Override
  public GlideOptions theme(@Nullable Resources.Theme value) {
    return (GlideOptions) super.theme(value);
  }

  @NonNull
  @Override
  public GlideOptions skipMemoryCache(boolean value) {
    return (GlideOptions) super.skipMemoryCache(value);
  }

  @NonNull
  @Override
  public GlideOptions override(int width, int height) {
    // Width and height are target pixel sizes, replacing the size taken from the target view.
    return (GlideOptions) super.override(width, height);
  }

  @NonNull
  @Override
  public GlideOptions signature(@NonNull Key value) {
    // The signature key becomes part of the cache key, so changing it makes cached results for the
    // same model miss.
    return (GlideOptions) super.signature(value);
  }

  @NonNull
  @Override
  public GlideOptions clone() {
    // A copy lets one options object be changed for a request without altering the shared
    // original.
    return (GlideOptions) super.clone();
  }

  @NonNull
  @Override
  public <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
    return (GlideOptions) super.set(option, value);
  }

  @NonNull
  @Override
  public GlideOptions decode(@NonNull Class<?> value) {
    return (GlideOptions) super.decode(value);
  }

  @NonNull
  @Override
  public GlideOptions downsample(@NonNull DownsampleStrategy value) {
    return (GlideOptions) super.downsample(value);
  }

  @NonNull
  @Override
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @NonNull
  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @NonNull
  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @NonNull
  @Override
  public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @NonNull
  @Override
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    // Fields set on the given options overwrite the matching fields of this one.
    return (GlideOptions) super.apply(options);
  }

  @NonNull
  @Override
  public GlideOptions lock() {
    // After lock, changing options throws unless autoClone is used, which locks and makes later
    // changes act on a copy.
    return (GlideOptions) super.lock();
  }

  @NonNull
  @Override
  public GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }
}
