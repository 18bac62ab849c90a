/*
 * Adds a multimedia game view and its background music to the biofeedback training worker. The
 * game is built once, when the worker is created, from the sub-plan detail. Its scale ceiling
 * comes from the maximum strength. Each lifecycle override calls the parent first, then starts,
 * pauses or stops the game's music, and stop also clears BaseGame's cache. The start prompt begins
 * data collection before playing the start voice.
 */
package com.daltalix.care.domain.treatment.worker

import com.daltalix.care.domain.game.catchfruit.GameCatchFruit
import com.daltalix.care.domain.game.hungryshark.GameHungryShark
import com.daltalix.postpartum.R
import com.daltalix.postpartum.treatment.TreatmentCore
import com.daltalix.postpartum.treatment.bean.BiofeedbackArgs
import com.daltalix.postpartum.treatment.bean.TreatmentStep
import com.daltalix.postpartum.treatment.game.bean.BaseGame
import com.daltalix.postpartum.treatment.game.bean.TreatmentMultimediaPlan
import com.daltalix.postpartum.utils.SoundPlayer
import kotlin.coroutines.CoroutineContext

/**
 * 多媒体训练 worker 的公共基类 [BaseBiofeedbackTrainingWorker]：
 *  - [game] 按多媒体方案的 code 二选一：
 *    "CatchFruit" → [GameCatchFruit]，其余一律 [GameHungryShark]。
 *  - [resume] 在 [BaseGame.isPlayBgm] 时播放音乐，[pause] 暂停音乐。
 *  - [stop] 关音乐并清缓存（[BaseGame.clearCache]）。
 */
abstract class BaseMultimediaTrainingWorker(
    args: BiofeedbackArgs,
    core: TreatmentCore,
    treatmentStep: TreatmentStep,
    parentScope: CoroutineContext
) : BaseBiofeedbackTrainingWorker(args, core, treatmentStep, parentScope) {

    /**
     * 多媒体游戏视图，按方案 code 创建。
     */
    val game: BaseGame = run {
        val detail = treatmentSubPlan.detail
        // 游戏最大刻度：最大强度取整到十位后再加一级（×10）
        val f = (args.maxStrength / 10 + 1).toInt() * 10f
        // A detail that is not a multimedia plan, or any game code other than CatchFruit, gets the
        // hungry shark game.
        if (detail is TreatmentMultimediaPlan) {
            val code = detail.gameId
            if ("CatchFruit" == code) {
                GameCatchFruit(core.context, template).apply { maxRange = f }
            } else {
                GameHungryShark(core.context, template).apply { maxRange = f }
            }
        } else {
            GameHungryShark(core.context, template).apply { maxRange = f }
        }
    }

    override suspend fun resume() {
        super.resume()
        // Music resumes only when the game has background music enabled, while pause always calls
        // pauseMusic.
        if (game.isPlayBgm) {
            game.playMusic()
        }
    }

    override suspend fun pause() {
        super.pause()
        game.pauseMusic()
    }

    /** 停止时关闭音乐并清理游戏缓存。 */
    override suspend fun stop() {
        super.stop()
        game.stopMusic()
        // Called on BaseGame itself rather than on this game instance.
        BaseGame.clearCache()
    }

    override suspend fun playStartPrompt() {
        tryStartCollect() // 先开始采集，再播放开始提示音
        SoundPlayer.play(core.context, R.raw.voice_start_game, R.string.voice_start_game)
    }
}
