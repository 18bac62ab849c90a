package com.daltalix.postpartum.treatment.game.bean

/**
 * Detail of a multimedia (game) step: the game it plays, "CatchFruit" or "HungryShark".
 */
class TreatmentMultimediaPlan(
    val gameId: String,
)
