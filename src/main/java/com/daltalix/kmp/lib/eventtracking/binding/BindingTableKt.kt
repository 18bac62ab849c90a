/*
 * Runs a builder block and returns the binding table it built.
 */
@file:JvmName("BindingTableKt")

package com.daltalix.kmp.lib.eventtracking.binding

import kotlin.jvm.JvmName

/**
 * 顶层 DSL 入口。
 */
fun bindings(block: BindingTableBuilder.() -> Unit): BindingTable {
    val builder = BindingTableBuilder()
    builder.block()
    return builder.build()
}
