/*
 * Glide hands a loaded bitmap to this target, which sizes the fetus image view in the bound item
 * layout from the bitmap's dimensions and then displays it.
 */
package com.daltalix.fhrinstruments.main.grow.adapter

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.daltalix.fhrinstruments.databinding.ItemBabyGrowTopBaseInfoBinding

class FetusImageTarget(private val binding: ItemBabyGrowTopBaseInfoBinding) :
    SimpleTarget<Bitmap?>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        // Images wider than 300px are shrunk to 300px wide, keeping the aspect ratio
        if (resource.width > 300) {
            val ratio = resource.width.toFloat() / resource.height.toFloat()
            // For example, a 600x400 bitmap gives ratio 1.5 and height 200, and any fraction is
            // cut off by toInt below.
            val height = 300 / ratio
            binding.ivFetusContent.layoutParams.width = 300
            binding.ivFetusContent.layoutParams.height = height.toInt()

        } else {
            // Bitmaps 300px wide or narrower keep their own pixel size, so they are never
            // enlarged.
            binding.ivFetusContent.layoutParams.width = resource.width
            binding.ivFetusContent.layoutParams.height = resource.height

        }
        binding.ivFetusContent.setImageBitmap(resource)
    }
}
