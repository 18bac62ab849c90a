/*
 * A Glide target puts a loaded drawable into an image view and resizes the view to a fixed width
 * of 128 pixels, keeping the aspect ratio.
 */
package com.daltalix.im.ui.chat.fragment

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class LoadingBigImageTarget(private val imageView: ImageView) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView.setImageDrawable(resource)
        // Example: a 512 by 256 drawable gives a scale of 0.25, so the view becomes 128 by 64.
        var scale = 128f / resource.minimumWidth
        val imageWidth = (resource.minimumWidth * scale).toInt()
        val imageHeight = (resource.minimumHeight * scale).toInt()
        val lp = imageView.layoutParams
        lp.width = imageWidth
        lp.height = imageHeight
        // Assigning the params back is what triggers a new layout with the new size.
        imageView.layoutParams = lp
    }

}
