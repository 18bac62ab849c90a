/*
 * A plain View that hands its canvas to whichever BaseGame was set last, and draws nothing of its
 * own until one is set. Setting a game redraws at once; later frames need later invalidate calls.
 */
package com.daltalix.postpartum.treatment.game

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.daltalix.postpartum.treatment.game.bean.BaseGame

/**
 * Draws the game of a multimedia training step; the game renders itself on each invalidate.
 */
class ViewGame @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var game: BaseGame? = null

    fun setGameInstance(game: BaseGame) {
        this.game = game
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        game?.render(canvas)
    }
}
