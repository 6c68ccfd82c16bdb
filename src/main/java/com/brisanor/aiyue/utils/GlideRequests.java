/*
 * as() constructs GlideRequest directly. The asBitmap, asDrawable and load overrides cast what
 * RequestManager returns, which is built through as(). setRequestOptions converts foreign options,
 * so stored defaults are always GlideOptions.
 */
package com.brisanor.aiyue.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestManager subclass that hands out GlideRequest builders and keeps its options as GlideOptions.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // RequestManager builds this through as(Bitmap.class) and applies bitmap decoding, so the
        // builder is the GlideRequest made below.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        // load(String) starts from asDrawable, so the result is a GlideRequest<Drawable>.
        return (GlideRequest<Drawable>) super.load(string);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Integer integer) {
        return (GlideRequest<Drawable>) super.load(integer);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The request manager itself is passed in, so loads from this builder follow its
        // lifecycle.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }


    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            // apply copies the given settings onto a fresh GlideOptions, keeping the GlideOptions
            // casts valid for stored defaults.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
