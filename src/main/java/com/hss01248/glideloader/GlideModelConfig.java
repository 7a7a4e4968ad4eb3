package com.hss01248.glideloader;

import android.content.Context;

import app.config.GlobalConfig;

import b.b.a.e;
import b.b.a.f;
import b.b.a.o.i.n.d;
import b.b.a.q.a_2;

import java.io.File;

/**
 * Glide module hook: a receives the builder before Glide is built, b receives the built instance.
 */
public class GlideModelConfig implements a_2 {

    /**
     * 这里可以看下Glide的build 写了些什么默认的配置，然后进行自定义配置
     * @param context
     * @param builder
     */
    @Override
    public void a(Context context, f builder) {
        // thumbSize is taken as megabytes; for example 50 gives 50 * 1024 * 1024 = 52428800 bytes.
        // Large values can overflow int.
        int cacheSize  = GlobalConfig.thumbSize * 1024 * 1024 ;

        //设置磁盘缓存为内部存储的 imageCache 目录
        builder.h = new d(new File(context.getCacheDir(),"imageCache").getAbsolutePath(), cacheSize);
    }


    @Override
    public void b(Context context, e glide){

    }

}
