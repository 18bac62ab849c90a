/*
 * Exposes a TreatmentCore run as a Media3 player, so that media controllers can show and drive a
 * treatment. Each treatment step becomes one playlist item. getState rebuilds the player view from
 * the core's state, step index and step elapsed time. A main-thread coroutine calls
 * invalidateState when the core's state or the current worker's pause flag changes. Play/pause and
 * stop requests are forwarded to the core.
 */
package com.daltalix.postpartum.treatment

import android.os.Looper
import android.util.Log
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player.COMMAND_GET_CURRENT_MEDIA_ITEM
import androidx.media3.common.Player.COMMAND_GET_METADATA
import androidx.media3.common.Player.COMMAND_GET_TEXT
import androidx.media3.common.Player.COMMAND_GET_TIMELINE
import androidx.media3.common.Player.COMMAND_PLAY_PAUSE
import androidx.media3.common.Player.COMMAND_STOP
import androidx.media3.common.Player.Commands
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.UnstableApi
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.daltalix.postpartum.utils.I18nUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

@OptIn(UnstableApi::class)
class TreatmentPlayer(
    val treatmentCore: TreatmentCore,
    val serviceScope: CoroutineScope
) : SimpleBasePlayer(Looper.getMainLooper()) {

    companion object {
        private const val TAG = "TreatmentPlayer"
    }

    private val playList: List<MediaItemData>
    /**
     * These commands are set only in the Stopped and StepRunning states, so controllers get no
     * commands while buffering or ended.
     */
    private val controlCommands =
        Commands.Builder()
            .addAll(
                COMMAND_PLAY_PAUSE,
                COMMAND_STOP,
                COMMAND_GET_TIMELINE,
                COMMAND_GET_CURRENT_MEDIA_ITEM,
                COMMAND_GET_TEXT,
                COMMAND_GET_METADATA,
            )
            .build()

    /**
     * The position is read each time it is queried, in milliseconds from the current step's
     * elapsed duration, so the state need not be rebuilt for position changes.
     */
    private val positionSupplier = PositionSupplier {
        treatmentCore.currentStepTreatmentElapsed.inWholeMilliseconds
    }

    init {
        playList = treatmentCore.steps.mapIndexed { i, s ->
            MediaItemData.Builder(i)
                .setDurationUs(s.duration * 1000000L)
                .setMediaMetadata(
                    MediaMetadata.Builder().setMediaType(MediaMetadata.MEDIA_TYPE_MUSIC).setTitle(
                        s.subPlan?.let { subPlan ->
                            val localizedName = with(I18nUtil) { subPlan.name.localize() }
                            // The step counter is appended only for multi-step plans, for example
                            // "Name (2/3)". A step without a subPlan is titled with its index
                            // alone.
                            if (treatmentCore.steps.size > 1) "$localizedName (${s.setpIndex}/${treatmentCore.steps.size})" else localizedName

                        }
                            ?: s.setpIndex.toString()
                    ).build()
                )
                .build()
        }

        // Runs on Main because the player was built on the main looper and invalidateState must be
        // called on that thread.
        serviceScope.launch(Dispatchers.Main) {
            treatmentCore.treatmentState.collect { status ->
                if (status == TreatmentCore.TreatmentState.StepStarting) {
                    // On StepStarting this subscribes to the pause flag of the worker current at
                    // that moment, so each pause or resume refreshes the state.
                    launch {
                        treatmentCore.currentWorker.isPaused.collect { pause ->
                            invalidateState()
                        }
                    }
                } else {
                    invalidateState()
                }
            }
        }
    }

    override fun getState(): State {
        Log.d(TAG, "getState: enter")
        val state = State.Builder()
            .setPlaylist(playList)
            .setCurrentMediaItemIndex(treatmentCore.currentStepIndex)
            .setContentPositionMs(positionSupplier)
        when (treatmentCore.treatmentState.value) {
            TreatmentCore.TreatmentState.Stopped -> {
                state
                    .setPlaybackState(STATE_IDLE)
                    .setAvailableCommands(controlCommands)
            }

            // These preparation phases report buffering with no play position change expected.
            TreatmentCore.TreatmentState.PreCollectMaxStrength,
            TreatmentCore.TreatmentState.PresetStimIntensity,
            TreatmentCore.TreatmentState.StepStarting -> {
                state.setPlaybackState(STATE_BUFFERING)
            }

            TreatmentCore.TreatmentState.StepRunning -> {
                state.setPlaybackState(STATE_READY)
                    .setPlayWhenReady(
                        !treatmentCore.currentWorker.isPaused.value,
                        PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST
                    )
                    .setAvailableCommands(controlCommands)
            }

            TreatmentCore.TreatmentState.Ending,
            TreatmentCore.TreatmentState.Ended -> {
                state.setPlaybackState(STATE_ENDED)
            }
        }
        return state.build()
    }

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        Log.d(TAG, "handleSetPlayWhenReady: playWhenReady=$playWhenReady")
        // True maps to startTreatment and false to pauseTreatment. Neither call reads the current
        // state first.
        if (playWhenReady) {
            treatmentCore.startTreatment()
        } else {
            treatmentCore.pauseTreatment()
        }
        // The completed future lets the player treat the request as done and re-read getState at
        // once.
        return Futures.immediateVoidFuture()
    }

    override fun handleStop(): ListenableFuture<*> {
        // The run is saved only when its total elapsed time reaches SAVE_THRESHOLD. Shorter runs
        // stop without saving.
        val shouldSave = treatmentCore.currentTreatmentElapsed >= TreatmentCore.SAVE_THRESHOLD
        Log.d(TAG, "handleStop: Stop treatment, save=$shouldSave")
        treatmentCore.stopTreatment(shouldSave)
        return Futures.immediateVoidFuture()
    }

}
