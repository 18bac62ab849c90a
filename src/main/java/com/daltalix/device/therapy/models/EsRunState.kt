/*
 * Three run states of an ES session: stopped, running or paused.
 */
package com.daltalix.device.therapy.models

/**
 * ES 运行状态
 */
enum class EsRunState {
    STOP,
    RUNNING,
    PAUSED,
    ;
}
