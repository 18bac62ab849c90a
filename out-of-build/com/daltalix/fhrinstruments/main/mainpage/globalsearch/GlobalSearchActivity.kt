/*
 * Hosts the global search screen, which switches between a search-content page and a result page
 * according to the view model's curContentViewType state flow. The Compose tree reads that state
 * to pick the background and body, while a coroutine in observe reloads history, suggestions,
 * hotspots and tables each time the state becomes SEARCH_CONTENT. The back key and back icon step
 * from the result page to the content page before closing the screen. initData gives the view
 * model callbacks for the soft keyboard and a tips dialog, so the view model can drive these
 * without holding the activity.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.ext.px2dp
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchContentViewType
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.view.GlobalSearchHistoryView
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.view.GlobalSearchHotSpotView
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.view.GlobalSearchPredictionView
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.view.GlobalSearchResultView
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.view.GlobalSearchTopView
import kotlinx.coroutines.launch

class GlobalSearchActivity : BaseComposeActivity<GlobalSearchViewModel>() {

    companion object {

        /**
         * Starts the activity with a plain intent and no extras, so the screen always opens with
         * whatever state the view model begins in.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, GlobalSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun userBaseLayout(): Boolean = false

    override fun viewModelClass(): Class<GlobalSearchViewModel> = GlobalSearchViewModel::class.java

    override fun initView() {
        super.initView()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
    }

    override fun observe() {
        super.observe()
        // The collector runs for the lifetime of lifecycleScope, and a state flow delivers its
        // current value first, so the four loads run at collection start when the state is already
        // SEARCH_CONTENT.
        lifecycleScope.launch {
            mViewModel.curContentViewType.collect {
                // Going back from the result page sets SEARCH_CONTENT, so each return refreshes
                // the content page's data; setting the same value again emits nothing and does not
                // reload.
                if (it == GlobalSearchContentViewType.SEARCH_CONTENT) {
                    mViewModel.getSearchHistory()
                    mViewModel.getGuessYouLike(true)
                    mViewModel.getGlobalSearchHotspotList()
                    mViewModel.globalSearchTables()
                }
            }
        }
    }

    @Composable
    override fun composeApp() {
        CompositionLocalProvider(LocalGlobalSearchViewModel provides mViewModel) {
            val curType by mViewModel.curContentViewType.collectAsStateWithLifecycle()
            val bgColor = when (curType) {
                // The result page gets a light grey background, and every other state gets white.
                GlobalSearchContentViewType.SEARCH_RESULT -> Color(0xFFF7F7F7)
                else -> Color.White
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(bgColor)
                    .padding(top = px2dp(StatusBarUtils.getStatusBarHeight()).dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 17.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.icon_global_search_back),
                        contentDescription = "",
                        modifier = Modifier
                            .size(30.dp)
                            .padding(3.dp)
                            .clickNoEffects {
                                // This routes through the overridden onBackPressed, so the icon
                                // and the system back key behave the same.
                                onBackPressed()
                            }
                    )
                    GlobalSearchTopView()
                }
                // The when has branches for two states only, so any other state shows the top bar
                // with no body below it.
                when (mViewModel.curContentViewType.collectAsStateWithLifecycle().value) {
                    GlobalSearchContentViewType.SEARCH_RESULT -> GlobalSearchResultView()
                    GlobalSearchContentViewType.SEARCH_CONTENT -> {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                        ) {
                            GlobalSearchHistoryView()
                            GlobalSearchPredictionView()
                            GlobalSearchHotSpotView()
                        }
                    }
                }

            }
        }
    }

    override fun onBackPressed() {
        // From the result page, back returns to the search content page instead of leaving
        if (mViewModel.curContentViewType.value == GlobalSearchContentViewType.SEARCH_RESULT) {
            mViewModel.curContentViewType.value = GlobalSearchContentViewType.SEARCH_CONTENT
        } else {
            super.onBackPressed()
        }
    }

    override fun initData() {
        mViewModel.setShowOrHideSoftKeyboard {
            if (it) {
                KeyboardUtils.showSoftInput(this)
            } else {
                hideSoftKeyboard()
            }
        }
        // Buttons with null labels fall back to default cancel and confirm texts. The dialog
        // cannot be dismissed by tapping outside it or pressing back.
        mViewModel.setOnShowTipsDialog { title, content, cancelText, onCancel, confirmText, onConfirm ->
            MessageDialog()
                .setMessage(content)
                .setTitle(title)
                .isCancelable(false)
                .setLeftBtn(text = cancelText ?: "取消") {
                    // The left button dismisses the dialog before onCancel runs, but the right
                    // button does not, so onConfirm receives the dialog and decides whether to
                    // close it.
                    it.dismiss()
                    onCancel?.invoke(it)
                }
                .setRightBtn(text = confirmText ?: "确定") {
                    onConfirm?.invoke(it)
                }.show(supportFragmentManager, "MessageDialog")
        }
        // Opens the keyboard as soon as the screen starts, so the user can type a query straight
        // away.
        KeyboardUtils.showSoftInput(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing zero for both animations turns off the enter transition, and finish does the
        // same for the exit.
        overridePendingTransition(0, 0)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
