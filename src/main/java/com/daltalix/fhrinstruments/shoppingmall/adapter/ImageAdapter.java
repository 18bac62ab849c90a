/*
 * Banner image loader that loads each item's path through Glide into a plain ImageView. It shows
 * the product skeleton image while loading and again if the load fails.
 */
package com.daltalix.fhrinstruments.shoppingmall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltalix.fhrinstruments.R;
import com.youth.banner.loader.ImageLoader;

public class  ImageAdapter extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(context).load(path)
                .placeholder(R.mipmap.product_skeleton_img)
                .error(R.mipmap.product_skeleton_img)
                .into(imageView);
    }

    //提供createImageView 方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        // No scale type or layout params are set, so the ImageView keeps its defaults.
        return new ImageView(context);
    }

}
