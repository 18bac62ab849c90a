/*
 * Sizes an image view's layout params from the image's aspect ratio, bounding the box by fractions
 * of the screen width.
 */
package com.daltalix.common.utils

import android.content.Context
import android.view.ViewGroup

class PicturesDisplayingUtils(var context: Context) {

    fun displayingImage(
        imageLayoutParams: ViewGroup.LayoutParams,
        width: Float,
        height: Float,
    ):ViewGroup.LayoutParams{
        //图片显示规则
        val  maxWidth= DensityUtil.getScreenWidth(context)*0.6
        val  maxPickerWidth= DensityUtil.getScreenWidth(context)*0.8//最大显示区域
        // Bands are checked in order, so boundary ratios take the earlier band; e.g. a 1080 px
        // screen gives maxWidth 648, and a 400×800 image (0.5) gets 324×648. Ratios above 1000,
        // negative ones, or NaN leave the params unchanged.
        val lr= width/height
        if (0<=lr &&lr<= 0.333){
            imageLayoutParams.width = (maxWidth/3).toInt()
            imageLayoutParams.height = (maxWidth).toInt()
        }else if (0.333<=lr &&lr<= 1){
            imageLayoutParams.width = (lr * maxWidth).toInt()
            imageLayoutParams.height = (maxWidth).toInt()
        }else if (1<=lr &&lr<= 3){
            imageLayoutParams.width = (maxWidth).toInt()
            imageLayoutParams.height = ((maxWidth)/(lr)).toInt()
        }else if (3<=lr &&lr<= 1000){
            // Very wide images get a fixed 25:8 box whatever their exact ratio: 864×276 on a 1080
            // px screen.
            imageLayoutParams.width = (maxPickerWidth).toInt()
            imageLayoutParams.height = ((maxPickerWidth)/25*8).toInt()
        }

            return imageLayoutParams
    }
    }
