/*
 * Renders the top bar of the global search page: a single-line text field over a stretched
 * background, a search icon and search button shown unless the content view is SEARCH_RESULT, a
 * clear button, and a popup list of association suggestions under the bar. Text flows one way from
 * viewModel.uiState into a local TextFieldValue, and the other way through setSearchKeyword on
 * each edit. A search is started from the IME action or the button, and only when the uiState
 * keyword is not blank. Focus and the software keyboard are dismissed on submit, on
 * hideKeyboardEvent, on a switch to SEARCH_RESULT, and on a suggestion click. The remembered
 * searchByAssociation flag links the suggestion click handler to the field's onValueChange.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.mod_global_search.bean.GlobalSearchContentViewType
import com.daltalix.kmp.mod_global_search.tracker.GlobalSearchTracker
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_global_search.resources.Res
import com.dorvavo.mod_global_search.resources.bg_global_search_btn
import com.dorvavo.mod_global_search.resources.bg_global_serach_edit
import com.dorvavo.mod_global_search.resources.icon_global_search
import com.dorvavo.mod_global_search.resources.icon_global_search_close

import kotlinx.coroutines.delay

import org.jetbrains.compose.resources.painterResource

/**
 * 全局搜索页面顶部视图
 */
@Composable
fun GlobalSearchTopView(
    viewModel: GlobalSearchViewModel,
    modifier: Modifier = Modifier,
) {
    // Every value below is read from the same state snapshot in each recomposition, so keyword,
    // list, menu flag and view type always agree with one another.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val keyword = uiState.value.keyword
    val associationList = uiState.value.associationList
    val isAssociationMenuVisible = uiState.value.isAssociationMenuVisible
    val contentViewType = uiState.value.contentViewType
    // One-shot flag. A suggestion click sets it, and the next onValueChange passes its negation as
    // the second argument of setSearchKeyword and then resets it to false.
    val searchByAssociation = remember {
        mutableStateOf(false)
    }
    // 使用 TextFieldValue 替代 String 来管理内部状态，确保光标在正确位置
    val textInputState = remember {
        // This is only the initial value, because remember ignores later keyword changes; the
        // effect below keeps the two in sync. The cursor starts at the end, so keyword "abc" gives
        // TextRange(3).
        mutableStateOf(TextFieldValue(keyword, selection = TextRange(keyword.length)))
    }
    // 监听外部 keyword 变化，同步到内部状态
    LaunchedEffect(keyword) {
        // The field's own edits echo back as the same text and are skipped here, which keeps the
        // user's cursor and selection. Only a keyword that differs replaces the value and moves
        // the cursor to the end.
        if (textInputState.value.text != keyword) {
            textInputState.value = TextFieldValue(keyword, selection = TextRange(keyword.length))
        }
    }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val density = LocalDensity.current
    // 进入全局搜索时，延迟后请求焦点以弹出键盘，便于直接输入
    LaunchedEffect(Unit) {
        // The short wait gives the text field time to be composed and attached before focus is
        // requested. This effect is keyed on Unit, so it runs once each time the view enters
        // composition.
        delay(100)
        // This reads uiState.value directly instead of the captured contentViewType, so the check
        // uses the state as it is after the delay.
        if (viewModel.uiState.value.contentViewType == GlobalSearchContentViewType.SEARCH_CONTENT) {
            focusRequester.requestFocus()
        }
    }
    
    // 监听隐藏键盘事件
    LaunchedEffect(Unit) {
        // The collection suspends for as long as the view is composed and is cancelled when it
        // leaves. Passing force = true clears focus even from an element that would keep it.
        viewModel.hideKeyboardEvent.collect {
            focusManager.clearFocus(force = true)
            keyboardController?.hide()
        }
    }
    // 切换到搜索结果时收键盘
    LaunchedEffect(contentViewType) {
        // This effect reruns on every change of view type and also once at first composition, so
        // opening straight into SEARCH_RESULT hides the keyboard as well. Other view types do
        // nothing here.
        if (contentViewType == GlobalSearchContentViewType.SEARCH_RESULT) {
            focusManager.clearFocus(force = true)
            keyboardController?.hide()
        }
    }

    // BoxWithConstraints provides maxWidth, which sizes the popup to the bar. The bar is 44dp
    // high, and the popup's 45dp offset places the popup just below it.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
    ) {
        // The background is declared first so that the Row draws on top of it.
        Image(
            painter = painterResource(Res.drawable.bg_global_serach_edit),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 搜索图标
            if (contentViewType != GlobalSearchContentViewType.SEARCH_RESULT){
                // The icon uses the same condition as the search button, so in the result view
                // only the field and the clear button remain.
                Image(
                    painter = painterResource(Res.drawable.icon_global_search),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )
            }
            // weight(1f) gives the field all the width the other items leave. onValueChange writes
            // the local state first, so the edit shows at once whenever the view model's keyword
            // catches up.
            BasicTextField(
                value = textInputState.value,
                onValueChange = { newValue ->
                    textInputState.value = newValue
                    viewModel.setSearchKeyword(newValue.text,!searchByAssociation.value)
                    searchByAssociation.value = false
                },
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp)
                    .weight(1f)
                    .focusRequester(focusRequester),
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Start
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        if (keyword.isNotBlank()) {
                            // Both the guard and the search use the uiState keyword rather than
                            // the local text. Whitespace-only input such as "  " does nothing.
                            focusManager.clearFocus(force = true)
                            keyboardController?.hide()
                            // 埋点：主动搜索
                            GlobalSearchTracker.trackGlobalSearchPageSearch()
                            // 执行搜索操作
                            viewModel.globalSearch(keyword)
                        }
                    }
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // 占位符：输入框在无文本时显示的灰色提示文案
                        if (textInputState.value.text.isBlank()) {
                            // The placeholder is shown while the local text is blank, including
                            // whitespace-only text. It is drawn beneath innerTextField in the same
                            // Box.
                            Text(
                                text = "\u641c\u7d22",
                                color = Color(0xFF999999),
                                fontSize = 12.sp
                            )
                        }
                        innerTextField()
                    }
                }
            )
            // 清除按钮
            if (textInputState.value.text.isNotBlank()) {
                // The button is visible only while the local text is not blank. A click clears the
                // view model keyword with false as the second argument, resets the local value
                // with the cursor at 0, and then asks the view model to hide the suggestions.
                Image(
                    painter = painterResource(Res.drawable.icon_global_search_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 3.dp)
                        .size(21.dp)
                        .padding(3.dp)
                        .clickNoEffects(
                            key = "clear_search_keyword",
                            click = {
                                viewModel.setSearchKeyword("",false)
                                textInputState.value = TextFieldValue("")
                                viewModel.showOrHideAssociationDataMenu(false)
                            }
                        )
                )
            }
            // 搜索按钮
            if (contentViewType != GlobalSearchContentViewType.SEARCH_RESULT){
                // The guard and sequence are the same as in the IME onSearch: focus and keyboard
                // are dismissed, the tracker fires, and then globalSearch runs, so both entry
                // points behave alike.
                Box(
                    modifier = Modifier
                        .width(52.dp)
                        .height(28.dp)
                        .clickNoEffects(
                            key = "btn_global_search_top",
                            click = {
                                if (keyword.isNotBlank()) {
                                    focusManager.clearFocus(force = true)
                                    keyboardController?.hide()
                                    // 埋点：主动搜索按钮点击
                                    GlobalSearchTracker.trackGlobalSearchPageSearch()
                                    viewModel.globalSearch(keyword)
                                }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(Res.drawable.bg_global_search_btn),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                    Text(
                        text = "\u641c\u7d22",
                        color = Color(0xFFFF4976),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // Both conditions are required. An empty list keeps the popup out of composition even when
        // the view model marks the menu visible.
        if (isAssociationMenuVisible && associationList.isNotEmpty()) {
            // The popup is placed relative to the bar. The 45dp y offset is converted with the
            // current density, so a density of 3 gives 135px. Dismissal by an outside tap or back
            // press goes through the view model, because visibility comes only from uiState.
            Popup(
                alignment = Alignment.TopStart,
                offset = IntOffset(0, with(density) { 45.dp.roundToPx() }),
                onDismissRequest = { viewModel.showOrHideAssociationDataMenu(false) }
            ) {
                // The card width equals the bar's maxWidth. Its height is capped at 200dp, and a
                // longer list scrolls inside the Column.
                Surface(
                    modifier = Modifier
                        // 卡片宽度与搜索框一致
                        .width(maxWidth)
                        .heightIn(max = 200.dp)
                        .shadow(elevation = 4.dp, shape = RoundedCornerShape(8.dp)),
                    shape = RoundedCornerShape(8.dp),
                    color = Color.White
                ) {
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState())
                    ) {
                        // Each row shows problemAnnotated, but the click uses the plain problem
                        // and id. The clickNoEffects key is built from problem, so two items with
                        // the same problem share a key.
                        associationList.forEach { associationInfoModel ->
                            Text(
                                text = associationInfoModel.problemAnnotated,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 14.dp, vertical = 10.dp)
                                    .clickNoEffects(
                                        key = "association_item_${associationInfoModel.problem}",
                                        click = {
                                            if (associationInfoModel.problem.isNotEmpty()) {
                                                // Items with an empty problem ignore clicks. The
                                                // flag is set before onProblemItemClick, so the next
                                                // field edit passes false to setSearchKeyword.
                                                searchByAssociation.value = true
                                                focusManager.clearFocus(force = true)
                                                keyboardController?.hide()
                                                viewModel.showOrHideAssociationDataMenu(false)
                                                // The menu is hidden and the keyboard dismissed
                                                // before the view model handles the chosen problem
                                                // and id.
                                                viewModel.onProblemItemClick(associationInfoModel.problem, associationInfoModel.id)
                                            }
                                        }
                                    ),
                                color = Color.Black,
                                fontSize = 12.sp,
                                textAlign = TextAlign.Start,
                                // 文本溢出：联想项单行显示，超出部分使用省略号
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    }
}
