package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.overseas.ui.page.widget.CommonCommitButton

/**
 * Composable singletons
 */
// Named without the "$" of the Compose compiler's own singleton holder for AiReportInterpretGuideDialogKt, so the two classes do not clash.
internal object ComposableSingletonsAiReportInterpretGuideDialogKt {

    /**
     * remember(openMenu) keeps the same onClick wrapper across recompositions while openMenu is
     * unchanged, so the button does not see a new lambda each time; a different openMenu gets a
     * new wrapper.
     */
    internal val `lambda$_1504257007`: @Composable (openMenu: () -> Unit) -> Unit = { openMenu ->
        CommonCommitButton(
            "\u4e0a\u4f20\u62a5\u544a",
            15.sp,
            Modifier.fillMaxWidth().height(43.dp),
            onClick = remember(openMenu) { { openMenu() } }
        )
    }
}
