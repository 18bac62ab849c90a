package com.daltalix.kmp.mod_mine.ui.health_report

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Bottom padding item for the report list.
internal val healthReportListFooterSpacer: @Composable (LazyItemScope.() -> Unit) = { Spacer(modifier = Modifier.height(30.dp)) }
