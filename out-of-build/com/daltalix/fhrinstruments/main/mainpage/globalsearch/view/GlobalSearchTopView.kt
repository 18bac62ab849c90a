/*
 * Draws a search bar (a 44dp box with a text field, a clear icon and a search button) and, below
 * it, a popup listing association suggestions with highlighted matches. All state comes from the
 * view model supplied by LocalGlobalSearchViewModel: typing sends the text to the model and asks
 * it for suggestions, and the model's keyword is copied back into the local TextFieldValue.
 * Pressing the keyboard's search action or the search button calls globalSearch, but only with a
 * non-blank keyword. Choosing a suggestion hides the popup, makes that suggestion the keyword and
 * passes it to onProblemItemClick. The leading icon and the search button are hidden while the
 * content view type is SEARCH_RESULT.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.ext.dp2px
import com.daltalix.common.ext.px2sp
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.LocalGlobalSearchViewModel
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchContentViewType

import kotlinx.coroutines.delay

@Composable
fun GlobalSearchTopView() {
    // The model comes from a composition local, so a caller higher in the tree must provide it
    // before this composable runs.
    val model = LocalGlobalSearchViewModel.current
    val searchKeyword by model.searchKeyword.collectAsStateWithLifecycle()
    val searchAssociationData by model.searchAssociationData.collectAsStateWithLifecycle()
    val showAssociationDataMenu by model.showAssociationDataMenu.collectAsStateWithLifecycle()
    val curContentViewType by model.curContentViewType.collectAsStateWithLifecycle()
    // This is a plain local rather than remembered state, so each recomposition of this function
    // starts it at false again. While it is true, edits still update the keyword but skip the
    // suggestion lookup.
    var clickProblem = false
    // Holds the text together with its selection locally, because the model keeps only the plain
    // string.
    var textFieldValue by remember {
        mutableStateOf(TextFieldValue(""))
    }
    // Mirrors the model keyword into the field whenever it differs from the field text, with the cursor at the end
    // (keyword "abc" gives selection 3). Clearing through the model therefore also empties the
    // field.
    LaunchedEffect(searchKeyword) {
        if (textFieldValue.text != searchKeyword) {
            textFieldValue = TextFieldValue(
                text = searchKeyword,
                selection = TextRange(searchKeyword.length)
            )
        }
    }
    val focusRequester = remember { FocusRequester() }
    // Runs once, when this composable first enters composition. The 100 ms wait gives the
    // focusRequester modifier time to attach to the field, because requestFocus on an unattached
    // FocusRequester throws.
    LaunchedEffect(Unit) {
        delay(100)
        focusRequester.requestFocus()
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Stretches the bar background to the whole 44dp box, ignoring its aspect ratio.
        Image(
            painter = painterResource(id = R.mipmap.bg_global_serach_edit),
            "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The magnifier icon is left out while results are showing, so the field moves left to
            // fill its space.
            if (GlobalSearchContentViewType.SEARCH_RESULT != curContentViewType) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_global_search),
                    "",
                    modifier = Modifier.size(28.dp)
                )
            }
            // Each edit updates the local value first, so the cursor stays where the user put it,
            // and then sends the text to the model. The keyword effect above sees the same text
            // and does not overwrite the field.
            BasicTextField(
                value = textFieldValue,
                onValueChange = {
                    textFieldValue = it
                    model.setSearchKeyword(it.text)
                    if (!clickProblem) {
                        model.getSearchAssociation(it.text)
                    }
                },
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        end = 12.dp
                    )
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
                        if (searchKeyword.isNotBlank()) {
                            // Reads the keyword collected from the model, not the field, so it
                            // acts on the last value the model emitted. Unlike the button, this
                            // path records no tracking event.
                            model.globalSearch(searchKeyword)
                        }
                    }
                ),
                singleLine = true,
                decorationBox = {
                    Box(contentAlignment = Alignment.CenterStart) {
                        // isBlank means a field holding only spaces still shows the placeholder,
                        // drawn underneath the inner field.
                        if (textFieldValue.text.isBlank()) {
                            Text(
                                text = "搜索",
                                fontSize = 12.sp,
                                color = Color(0xFF999999)
                            )
                        }
                        it() // 正常输入框
                    }
                }
            )
            // Uses the same blank test as the placeholder, so the placeholder and the clear icon
            // never show at the same time.
            if (textFieldValue.text.isNotBlank()) {
                // Outer 3dp horizontal margin, then a 21dp box with 3dp inner padding, so the icon
                // itself draws at 15dp.
                Image(
                    painter = painterResource(id = R.mipmap.icon_global_search_close),
                    "",
                    modifier = Modifier
                        .padding(horizontal = 3.dp)
                        .size(21.dp)
                        .padding(3.dp)
                        .clickNoEffects {
                            // Changes only the model keyword. The local field follows through the
                            // keyword effect.
                            model.setSearchKeyword("")
                        }
                )
            }
            if (GlobalSearchContentViewType.SEARCH_RESULT != curContentViewType) {
                Box(
                    modifier = Modifier
                        .width(52.dp)
                        .height(28.dp)
                        .clickNoEffects {
                            // A blank keyword does nothing. Otherwise the click is tracked before
                            // the search is started.
                            if (searchKeyword.isNotBlank()) {
                                TrackHelper.onEvent(MentalTrackValue.clickGlobalSearchPageSearch)
                                model.globalSearch(searchKeyword)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.bg_global_search_btn),
                        "",
                        modifier = Modifier.fillMaxSize()
                    )
                    // Drawn after the background image inside the same Box, so the label sits
                    // centred on top of it.
                    Text(
                        text = "搜索",
                        fontSize = 13.sp,
                        color = Color(0xFFFF4976),
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
        // 获取屏幕宽度
        val screenWidthDp = DensityUtil.getScreenWidth(BaseApplication.instance).px2sp()
        // The model alone decides whether the popup is visible. Tapping outside it reports a
        // dismissal back through showOrHideAssociationDataMenu(false).
        if (showAssociationDataMenu) {
            // IntOffset is in pixels, so the 45dp offset is converted first. This places the popup
            // just below the 44dp bar.
            Popup(
                alignment = Alignment.TopStart,
                offset = IntOffset(0, 45f.dp2px()),
                onDismissRequest = { model.showOrHideAssociationDataMenu(false) },
            ) {
                // The width is screenWidthDp minus 60. The height grows with the content up to
                // 200dp, after which the Column scrolls.
                Surface(
                    modifier = Modifier
                        .width((screenWidthDp - 60).dp)
                        .heightIn(max = 200.dp) // 限制最大高度
                        .shadow(4.dp, RoundedCornerShape(8.dp)),
                    shape = RoundedCornerShape(8.dp),
                    color = Color.White,
                ) {
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState())
                    ) {
                        // Creates one single-line row per suggestion, in the order the model
                        // provides them.
                        searchAssociationData.forEach { item ->
                            val annotatedText = buildAnnotatedString {
                                // Highlighting happens only when both problem and highlights are
                                // non-empty. Any other combination falls through to plain text.
                                if (!item.problem.isNullOrEmpty() && !item.highlights.isNullOrEmpty()) {
                                    val problem = item.problem
                                    val highlights = item.highlights
                                    // Each segment destructures into its text and a highlight
                                    // flag. Flagged text gets the pink span and the rest is
                                    // appended unstyled, in order, so the full problem text is
                                    // rebuilt.
                                    val segments = problem.splitByKeywords(highlights)
                                    segments.forEach {
                                        val (text, isHighLight) = it
                                        if (isHighLight) {
                                            withStyle(style = SpanStyle(color = Color(0xFFFF406F))) {
                                                append(text)
                                            }
                                        } else {
                                            append(text)
                                        }
                                    }
                                } else {
                                    // A null problem appends an empty string, giving an empty row
                                    // that still takes up padding.
                                    append(item.problem ?: "")
                                }
                            }
                            // Text longer than one line is cut with an ellipsis rather than
                            // wrapping.
                            Text(
                                text = annotatedText,
                                modifier = Modifier
                                    .padding(horizontal = 14.dp, vertical = 10.dp)
                                    .clickNoEffects {
                                        // A row whose problem is null ignores the tap. Otherwise
                                        // the flag is set first, then the menu is hidden, then the
                                        // keyword is set, and finally the item callback receives
                                        // the text with null as its second argument.
                                        item.problem?.let {
                                            clickProblem = true
                                            model.showOrHideAssociationDataMenu(false)
                                            model.setSearchKeyword(it)
                                            model.onProblemItemClick.invoke(it, null)
                                        }
                                    },
                                color = Color.Black,
                                fontSize = 12.sp,
                                textAlign = TextAlign.Start,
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

/**
 * Composes GlobalSearchHistoryView. The list literal before that call is built and never passed
 * on.
 */
@Composable
fun GlobalSearchTopViewPreview() {
    listOf(
        "搜索历史1",
        "搜索历史1",
        "搜索历史1",
        "搜索历史1",
        "搜索历史1",
        "搜索历史1",
        "搜索历史1",
        "搜索历史1",
        "搜索历史1",
        "搜索历史1",
    )
    GlobalSearchHistoryView()
}
