/*
 * Renders the "my information" page. ProfileScreen collects ProfileViewModel's state and one-off
 * side effects, turning the effects into navigation, toasts or a native-host page. ProfileContent
 * is stateless: it draws form rows, a bottom save button and the current dialog, and reports every
 * user action as a ProfileIntent. The preview feeds ProfileContent rows built by
 * ProfileFormBuilder, with no ViewModel.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.bean.ProfileStatus
import com.daltalix.kmp.mod_profile.ui.profile.form.ProfileFormBuilder
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileDialogHost
import com.daltalix.kmp.mod_profile.ui.profile.widget.ProfileFormRow
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens
import com.daltalix.kmp.mod_profile.ui.theme.ProfilePageTextStyle
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import lifecycle.onLifecycleResumed
import route.LocalNavController
import route.navigateSafe

/**
 * 我的信息页：渲染表单字段并处理副作用。
 */
@Composable
fun ProfileScreen(viewModel: ProfileViewModel) {
    // collectAsState recomposes the page on each new uiState emission.
    val uiState by viewModel.uiState.collectAsState()
    // This may be null. A Navigate effect then does nothing, and Finish falls through to
    // pageFinsh.
    val navController = LocalNavController.current

    // The Unit key starts this collector once while the screen stays in composition. Leaving
    // composition cancels it.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is ProfileSideEffect.Navigate -> navController?.navigateSafe(effect.route)
                is ProfileSideEffect.Finish -> {
                    // popBackStack returns false when there is no entry to pop, and a null
                    // controller gives null. Both differ from true, so the ViewModel closes the
                    // page itself.
                    if (navController?.popBackStack() != true) viewModel.pageFinsh()
                }
                is ProfileSideEffect.Toast -> viewModel.showToast(effect.message)
                is ProfileSideEffect.OpenHealthRecords -> {
                    // Opens the health-records page through the native host navigator, not through
                    // navController.
                    NativeHostNavigator.open(NativeHostRoute("health_records"))
                }
            }
        }
    }

    // Runs on every resume, including a return from the native health-records page.
    onLifecycleResumed { viewModel.onPageResumed() }

    // The method reference sends every row, button and dialog intent into the ViewModel.
    ProfileContent(state = uiState, onIntent = viewModel::onIntent)
}

@Composable
fun ProfileContent(
    state: ProfileUiState,
    onIntent: (ProfileIntent) -> Unit,
) {
    // The list below takes weight 1f, so it fills the leftover height and keeps the save button
    // pinned to the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ProfileColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 表单主体。
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(bottom = ProfileDimens.listBottom),
        ) {
            // The index is unused. Each row tags its InputChanged and ClickItem intents with
            // item.id, so the ViewModel can tell which field changed.
            itemsIndexed(state.items) { _, item ->
                ProfileFormRow(
                    item,
                    onValueChange = { v -> onIntent(ProfileIntent.InputChanged(item.id, v)) },
                    onClick = { onIntent(ProfileIntent.ClickItem(item.id)) }
                )
            }
        }

        // 底部主按钮（文案由 state.saveButtonText 决定）。
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ProfileDimens.buttonHorizontal,
                    top = 0.dp,
                    end = ProfileDimens.buttonHorizontal,
                    bottom = ProfileDimens.buttonBottom,
                )
                .height(ProfileDimens.buttonHeight)
                .background(
                    ProfileColors.primary,
                    RoundedCornerShape(ProfileDimens.buttonRadius)
                )
                .clickable(enabled = !state.saving) { onIntent(ProfileIntent.Save) },
            contentAlignment = Alignment.Center
        ) {
            // The clickable above is disabled while state.saving is true, so repeated taps send no
            // extra Save intents during a save.
            Text(
                text = state.saveButtonText,
                color = ProfileColors.white,
                fontSize = ProfileDimens.buttonTextSize,
            )
        }
    }

    // 按当前 dialog 状态渲染弹窗。
    ProfileDialogHost(
        dialog = state.dialog,
        onIntent = onIntent,
    )
}

// —— Preview ———————————————————————————————————————————————————————————————

@Preview(showBackground = true)
@Composable
private fun ProfileContentPreview() {
    // PREPARING supplies both the rows built below and the title passed to the state.
    val status = ProfileStatus.PREPARING
    ProfilePageTextStyle {
        // Builds the rows from a sample bean with height, weight and hospital name. The remaining
        // arguments are passed as shown.
        val items = ProfileFormBuilder.build(
            status,
            ProfileInfoBean(
                frontHeight = "165",
                frontWeight = "55",
                hospitalName = "示例医院",
            ),
            null, 1, null, 1, false,
        )
        // Only status, title and items are set, and every other ProfileUiState field keeps its
        // default. The no-op onIntent makes taps do nothing.
        ProfileContent(
            state = ProfileUiState(
                status = status,
                title = status.title,
                items = items,
            ),
            onIntent = {},
        )
    }
}
