/*
 * Runs a side-scrolling round in which each data point becomes an animated fish that swims from
 * right to left toward a shark whose height follows `playerValue`. `getPosition` works out every
 * position in an 800×600 logical space, where time sets x and a 0–100 value sets y. `getFishRect`,
 * `getPlayerRect` and `checkCollision` work on those logical boxes, and `render` maps them onto
 * the canvas with a single aspect-preserving factor. Sprite frames advance with `time` through
 * `getFrameIndex`, and while `isEat` is 1 every frame posts a screen point on the
 * "update_game_score" bus.
 */
package com.daltalix.fhrinstruments.productive.activity.game.hungryshark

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

class GameHungryShark(initPoints: MutableList<DataPoint>, isEat: Int) :
    KegelGameBase(initPoints) {
    companion object {
        fun getImage(filename: String): Bitmap = GameBase.getImage("game/HungryShark/$filename")
    }

    private val backgroundImage = getImage("bgSeabed3.jpg")

    private val logicalSize = SizeF(800F, 600F)
    private val padding = 150

    /**
     * Five fish styles: styles 0 and 1 have four animation frames and styles 2 to 4 have five,
     * matching the Fish{style}_{frame}.png files loaded here.
     */
    private val fishImages = Array(5) { i ->
        Array(if (i > 1) 5 else 4) { j ->
            getImage("Fish${i + 1}_${j + 1}.png")
        }
    }

    private val sharkImages = Array(4) { i ->
        getImage("Shark_${i + 1}.png")
    }

    /**
     * One random style is picked per initial point and kept for the whole game, so each fish keeps
     * its look; it is read with the same index as `points`.
     */
    private val fishStyles = Array(initPoints.size) {
        Random.nextInt(fishImages.size)
    }

    override val pageTime = 6F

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
     * Maps a value of 0–100 to y from 450 down to 150, so higher values sit higher, and values
     * outside that range are clamped. x grows by 800/6 ≈ 133.3 per second from 150: time 0 gives
     * 150 and time 6 gives 950, beyond the 800-wide view.
     */
    private fun getPosition(time: Float, value: Float): PointF {
        val y = (logicalSize.height - padding * 2) -
                ((value.coerceIn(0F, 100F) / 100F) * (logicalSize.height - padding * 2)) +
                padding
        val x = logicalSize.width / pageTime * time + padding
        return PointF(x, y)
    }

    private fun getFishImage(index: Int):Bitmap{
        val images = fishImages[fishStyles[index]]
        return images[getFrameIndex(images.size)]
    }

    private fun getFishRect(index: Int): RectF {
        val fishImage = getFishImage(index)
        val point = points[index]
        // The time argument shrinks as `time` advances, so a fish enters at x 950 when `time`
        // equals its point time and reaches the shark's x of 150 exactly `pageTime` seconds later.
        val position = getPosition(pageTime + point.time - time, point.value)
        // Halving the bitmap size uses integer division before it is subtracted, so an odd width
        // of 101 shifts the box by 50.
        position.x -= fishImage.width / 2
        position.y -= fishImage.height / 2
        return RectF(
            position.x,
            position.y,
            position.x + fishImage.width,
            position.y + fishImage.height
        )
    }

    private fun getPlayerPosition() = getPosition(0F, playerValue)

    private fun getPlayerRect(): RectF {
        // The hit box uses the first shark frame's size, whichever frame is being drawn.
        val image = sharkImages[0]

        val position = getPlayerPosition()
        position.x -= image.width / 2
        position.y -= image.height / 2
        return RectF(
            position.x,
            position.y,
            position.x + image.width,
            position.y + image.height
        )
    }

    private fun getPlayerImage(): Bitmap {
        return sharkImages[getFrameIndex(sharkImages.size)]
    }

    /**
     * Runs at six frames per second of `time`, wrapped by the frame count: at time 1.5 with five
     * frames, 9 % 5 gives frame 4.
     */
    private fun getFrameIndex(frameCount:Int):Int{
        return (time.toFloat() * 6).toInt() % frameCount
    }

    override fun checkCollision(index: Int): Boolean {
        val player = getPlayerRect()
        // `RectF.intersect` reports the overlap and also shrinks `player` to the overlapping area,
        // which does no harm because the rect is built fresh on each call.
        return player.intersect(getFishRect(index))
    }

    override fun render(canvas: Canvas) {
        // The background is stretched over the full canvas regardless of aspect ratio.
        val src = Rect(0, 0, canvas.width, canvas.height)

        val bitmapPaint = Paint()
        bitmapPaint.isFilterBitmap = true
        canvas.drawBitmap(backgroundImage, null, src, bitmapPaint)
        val scaleX:Float
        val scaleY:Float

        // keep the aspect ratio by using the smaller of both scale factors
        run {
            // For example, a 1600×900 canvas gives sX 2 and sY 1.5, so both axes use 1.5 and the
            // 800×600 scene covers 1200×900 from the top-left corner.
            val sX = canvas.width / logicalSize.width
            val sY = canvas.height / logicalSize.height
            if (sX > sY){
                scaleX = sY
                scaleY = sY
            }else{
                scaleX = sX
                scaleY = sX
            }
        }

        for (i in points.indices) {
            if (!isAlive(i)) continue
            val fishRect = getFishRect(i)
            // This test runs in logical space: the loop stops at the first fish that starts beyond
            // the right edge, which relies on later points lying further right, while fish already
            // past the left edge (right ≤ 0) are only skipped.
            if (fishRect.left >= logicalSize.width) break
            if (fishRect.right > 0)
                drawImage(
                    scaleX,
                    scaleY,
                    canvas,
                    getFishImage(i),
                    PointF(fishRect.centerX(), fishRect.centerY())
                )
        }

        val playerPosition = getPlayerPosition()
        drawImage(
            scaleX,
            scaleY,
            canvas,
            getPlayerImage(),
            playerPosition
        )

        // Posted on every rendered frame while `isEat` stays 1, carrying the point that
        // `getDrawImagePointF` computes for the shark's current frame.
        if(isEat == 1){
            LiveEventBus.get<Any>("update_game_score").post(getDrawImagePointF(scaleX,scaleY,getPlayerImage(),playerPosition))
        }

    }

    /**
     * Converts a logical centre point to canvas pixels and draws the bitmap scaled by the same
     * factors around it.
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
     * Returns, in canvas pixels, the right edge of the drawn image and a y 50 pixels above its top
     * edge. For example, scale 1.5 with a 100×80 bitmap at logical (150, 300) gives (300, 340).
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

    private fun drawScoreText(
        scaleX: Float, scaleY: Float,
        canvas: Canvas, bitmap: Bitmap, point: PointF
    ) {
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
