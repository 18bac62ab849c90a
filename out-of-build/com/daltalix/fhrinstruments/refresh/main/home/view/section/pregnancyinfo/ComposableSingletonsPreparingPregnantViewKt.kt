/*
 * Stores two composable lambdas, each drawing one fixed mipmap icon, so callers can pass them
 * wherever a `@Composable (String) -> Unit` is expected.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.daltalix.fhrinstruments.R

val preparingTipsIconLambda: @Composable (String) -> Unit =
    @Composable {
        // A null `contentDescription` marks the image as decorative to accessibility services.
        Image(painterResource(R.mipmap.icon_home_pregnancy_info_preparing_tips), contentDescription = null)
    }

val redRightArrowIconLambda: @Composable (String) -> Unit =
    @Composable {
        Image(painterResource(R.mipmap.icon_home_pregnancy_info_red_right_arrow), contentDescription = null)
    }
