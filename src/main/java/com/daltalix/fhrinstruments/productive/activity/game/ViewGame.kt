package com.daltalix.fhrinstruments.productive.activity.game

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.daltalix.fhrinstruments.productive.activity.game.base.GameBase

/**
 * Draws the running Kegel game; the training screen updates the game and calls invalidate.
 */
class ViewGame @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var game: GameBase? = null

    fun setGameInstance(game: GameBase) {
        this.game = game
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        game?.render(canvas)
    }
}
