package com.daltalix.kmp.ai.repository

/**
 * AI chat protocol version.
 */
enum class ChatProtocol {
    /**
     * Declaration order fixes ordinals and comparison, so V1 sorts before V2.
     */
    V1,
    V2
}
