/*
 * Runs a round in which each data point becomes a fruit that falls from the top of a 750×500
 * logical scene toward a basket whose horizontal position follows `playerValue`. `getPosition`
 * turns a 0–100 value into x and the remaining time into y. The fruit and basket boxes built from
 * it feed `checkCollision`, and `render` scales the same logical coordinates by the canvas height
 * alone. While `isEat` is 1, every rendered frame posts a screen point near the basket on the
 * "update_game_score" bus.
 */
package com.daltalix.fhrinstruments.productive.activity.game.pickfruit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.SizeF
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.fhrinstruments.productive.activity.game.base.GameBase
import com.daltalix.fhrinstruments.productive.activity.game.base.KegelGameBase
import com.daltalix.fhrinstruments.productive.entity.DataPoint
import kotlin.random.Random

class GamePickFruit(initPoints: MutableList<DataPoint>, isEat: Int) :
    KegelGameBase(initPoints) {
    companion object {
        fun getImage(filename: String): Bitmap = GameBase.getImage("game/PickFruit/$filename")
    }

    private val backgroundImage = getImage("BgPickFruit.jpg")

    private val logicalSize = SizeF(750F, 500F)
    private val padding = 100
    /**
     * This left margin makes value 0 place objects at x 300 rather than at the screen edge.
     */
    private val leftPadding = 300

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
     * One random fruit picture is chosen per initial point and kept for the game, read with the
     * same index as `points`.
     */
    private val fruitStyles = Array(initPoints.size) {
        Random.nextInt(fruitImages.size)
    }

    override val pageTime = 5F

    private val guiPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.YELLOW
        textSize = 20F
    }

    private var eatValue = isEat

    override var isEat: Int
        get() = eatValue
        set(value) {
            eatValue = value
        }

    /**
     * x: value 0 gives 300, 100 gives 750 and 50 gives 525, with values outside 0–100 clamped. y
     * is 400 − 100·time, so time 0 sits on the basket row at 400 and time 5 at −100, above the
     * view.
     */
    private fun getPosition(time: Float, value: Float): PointF {
        val x = (logicalSize.width - leftPadding) * (value.coerceIn(0F, 100F) / 100F) + leftPadding
        val y = (logicalSize.height - padding) - (logicalSize.height / pageTime * time)
        return PointF(x, y)
    }

    private fun getFruitImage(index: Int) = fruitImages[fruitStyles[index]]

    private fun getFruitRect(index: Int): RectF {
        val fruitImage = getFruitImage(index)
        val point = points[index]
        // A fruit is at y −100 when `time` equals its point time and falls 100 units per second,
        // reaching the basket row `pageTime` (5) seconds later.
        val position = getPosition(pageTime + point.time - time, point.value)
        // Halving the bitmap size uses integer division, which centres the box on the path point
        // to within half a unit.
        position.x -= fruitImage.width / 2
        position.y -= fruitImage.height / 2
        return RectF(
            position.x,
            position.y,
            position.x + fruitImage.width,
            position.y + fruitImage.height
        )
    }

    private fun getPlayerPosition() = getPosition(0F, playerValue)

    private fun getPlayerRect(): RectF {
        val position = getPlayerPosition()
        position.x -= basketImage.width / 2
        position.y -= basketImage.height / 2
        return RectF(
            position.x,
            position.y,
            position.x + basketImage.width,
            position.y + basketImage.height
        )
    }

    override fun checkCollision(index: Int): Boolean {
        val player = getPlayerRect()
        // Moving the top down by a fifth means only the lower four fifths of the basket can score,
        // e.g. 20 of 100 units are removed. `intersect` then reports the overlap and overwrites
        // this temporary rect.
        player.top += player.height() / 5
        return player.intersect(getFruitRect(index))
    }

    override fun render(canvas: Canvas) {
        val src = Rect(0, 0, canvas.width, canvas.height)

        // The background is stretched over the whole canvas.
        canvas.drawBitmap(backgroundImage, null, src, null)

        run {
            // The scale comes from height only, so a 1080-pixel-tall canvas gives 2.16 and the
            // logical width maps to 1620 pixels whatever the canvas width is.
            val s = canvas.height / logicalSize.height
            for (i in points.indices) {
                if (!isAlive(i)) continue
                val fruitRect = getFruitRect(i)
                // The loop stops at the first fruit still fully above the top edge, which relies
                // on later points being higher up. Fruit that has fallen past the bottom (top ≥
                // 500) is skipped, but the loop goes on.
                if (fruitRect.bottom <= 0) break
                if (fruitRect.top < logicalSize.height)
                    drawImage(
                        s,
                        s,
                        canvas,
                        getFruitImage(i),
                        PointF(fruitRect.centerX(), fruitRect.centerY())
                    )
            }
        }

        // Same height-based factor as above, computed again because the earlier one exists only
        // inside `run`.
        val s = canvas.height / logicalSize.height
        val playerPosition = getPlayerPosition()
        drawImage(
            s,
            s,
            canvas,
            basketImage,
            playerPosition
        )

        // Sent on every rendered frame while `isEat` is 1.
        if(isEat == 1){
            LiveEventBus.get<Any>("update_game_score").post(getDrawImagePointF(s, s, basketImage, playerPosition))
        }

    }

    /**
     * Converts a logical centre point to canvas pixels and draws the bitmap scaled around it.
     */
    private fun drawImage(
        scaleX: Float, scaleY: Float,
        canvas: Canvas, bitmap: Bitmap, point: PointF
    ) {
        val targetW = bitmap.width * scaleX
        val targetH = bitmap.height * scaleY

        val x = point.x * scaleX - targetW / 2
        val y = point.y * scaleY - targetH / 2

        canvas.drawBitmap(
            bitmap,
            null,
            RectF(x, y, x + targetW, y + targetH), null
        )
    }

    /**
     * Returns the canvas point at the drawn basket's right edge and 50 pixels above its top. For
     * example, scale 2 with a 120×60 basket at logical (300, 400) gives (720, 690).
     */
    private fun getDrawImagePointF(
        scaleX: Float, scaleY: Float,
        bitmap: Bitmap, point: PointF
    ): PointF {

        val targetW = bitmap.width * scaleX
        val targetH = bitmap.height * scaleY

        val x = point.x * scaleX

        val y = point.y * scaleY - targetH / 2

        val p = PointF()
        p.x = x - targetW / 2 + targetW
        p.y = y - 50
        return p
    }

    private fun drawScoreText(scaleX: Float, scaleY: Float,
        canvas: Canvas, bitmap: Bitmap, point: PointF){
        val targetW = bitmap.width * scaleX
        val targetH = bitmap.height * scaleY

        val x = point.x * scaleX

        val y = point.y * scaleY - targetH / 2
        val paint = Paint()
        paint.color = Color.WHITE
        paint.textSize = 60F
        paint.style = Paint.Style.FILL
        canvas.drawText("+1", x - targetW / 2 + 100, y - 100, paint);
    }
}
