/*
 * Runs a falling-fruit catch game: each data point is drawn as a fruit whose height depends on how
 * far its time lies ahead of the current time and whose horizontal place depends on its value,
 * while a basket sits at a fixed height at the player's value. render must call setCanvasSize
 * first, because getPosition and getImgRect read the canvas size and scale it stores. Fruit
 * placement, basket placement and checkCollision all share those two helpers, so what is drawn and
 * what counts as a catch use the same rectangles.
 */
package com.daltalix.care.domain.game.catchfruit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.Size

import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.treatment.game.BaseKegelGame
import com.daltalix.postpartum.treatment.game.bean.BaseGame

import kotlin.math.max
import kotlin.random.Random

class GameCatchFruit(context: Context, initPoints: List<DataPoint>) :
    BaseKegelGame(context, initPoints) {
    /**
     * Multiplier shared by the background and every sprite, so fruits and basket grow and shrink
     * with the background.
     */
    private var scale = 1f
    private val backgroundImage = getImage("BgCatchFruit.jpg")
    private var backgroundRect = Rect(0, 0, backgroundImage.width, backgroundImage.height)
    private var canvasSize =
        Size(960, 640)
    private val paddingLeft = 200
    private val paddingRight = 200
    private val paddingBottom = 160
    private val fruitImages = arrayOf(
        getImage("ImgApple.png"),
        getImage("ImgBanana.png"),
            getImage("ImgLemon.png"),
            getImage("ImgMango.png"),
            getImage("ImgPeach.png"),
            getImage("ImgPineapple.png"),
            getImage("ImgStrawberry.png"),
            getImage("ImgWatermelon.png")
    )
    private val basketImage = getImage("ImgBasket.png")

    /**
     * One random image index per initial point, fixed for the whole game; lookups by point index
     * assume points lines up with initPoints.
     */
    private val fruitStyles = initPoints.map { Random.nextInt(fruitImages.size) }.toTypedArray()

    /**
     * Time span that fills the full canvas height, so a fruit due pageTime ahead sits one canvas
     * height above the basket line.
     */
    override val pageTime = 5f

    // region Functions
    fun getImage(filename: String): Bitmap {
        return BaseGame.getImage(context, "game/CatchFruit/$filename")
    }


    private val guiPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.YELLOW
        textSize = 20f
    }

    /**
     * Cover-style fit: the larger ratio makes the background fill both dimensions and the overflow
     * is split evenly between the two sides. For a 1200x600 image on a 960x640 canvas, scale is
     * max(0.8, 1.067) = 1.067, the drawn width is 1280 and the left edge is (960 - 1280) / 2 =
     * -160.
     */
    private fun setCanvasSize(value: Size) {
        if (canvasSize == value) return
        canvasSize = value
        scale = max(
            value.width * 1f / backgroundImage.width,
            value.height * 1f / backgroundImage.height
        )
        backgroundRect = Rect(
            (value.width - (backgroundImage.width * scale).toInt()) / 2,
            (value.height - (backgroundImage.height * scale).toInt()) / 2,
            (value.width + (backgroundImage.width * scale).toInt()) / 2,
            (value.height + (backgroundImage.height * scale).toInt()) / 2
        )
    }

    /**
     * Value maps to x within the padded band and the time offset maps to height. On a 960x640
     * canvas, a value of half of maxRange gives x = 560 * 0.5 + 200 = 480. An offset of 0 gives y
     * = 480, and an offset of 2.5 gives y = 480 - 128 * 2.5 = 160.
     */
    private fun getPosition(time: Float, value: Float): PointF {
        val x =
            (canvasSize.width - paddingLeft - paddingRight) * (value.coerceIn(
                0f,
                maxRange
            ) / maxRange) + paddingLeft
        val y = canvasSize.height - paddingBottom - canvasSize.height / pageTime * time
        return PointF(x, y)
    }

    /**
     * Centres the image on pos at the current scale.
     */
    private fun getImgRect(img: Bitmap, pos: PointF): RectF {
        val w = img.width * scale
        val h = img.height * scale
        val x = pos.x - w / 2
        val y = pos.y - h / 2
        return RectF(x, y, x + w, y + h)
    }

    private fun getFruitImage(index: Int): Bitmap {
        return fruitImages[fruitStyles[index]]
    }

    private fun getFruitRect(index: Int): RectF {
        val img = getFruitImage(index)
        val point = points[index]
        val pos = getPosition(point.time - time, point.value)
        return getImgRect(img, pos)
    }

    private fun getPlayerPosition() = getPosition(0f, playerValue)

    private fun getPlayerRect(): RectF {
        val pos = getPlayerPosition()
        return getImgRect(basketImage, pos)
    }

    /**
     * intersect changes playerRect in place, which is harmless here because the rect is freshly
     * built on each call.
     */
    override fun checkCollision(index: Int): Boolean {
        val playerRect = getPlayerRect()
        // Ignore the top fifth of the basket image
        playerRect.top += playerRect.height() / 5
        return playerRect.intersect(getFruitRect(index))
    }

    fun drawImage(canvas: Canvas, image: Bitmap, position: PointF) {
        canvas.drawBitmap(
            image,
            null,
            getImgRect(image, position),
            null
        )
    }

    override fun render(canvas: Canvas) {
        setCanvasSize(Size(canvas.width, canvas.height))
        // Background
        canvas.drawBitmap(backgroundImage, null, backgroundRect, null)

        // Fruits
        for (i in points.indices) {
            if (!isAlive(i)) continue
            val rect = getFruitRect(i)
            // The break relies on points being ordered by time, since a later time is drawn
            // higher.
            if (rect.bottom <= 0) break// This and later fruits are above the screen
            if (rect.top >= canvasSize.height) continue// Skip fruits below the screen
            drawImage(
                canvas,
                getFruitImage(i),
                PointF(rect.centerX(), rect.centerY())
            )
        }

        // Basket
        drawImage(canvas, basketImage, getPlayerPosition())
    }

    // endregion
}
