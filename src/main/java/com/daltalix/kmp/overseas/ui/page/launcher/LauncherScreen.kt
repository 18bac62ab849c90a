/*
 * Draws the launch screen as a full-screen splash image and keeps an agreement-dialog flag that a
 * resume callback sets when the application reports privacy not yet agreed to. The privacy flag is
 * read from the injected BaseApplication as Compose state, so a change to it rebuilds the
 * callback.
 */
package com.daltalix.kmp.overseas.ui.page.launcher

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextLayoutResult
import com.daltalix.kmp.overseas.BaseApplication
import com.dorvavo.app.resources.Res
import com.dorvavo.app.resources.img_guide_splash
import com.dorvavo.app.resources.launcher_background_image_desc
import com.dorvavo.app.resources.launcher_privacy_policy
import com.dorvavo.app.resources.launcher_user_agreement
import lifecycle.onLifecycleResumed
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import route.LocalNavController

private const val TAG_USER_AGREEMENT = "USER_AGREEMENT"

private const val TAG_PRIVACY_POLICY = "PRIVACY_POLICY"

/*
 * 描述:启动屏
 */
@Composable
fun LauncherScreen() {
    // Starts true, so the flag is already set on first composition, before any resume.
    val showAgreementDialog = remember { mutableStateOf(true) }
    val layoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
    val navController = LocalNavController.current
    val baseApplication = koinInject<BaseApplication>()
    val isAgreePrivacy = baseApplication.isAgreePrivacy.collectAsState().value
    val clickColor = Color(0xFFFF406F)
    val userAgreement = stringResource(Res.string.launcher_user_agreement)
    val privacyPolicy = stringResource(Res.string.launcher_privacy_policy)
    // Keyed on isAgreePrivacy so a fresh lambda sees the current value after it changes; unkeyed,
    // it would keep the first value.
    val startCountdown = remember(isAgreePrivacy) {
        fun() {
            // Only false sets the flag; any other value leaves it as it is.
            if (isAgreePrivacy == false) {
                showAgreementDialog.value = true
            }
        }
    }

    onLifecycleResumed(startCountdown)

    // The image fills the Box, and ContentScale.Crop scales it to cover the screen, keeping its
    // aspect ratio and cutting off any overflow.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // 背景图片
        Image(
            painter = painterResource(Res.drawable.img_guide_splash),
            contentDescription = stringResource(Res.string.launcher_background_image_desc),
            modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop
        )
    }
}
