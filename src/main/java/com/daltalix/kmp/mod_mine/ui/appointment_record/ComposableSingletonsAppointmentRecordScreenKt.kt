/*
 * Holds three lazy-list item lambdas that each emit only a vertical Spacer, two of 30 dp and one
 * of 1 dp, kept as object fields so each is one shared instance.
 */
package com.daltalix.kmp.mod_mine.ui.appointment_record

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsAppointmentRecordScreenKt {
    internal val lambda_687980956: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(30.dp))
    }

    internal val lambda_1255464171: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(30.dp))
    }

    /**
     * Unlike the other two, this one yields a 1 dp gap.
     */
    internal val lambda812413421: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(1.dp))
    }
}
