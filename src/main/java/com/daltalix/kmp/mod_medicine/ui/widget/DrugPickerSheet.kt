package com.daltalix.kmp.mod_medicine.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_medicine.bean.Drug
import com.daltalix.kmp.mod_medicine.repository.MedicineRepository
import com.daltalix.kmp.mod_medicine.ui.add_drug.AddDrugResultHolder
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.dismissKeyboardOnTapOutside
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import androidx.compose.material3.SheetState
import androidx.navigation.NavHostController
import route.LocalNavController
import route.MedicationAddDrug
import route.navigateSafe

/**
 * Holds the picker's search and paging state and passes the drawing to DrugPickerContentSheet; the
 * repository defaults to the instance Koin injects, so callers pass only the three callbacks.
 */
@Composable
fun DrugPickerSheet(
    onDismiss: () -> Unit,
    onDrugSelected: (Drug) -> Unit,
    onDrugAdded: (Drug) -> Unit,
    repository: MedicineRepository = koinInject(),
) {
    // The current search text. Every change restarts paging through the LaunchedEffect below, and
    // each in-flight response compares the keyword it captured against this value.
    var keyword by remember { mutableStateOf("") }
    var drugs by remember { mutableStateOf<List<Drug>>(emptyList()) }
    // Last page number the repository reported. Load-more asks for currPage + 1, so after the
    // first page (currPage 1) the next request is for page 2.
    var currPage by remember { mutableStateOf(0) }
    // Starts true so the first scroll to the end can request more. It turns false after an empty
    // or final page, or after a load-more that yields no data.
    var hasMore by remember { mutableStateOf(true) }
    // Keeps load-more requests from overlapping and drives the footer spinner.
    var isLoading by remember { mutableStateOf(false) }
    // Requests run in this composition-bound scope, not in the keyword effect, so a keyword change
    // does not cancel an older request; the keyword checks in loadPage discard its results
    // instead.
    val scope = rememberCoroutineScope()

    // Fetches one page and either replaces the list (reset) or appends to it. Reset loads skip the
    // isLoading guard, so a new keyword always starts a request even while an older one is
    // running.
    fun loadPage(pageNum: Int, reset: Boolean) {
        if (isLoading && !reset) return

        // Captured before launching so each response can be matched to the keyword that produced
        // it.
        val requestKeyword = keyword
        isLoading = true
        scope.launch {
            var received = false
            try {
                val trimmedKeyword = requestKeyword.trim()
                // Passes both the raw keyword and the trimmed one; a blank trimmed keyword is sent
                // as null.
                repository.searchDrugsPage(
                    keyword = requestKeyword,
                    pageNum = pageNum,
                    pageSize = DrugPickerPageSize,
                    trimmedKeyword.ifBlank { null },
                ).collect { result ->
                    // Responses for a keyword that is no longer current are dropped, and so are errors
                    if (requestKeyword != keyword) return@collect
                    val pageResult = result.data ?: return@collect
                    received = true
                    // Appending removes duplicates by id and keeps the earlier copy, because list
                    // items are keyed by id. For example, if page 2 repeats a drug from page 1,
                    // that drug is shown once.
                    drugs = if (reset) pageResult.drugs else (drugs + pageResult.drugs).distinctBy { it.id }
                    currPage = pageResult.currPage
                    // An empty page ends paging for this keyword.
                    hasMore = pageResult.hasMore && pageResult.drugs.isNotEmpty()
                }
            } finally {
                // Only the request for the current keyword may change these flags; a stale request
                // that finishes later must not clear the isLoading that the newer request set.
                if (requestKeyword == keyword) {
                    // A load-more that brought no page ends paging for this keyword; a new keyword
                    // starts paging again.
                    if (!reset && !received) hasMore = false
                    isLoading = false
                }
            }
        }
    }

    // Runs again for every keyword value. It clears the list first so old results never show under
    // the new keyword, then loads page 1.
    LaunchedEffect(keyword) {
        drugs = emptyList()
        currPage = 0
        hasMore = true
        loadPage(pageNum = 1, reset = true)
    }

    // Load-more and add-drug actions come back to this function, so all paging state stays in
    // DrugPickerSheet.
    DrugPickerContentSheet(
        keyword = keyword,
        drugs = drugs,
        isLoading = isLoading,
        hasMore = hasMore,
        onKeywordChange = { keyword = it },
        onLoadMore = { loadPage(pageNum = currPage + 1, reset = false) },
        onDismiss = onDismiss,
        onAddDrugClick = {
            AddDrugResultHolder.register(onDrugAdded = onDrugAdded)
        },
        onDrugSelected = onDrugSelected,
    )
}

