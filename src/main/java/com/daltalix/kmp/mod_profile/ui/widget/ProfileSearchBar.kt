/*
 * Renders a white search top bar as a controlled composable: the caller owns keyword, and every
 * edit comes back only through onKeywordChange. Typing and the clear button both use that
 * callback, and the clear button sends an empty string. The back area calls onBack. Pressing the
 * keyboard search key only hides the soft keyboard, so the caller sees no search event, only
 * keyword changes. One FocusRequester links the optional delayed autofocus to the text field.
 */
package com.daltalix.kmp.mod_profile.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfileDimens
import com.daltalix.kmp.overseas.calculateTopPadding
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_profile.resources.Res
import com.dorvavo.mod_profile.resources.ic_close
import com.dorvavo.mod_profile.resources.ic_hospital_back
import com.dorvavo.mod_profile.resources.ic_hospital_search

import kotlinx.coroutines.delay

import org.jetbrains.compose.resources.painterResource

/**
 * Top padding is applied before height, so this 42 dp is the bar's content height. The total
 * height is the top padding plus 42 dp; for example, 24 dp of padding gives 66 dp.
 */
private val SearchTopBarHeight = 42.dp
private val SearchTopBarBackSize = 42.dp
private val SearchTopBarBackIcon = 24.dp
private val SearchInputHeight = 30.dp
private val SearchInputStartGap = 10.dp
private val SearchInputEndGap = 52.dp
private val SearchIconSize = 13.dp

/**
 * 搜索栏：左侧返回图标，中间圆角输入框（带搜索图标与 placeholder），
 * 输入非空时显示清空按钮。
 *
 * - 输入文字颜色用 [ProfileColors.content]
 * - placeholder 颜色用 [ProfileColors.wheelOut]
 *
 * [autoFocus] 为 true 时延迟后通过 [FocusRequester.requestFocus] 让输入框获得焦点；
 * 点击键盘搜索键时收起软键盘。
 */
@Composable
fun ProfileSearchTopBar(
    keyword: String,
    hint: String,
    onKeywordChange: (String) -> Unit,
    onBack: () -> Unit,
    autoFocus: Boolean = false,
) {
    // This can be null when no software keyboard controller is available, which is why the search
    // action uses a safe call.
    val keyboard = LocalSoftwareKeyboardController.current
    // remember keeps one FocusRequester across recompositions. Without it, the instance that gets
    // requested would not be the one attached to the text field.
    val focus = remember { FocusRequester() }

    // The effect is keyed on Unit, so it runs once while this branch stays composed. If autoFocus
    // later becomes false, the branch leaves composition and a pending delay is cancelled.
    if (autoFocus) {
        LaunchedEffect(Unit) {
            // 稍作延迟，等输入框布局完成后再请求焦点
            delay(200)
            // requestFocus only works once the focusRequester modifier on the text field is
            // attached. The 200 ms wait gives the field time to reach that point.
            focus.requestFocus()
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ProfileColors.white)
            // 让出状态栏高度
            .padding(top = calculateTopPadding)
            .height(SearchTopBarHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // 返回图标
        Box(
            modifier = Modifier
                .size(SearchTopBarBackSize)
                .clickNoEffects("profile_search_back", click = onBack),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_hospital_back),
                contentDescription = "返回",
                modifier = Modifier.size(SearchTopBarBackIcon),
                contentScale = ContentScale.Fit,
            )
        }

        // The input container after this gap fills the remaining width through weight(1f). Its 360
        // dp corner radius is far more than half of its 30 dp height, so both ends come out fully
        // round.
        Spacer(Modifier.width(SearchInputStartGap))

        // 输入框容器
        Row(
            modifier = Modifier
                .weight(1f)
                .height(SearchInputHeight)
                .clip(RoundedCornerShape(360.dp))
                .background(ProfileColors.lightGrayBg)
                .padding(start = 10.dp, end = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_hospital_search),
                contentDescription = null,
                modifier = Modifier.size(SearchIconSize),
                contentScale = ContentScale.Fit,
            )
            // weight(1f) gives the text area whatever is left after the 13 dp search icon and,
            // when shown, the 24 dp clear button. The field therefore narrows as soon as a keyword
            // appears.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp, end = 4.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // decorationBox 自己绘制 placeholder
                BasicTextField(
                    value = keyword,
                    onValueChange = onKeywordChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focus),
                    singleLine = true,
                    textStyle = TextStyle(
                        color = ProfileColors.content,
                        fontSize = ProfileDimens.bodyTextSize,
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Search,
                    ),
                    keyboardActions = KeyboardActions(
                        onSearch = { keyboard?.hide() },
                    ),
                    decorationBox = { inner ->
                        if (keyword.isEmpty()) {
                            // The hint is only a visual overlay. inner() is still called when
                            // keyword is empty, so the field can hold focus and show its cursor
                            // while the hint is visible.
                            Text(
                                text = hint,
                                color = ProfileColors.wheelOut,
                                fontSize = ProfileDimens.bodyTextSize,
                            )
                        }
                        inner()
                    },
                )
            }
            // 清空按钮，仅输入非空时显示
            if (keyword.isNotEmpty()) {
                // The 24 dp box gives a larger tap area than the 12 dp icon. The button only
                // disappears once the caller passes back the emptied keyword.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clickNoEffects("profile_search_clear") { onKeywordChange("") },
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(Res.drawable.ic_close),
                        contentDescription = "清空",
                        modifier = Modifier.size(12.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        }

        // 52 dp equals the 42 dp back area plus the 10 dp start gap. The pill is therefore inset
        // equally on both sides and sits centred under the bar.
        Spacer(Modifier.width(SearchInputEndGap))
    }
}
