/*
 * Glide transformation that center-crops the image to the requested size, redraws it as a rounded
 * rectangle through a bitmap shader, then paints square patches over the corners left unselected.
 * setNeedCorner must be called before the transformation is handed to Glide, because the four
 * flags feed the drawing, the disk cache key and equality alike.
 */
package com.daltalix.common.utils.newUtil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide 变换：居中裁剪后按 radius(px) 画圆角，只有 [setNeedCorner] 选中的角是圆角
 */
class CornerTransform(context: Context, private val radius: Int) : BitmapTransformation() {

    /**
     * All four start false, so without setNeedCorner every corner comes out square.
     */
    private var leftTop = false
    private var rightTop = false
    private var leftBottom = false
    private var rightBottom = false

    /**
     * 设置哪些角为圆角
     */
    fun setNeedCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        this.leftTop = leftTop
        this.rightTop = rightTop
        this.leftBottom = leftBottom
        this.rightBottom = rightBottom
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // A pooled ARGB_8888 bitmap keeps the area cut away by the rounded corners transparent.
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // With CLAMP tiling the shader paints source pixels at their own coordinates, so any shape
        // drawn with this paint copies that part of the image.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val w = source.width.toFloat()
        val h = source.height.toFloat()
        val r = radius.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, w, h), r, r, paint)
        // 不需要圆角的角补成直角
        if (!leftTop) canvas.drawRect(0f, 0f, r, r, paint)
        if (!rightTop) canvas.drawRect(w - r, 0f, w, r, paint)
        if (!leftBottom) canvas.drawRect(0f, h - r, r, h, paint)
        if (!rightBottom) canvas.drawRect(w - r, h - r, w, h, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Radius and all four flags go into the key, so differently cornered results of one image
        // are cached apart.
        messageDigest.update("CornerTransform$radius$leftTop$rightTop$leftBottom$rightBottom".toByteArray())
    }

    /**
     * Equality and hash use the same fields as the disk key, so two instances with the same
     * settings count as the same transformation.
     */
    override fun equals(other: Any?): Boolean =
        other is CornerTransform && other.radius == radius && other.leftTop == leftTop &&
            other.rightTop == rightTop && other.leftBottom == leftBottom && other.rightBottom == rightBottom

    override fun hashCode(): Int = "CornerTransform$radius$leftTop$rightTop$leftBottom$rightBottom".hashCode()
}
