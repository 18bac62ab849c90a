/*
 * The two game kinds a BaseGame subclass reports through type.
 */
package com.daltalix.postpartum.treatment.game.bean

enum class GameType {
    Kegel, Relax
}
