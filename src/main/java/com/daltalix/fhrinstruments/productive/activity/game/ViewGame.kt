/*
 * A plain View that holds one GameBase and hands it the canvas in each onDraw; until a game is
 * set, no game content is drawn.
 */
package com.daltalix.fhrinstruments.productive.activity.game

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.daltalix.fhrinstruments.productive.activity.game.base.GameBase

/**
 * Draws the running training game; the game renders itself on each invalidate.
 */
class ViewGame @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var game: GameBase? = null

    fun setGameInstance(game: GameBase) {
        this.game = game
        // Redraws at once, so the new game appears without waiting for another invalidate.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        game?.render(canvas)
    }
}
