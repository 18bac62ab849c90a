/*
 * Runs a side-scrolling shark game: each data point becomes an animated fish whose horizontal
 * place depends on how far its time lies ahead of the current time and whose height depends on its
 * value, while the shark stays at the left padding at the player's value. render stores the canvas
 * size and scale first, and getPosition and getImgRect then use them for both drawing and
 * collision. Fish and shark frames are chosen from the same time-based frame counter, so they
 * animate in step.
 */
package com.daltalix.care.domain.game.hungryshark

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

class GameHungryShark(context: Context, initPoints: List<DataPoint>) :
    BaseKegelGame(context, initPoints) {
    private var scale = 1f
    /**
     * Picks one of three backgrounds at random, each time the game is created.
     */
    private val backgroundImage = getImage("bgSeabed${Random.nextInt(3) + 1}.jpg")
    private var backgroundRect = Rect(0, 0, backgroundImage.width, backgroundImage.height)
    private var canvasSize =
        Size(960, 640)
    private val paddingTop = 100
    private val paddingLeft = 150
    private val paddingBottom = 200
    /**
     * Five fish styles: styles 1 and 2 have four frames each, and styles 3 to 5 have five.
     */
    private val fishImages = Array(5) {
        Array(if (it > 1) 5 else 4) { j ->
            getImage("Fish${it + 1}_${j + 1}.png")
        }
    }
    private val sharkImages = Array(4) {
        getImage("Shark_${it + 1}.png")
    }

    /**
     * One random style per initial point, kept for the whole game and looked up by point index.
     */
    private val fishStyles = initPoints.map { Random.nextInt(fishImages.size) }.toTypedArray()

    /**
     * Time span that fills the canvas width, measured from the shark's x position.
     */
    override val pageTime = 8f

    // region Functions
    fun getImage(filename: String): Bitmap {
        return BaseGame.getImage(context, "game/HungryShark/$filename")
    }


    private val guiPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.YELLOW
        textSize = 20f
    }

    /**
     * The larger ratio makes the background cover the canvas, and it is centred so that any
     * overflow is cropped equally on both sides.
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
     * On a 960x640 canvas, pos_h = 340. A time offset of 0 gives x = 150, and an offset of 4 gives
     * x = 120 * 4 + 150 = 630. A value of 0 gives y = 440, at the bottom of the band, while
     * maxRange gives y = 100, so a larger value is drawn higher.
     */
    private fun getPosition(time: Float, value: Float): PointF {
        val pos_h = canvasSize.height - paddingTop - paddingBottom
        val x = canvasSize.width / pageTime * time + paddingLeft
        val y =
            pos_h - value.coerceIn(0f, maxRange) / maxRange * pos_h + paddingTop
        return PointF(x, y)
    }

    private fun getImgRect(img: Bitmap, pos: PointF): RectF {
        val w = img.width * scale
        val h = img.height * scale
        val x = pos.x - w / 2
        val y = pos.y - h / 2
        return RectF(x, y, x + w, y + h)
    }

    private fun getFishImage(index: Int): Bitmap {
        val arr = fishImages[fishStyles[index]]
        return arr[getFrameIndex(arr.size)]
    }

    private fun getFishRect(index: Int): RectF {
        val img = getFishImage(index)
        val point = points[index]
        val pos = getPosition(point.time - time, point.value)
        return getImgRect(img, pos)
    }

    private fun getPlayerPosition() = getPosition(0f, playerValue)

    /**
     * Uses the first shark frame only, so the hitbox size stays the same whatever frame is drawn.
     */
    private fun getPlayerRect(): RectF {
        val pos = getPlayerPosition()
        return getImgRect(sharkImages[0], pos)
    }

    private fun getPlayerImage(): Bitmap {
        return sharkImages[getFrameIndex(sharkImages.size)]
    }

    // Animation runs at 6 frames per second
    private fun getFrameIndex(frameCount: Int): Int {
        // Flooring and wrapping the counter means that at time 1.5 the counter is 9, which selects
        // frame 1 of four or frame 4 of five.
        return ((time * 6).toInt()) % frameCount
    }

    /**
     * Uses the full shark rectangle with no trimming; intersect mutates only the freshly built
     * player rect.
     */
    override fun checkCollision(index: Int): Boolean {
        return getPlayerRect().intersect(getFishRect(index))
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

        // Fishes
        for (i in points.indices) {
            if (!isAlive(i)) continue
            val rect = getFishRect(i)
            // Relies on points being ordered by time, since a later time is drawn further right.
            if (rect.left >= canvasSize.width) break// This and later fishes are right of the screen
            if (rect.right <= 0) continue// Skip fishes left of the screen
            drawImage(
                canvas,
                getFishImage(i),
                PointF(rect.centerX(), rect.centerY())
            )
        }

        // Player
        drawImage(canvas, getPlayerImage(), getPlayerPosition())
    }

    // endregion
}