/**
 * Stateless sheet body: it decides from the scroll position when to ask for more, and lays out the
 * header, search box and list.
 */
@Composable
private fun DrugPickerContentSheet(
    keyword: String,
    drugs: List<Drug>,
    isLoading: Boolean,
    hasMore: Boolean,
    onKeywordChange: (String) -> Unit,
    onLoadMore: () -> Unit,
    onDismiss: () -> Unit,
    onAddDrugClick: () -> Unit,
    onDrugSelected: (Drug) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val navController = LocalNavController.current

    // hasMore, isLoading and drugs are plain parameters, not state, so they serve as remember
    // keys. The derived state is rebuilt when they change; otherwise it re-evaluates only on
    // scroll layout changes.
    val shouldLoadMore = remember(listState, drugs.size, hasMore, isLoading) {
        derivedStateOf {
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // Turns true once the last visible row is within three of the end. With 15 drugs
            // (lastIndex 14), it fires when row 11 is visible. An empty list never triggers it, so
            // the first page comes only from the keyword effect.
            hasMore && !isLoading && drugs.isNotEmpty() && lastVisibleIndex >= drugs.lastIndex - 3
        }
    }

    // drugs.size is also a key, so if a page arrives while the end is still in view, the effect
    // runs again and requests the next page without waiting for a scroll.
    LaunchedEffect(shouldLoadMore.value, drugs.size) {
        if (shouldLoadMore.value) onLoadMore()
    }

    // Dragging and the drag handle are off and window insets are zeroed, so the sheet closes only
    // through onDismissRequest or the header buttons. The column below adds the navigation bar
    // inset instead.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        containerColor = Color.White,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // The column takes 86% of the available height, and dismissKeyboardOnTapOutside covers all
        // of it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.86f)
                .dismissKeyboardOnTapOutside()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp),
        ) {
            SheetHeader(
                title = "选择药品",
                left = "取消",
                right = "添加药品",
                onLeft = onDismiss,
                onRight = {
                    onAddDrugClick()
                    scope.launch {
                        // This runs after onAddDrugClick has registered onDrugAdded with
                        // AddDrugResultHolder, so the callback is in place before the add-drug
                        // page opens.
                        dismissAndOpenAddDrug(
                            sheetState = sheetState,
                            onDismiss = onDismiss,
                            navController = navController,
                        )
                    }
                },
            )
            // SearchBox writes straight to keyword, so each edit starts a new page-1 search.
            SearchBox(value = keyword, onValueChange = onKeywordChange)
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(vertical = 12.dp),
            ) {
                // Keys must be unique within the list, which is why loadPage removes duplicate ids
                // from appended pages.
                itemsIndexed(drugs, key = { _, drug -> drug.id }) { index, drug ->
                    DrugListItem(
                        drug = drug,
                        isLast = index == drugs.lastIndex,
                        onSelect = { onDrugSelected(drug) },
                    )
                }
                // The footer spinner shows only during a load-more over existing rows; a
                // first-page load over an empty list shows no spinner here.
                if (isLoading && drugs.isNotEmpty()) {
                    item(key = "drug-picker-loading") {
                        Box(Modifier.fillMaxWidth().padding(vertical = 18.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(strokeWidth = 2.dp, color = MedicinePink, modifier = Modifier.size(18.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Header row with optional text buttons at both ends. Both side slots are 92.dp wide so the
 * weighted title stays centred; a null label renders empty text that still takes the click.
 */
@Composable
private fun SheetHeader(
    title: String,
    left: String? = null,
    right: String? = null,
    onLeft: () -> Unit = {},
    onRight: () -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(54.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = left.orEmpty(),
            modifier = Modifier.width(92.dp).clickNoEffects(click = onLeft),
            color = TextSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        // The negative y offset lifts the title by 2.dp.
        Text(
            text = title,
            modifier = Modifier.weight(1f).offset(y = (-2).dp),
            color = TextPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        Text(
            text = right.orEmpty(),
            modifier = Modifier.width(92.dp).clickNoEffects(click = onRight),
            color = MedicinePink,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Rounded search field: a search icon followed by a start-aligned PlainInput that fills the
 * remaining width.
 */
@Composable
private fun SearchBox(value: String, onValueChange: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0xFFF3F5F8))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = TextHint,
        )
        Spacer(Modifier.width(8.dp))
        PlainInput(
            value = value,
            placeholder = "搜索药库，如 叶酸 / 维生素",
            textAlign = TextAlign.Start,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * One tappable row with the drug's name and common dose text. Every row except the last is
 * followed by a divider.
 */
@Composable
internal fun DrugListItem(drug: Drug, isLast: Boolean, onSelect: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects(click = onSelect)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = drug.name,
                color = TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = drug.commonDoseText,
                color = TextHint,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
    if (!isLast) HorizontalDivider(color = DividerColor)
}

/**
 * Single-line text field that keeps its own TextFieldValue so the cursor position survives
 * recomposition, while passing only the text to the caller.
 */
@Composable
fun PlainInput(
    value: String,
    placeholder: String,
    textAlign: TextAlign,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered without a key and seeded with the cursor at the end; later changes to value reach
    // it only through the effect below.
    val textFieldValue = remember {
        mutableStateOf(TextFieldValue(text = value, selection = TextRange(value.length)))
    }

    androidx.compose.runtime.LaunchedEffect(value) {
        // Only outside changes that differ from the field's text replace it. Echoes of the user's
        // own typing match and are skipped, so the cursor does not jump to the end while editing.
        if (value != textFieldValue.value.text) {
            textFieldValue.value = TextFieldValue(text = value, selection = TextRange(value.length))
        }
    }

    BasicTextField(
        value = textFieldValue.value,
        onValueChange = {
            textFieldValue.value = it
            onValueChange(it.text)
        },
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged {
                // End-aligned fields move the cursor to the end when they gain focus;
                // start-aligned fields keep the tapped position.
                if (it.isFocused && textAlign == TextAlign.End) {
                    textFieldValue.value = textFieldValue.value.copy(
                        selection = TextRange(textFieldValue.value.text.length),
                    )
                }
            },
        textStyle = LocalTextStyle.current.copy(
            color = TextPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = textAlign,
        ),
        singleLine = true,
        cursorBrush = SolidColor(MedicinePink),
        decorationBox = { innerTextField ->
            val alignment = when (textAlign) {
                TextAlign.End -> Alignment.CenterEnd
                else -> Alignment.CenterStart
            }
            Box(contentAlignment = alignment) {
                // The placeholder follows the caller's value, not the local field state, and is
                // drawn under the text field in the same Box.
                if (value.isBlank()) {
                    Text(
                        text = placeholder,
                        color = Color(0xFFB0B0B0),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = textAlign,
                    )
                }
                innerTextField()
            }
        },
    )
}

/**
 * Internal so other files in this module can use it; the other colours stay private to this file.
 */
internal val MedicinePink = Color(0xFFFF406F)
private val TextPrimary = Color(0xFF333333)
private val TextSecondary = Color(0xFF666666)
private val TextHint = Color(0xFF333333)
private val DividerColor = Color(0xFFECEEF2)
/**
 * Page size sent with every searchDrugsPage request.
 */
private const val DrugPickerPageSize = 15

/**
 * 先收起药品选择弹窗，再打开添加药品页。
 */
private suspend fun dismissAndOpenAddDrug(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    navController: NavHostController?,
) {
    // hide() suspends until the sheet animation finishes, so onDismiss and the navigation happen
    // only once the sheet is out of view.
    sheetState.hide()
    onDismiss()
    navController.navigateSafe(MedicationAddDrug)
}
