/*
 * Shows the game held by the current treatment worker and redraws it about every 30 ms while the
 * view's collecting coroutine runs. Each tick invalidates the game view, writes the remaining
 * time, and, for Kegel games, shows the hit count as the score. The buttons toggle game sound,
 * pause the worker, or leave through the activity's back handling. Tapping the game view or the
 * root opens the progress control dialog.
 */
package com.daltalix.postpartum.treatment.game

import android.os.Bundle
import android.util.Log
import android.view.View
import com.daltalix.care.domain.treatment.worker.BaseMultimediaTrainingWorker
import com.daltalix.common.utils.toTimeString
import com.daltalix.postpartum.databinding.FragmentGameBiofeedbackTrainingBinding
import com.daltalix.postpartum.treatment.fragmentitem.BaseTreatmentFragment
import com.daltalix.postpartum.utils.SoundPlayer
import com.daltalix.postpartum.utils.setOnClickSingle
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GameBiofeedbackTrainingFragment : BaseTreatmentFragment<FragmentGameBiofeedbackTrainingBinding>(FragmentGameBiofeedbackTrainingBinding::inflate) {

    companion object {
        private const val TAG = "GameBiofeedbackTraining"
    }


    /**
     * This is a hard cast, so it throws if the worker is some other type.
     */
    val gameWorker: BaseMultimediaTrainingWorker
        get() = worker as BaseMultimediaTrainingWorker


    override fun FragmentGameBiofeedbackTrainingBinding.initDataVB() {
    }

    override fun onViewCreated(viewRoot: View, arguments: Bundle?) {
        super.onViewCreated(viewRoot, arguments)
        // When core is null, the method returns before the game is attached or any listener is
        // set.
        if (core == null) return
        Log.d(TAG, "onViewCreated: Init")


        binding.vGame.setGameInstance(gameWorker.game)


        binding.run {
            chkMusicSwitch.isSelected = SoundPlayer.isPlayBgm
            // The selected state is copied into the game's isPlayBgm, which BaseKegelGame checks
            // before it plays the ding.
            chkMusicSwitch.setOnClickSingle {
                it.isSelected = !it.isSelected
                gameWorker.game.isPlayBgm = it.isSelected
                // 重设文本
                if (it.isSelected) {
                    chkMusicSwitch.text = "声音"
                } else {
                    chkMusicSwitch.text = "静音"
                }
            }
            btnEndWork.setOnClickSingle {
                launchCatch {
                    mainActivity.onBackPressed()
                }
            }
            btnPause.setOnClickSingle { launchCatch { gameWorker.pause() } }
            vGame.setOnClickSingle { showProgressControlDialog() }
            root.setOnClickSingle { showProgressControlDialog() }
        }

        // The loop runs until the collecting coroutine is cancelled, so it refreshes about 33
        // times per second.
        launchCollect {
            Log.d(TAG, "onViewCreated: start collect.")
            launch {
            }
            while (isActive) {
                updateViews()
                delay(30L)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun updateViews() {
        binding.run {
            vGame.invalidate()

            setProgress(worker.elapsed, worker.duration)

            // Only Kegel games get a score; for any other game the score text stays unchanged.
            if (gameWorker.game is BaseKegelGame) {
                gameScore.text = (gameWorker.game as BaseKegelGame).diedCount.toString()
            }
        }
    }

    /**
     * 设置进度条和剩余时间
     */
    fun setProgress(elapsed: Duration, duration: Duration): Boolean {
        binding.run {
            // With a 10 min duration and 10 min 5 s elapsed, remaining is -5 s and the method
            // returns true; updateViews ignores this result.
            val remaining = duration - elapsed
            tvRemainingTime.text = remaining.toTimeString()
            return remaining.isNegative()
        }
    }
}
