package com.hss01248.glideloader;

import android.content.Context;

import app.config.GlobalConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

/**
 * Glide module hook: applyOptions receives the builder before Glide is built, registerComponents
 * receives the built instance.
 */
public class GlideModelConfig implements GlideModule {

    /**
     * 这里可以看下Glide的build 写了些什么默认的配置，然后进行自定义配置
     * @param context
     * @param builder
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // thumbSize is taken as megabytes; for example 50 gives 50 * 1024 * 1024 = 52428800 bytes.
        // Large values can overflow int.
        int cacheSize  = GlobalConfig.thumbSize * 1024 * 1024 ;

        //设置磁盘缓存为内部存储的 imageCache 目录
        builder.setDiskCache(new DiskLruCacheFactory(new File(context.getCacheDir(),"imageCache").getAbsolutePath(), cacheSize));
    }


    @Override
    public void registerComponents(Context context, Glide glide){

    }

}
