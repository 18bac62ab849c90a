/*
 * Shows the pelvic scheme history as name and date cards, or a centred placeholder when the state
 * is empty. A tap sends a ViewSchemeDetail intent to the view model. The view model answers with
 * NavigateToSchemeDetail, which opens the host's native scheme detail route with the id as a
 * parameter; ShowToast shows a toast instead.
 */
package com.daltalix.kmp.mod_postpartum.ui.pelvic_scheme_history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.utils.toast.toast

/**
 * 历史方案列表，点击打开宿主的方案详情。
 */
@Composable
fun PelvicSchemeHistoryScreen(viewModel: PelvicSchemeHistoryViewModel) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Collected once each time the screen enters composition, for as long as it stays composed.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is PelvicSchemeHistorySideEffect.NavigateToSchemeDetail ->
                    NativeHostNavigator.open(NativeHostRoute("postpartum_scheme_detail", params = mapOf("id" to effect.id)))
                is PelvicSchemeHistorySideEffect.ShowToast -> toast(effect.message)
            }
        }
    }
    if (state.isEmpty) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = "暂无历史方案", color = Color(0xFF999999), fontSize = 14.sp)
        }
        // The early return means an empty state composes only the placeholder, never the list.
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // No key is given, so rows are identified by position.
        items(state.items) { item ->
            Column(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White)
                    .clickable { viewModel.onIntent(PelvicSchemeHistoryIntent.ViewSchemeDetail(item.id)) }
                    .padding(16.dp),
            ) {
                Text(text = item.name, fontSize = 16.sp, color = Color(0xFF333333))
                Text(text = item.date, fontSize = 13.sp, color = Color(0xFF999999))
            }
        }
    }
}
