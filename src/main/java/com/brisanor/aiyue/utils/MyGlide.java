/*
 * Configures the app's Glide instance: a memory cache sized for two screens of images, logging
 * limited to errors, and network loading of GlideUrl models through an OkHttp client with
 * 60-second timeouts. Glide finds this class through @GlideModule and calls applyOptions and
 * registerComponents while it builds its instance.
 */
package com.brisanor.aiyue.utils;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@GlideModule
public final class MyGlide extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The calculator derives a byte count from the device's screen size and memory, and that
        // count becomes the LRU cache's maximum size.
        MemorySizeCalculator calculator = new MemorySizeCalculator
                .Builder(context)
                .setMemoryCacheScreens(2)   //设置用于存储图像数据的可用屏幕数
                .build();
        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
        builder.setLogLevel(Log.ERROR);//只显示错误日志
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // replace, rather than append, makes this OkHttp loader serve GlideUrl-to-InputStream
        // loads in place of the loader registered by default.
        registry.replace(GlideUrl.class, InputStream.class,new OkHttpUrlLoader.Factory(okHttpClient));

    }
}
