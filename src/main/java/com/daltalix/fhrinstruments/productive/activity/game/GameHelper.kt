/*
 * Builds a game for a numeric game type, giving the game its own mutable copy of the template
 * points and a second argument of 0.
 */
package com.daltalix.fhrinstruments.productive.activity.game

import com.daltalix.fhrinstruments.productive.activity.game.base.KegelGameBase
import com.daltalix.fhrinstruments.productive.activity.game.hungryshark.GameHungryShark
import com.daltalix.fhrinstruments.productive.activity.game.pickfruit.GamePickFruit
import com.daltalix.fhrinstruments.productive.entity.DataPoint

object GameHelper {

    /**
     * 创建游戏
     */
    fun createGame(gameType: Int,
              templatePoints: List<DataPoint>): KegelGameBase {
        // 10001 gives the shark game and 10002 the fruit game; any other code, 10000 included,
        // falls back to the shark game.
        return when (gameType) {
            10001 -> GameHungryShark(templatePoints.toMutableList(), 0)
            10002 -> GamePickFruit(templatePoints.toMutableList(), 0)
            else -> GameHungryShark(templatePoints.toMutableList(), 0)
        }
    }

}
