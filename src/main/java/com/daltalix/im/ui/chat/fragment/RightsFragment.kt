/*
 * Shows a list of rights details for a set of products. The product list travels in the fragment
 * arguments, is read back in initData and is passed to RightsViewModel. The Compose tree then
 * collects that view model's uiState, a list of RightsItem, and draws a title bar with the item
 * count above one row per item. initViewModel must run before initData and ComposeApp, because
 * mViewModel is lateinit and any earlier access throws.
 */
package com.daltalix.im.ui.chat.fragment

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.common.base.compose.BaseComposeFragment
import com.daltalix.im.bean.Product

/**
 * 权益明细 Fragment（Compose 版）
 */
class RightsFragment : BaseComposeFragment() {

    private lateinit var mViewModel: RightsViewModel

    /**
     * The getter reads the arguments again on every access. It yields null when there are no
     * arguments or no list under the "productList" key.
     */
    private val productList: List<Product>? get() = arguments?.getParcelableArrayList("productList")

    override fun initViewModel() {
        // Scoping to this fragment keeps the same view model across configuration changes of the
        // fragment.
        mViewModel = androidx.lifecycle.ViewModelProvider(this)[RightsViewModel::class.java]
    }

    override fun initData() {
        // When the arguments hold no list, the view model's initData is not called at all.
        productList?.let { mViewModel.initData(it) }
    }

    @Composable
    override fun ComposeApp() {
        // Collection pauses while the lifecycle is below STARTED, and each new state recomposes
        // the title and the list.
        val uiState by mViewModel.uiState.collectAsStateWithLifecycle()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // The count is the size of the mapped state, not of the product list, so three items
            // show "共3项".
            TitleBar(count = uiState.size)
            RightsList(uiState)
        }
    }

    @Composable
    private fun TitleBar(count: Int) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "权益明细",
                color = Color(0xFF222222),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The title stays centred in the Box while the count is pinned to its right edge.
            Text(
                text = "共${count}项",
                modifier = Modifier.align(Alignment.CenterEnd),
                color = Color(0xFF999999),
                fontSize = 14.sp
            )
        }
    }

    @Composable
    private fun RightsList(list: List<RightsItem>) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(start = 20.dp, end = 20.dp, bottom = 24.dp)
        ) {
            items(list.size) { index ->
                val item = list[index]
                RightsRow(item = item)
                // Dividers go only between rows. With three items, lastIndex is 2, so dividers
                // follow indexes 0 and 1 but not 2.
                if (index < list.lastIndex) {
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = Color(0xFFEAEAEA)
                    )
                }
            }
        }
    }

    @Composable
    fun RightsRow(item: RightsItem) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all width left after the unit, so long names wrap instead
            // of pushing the unit off the row.
            Text(
                text = buildRightName(item),
                modifier = Modifier.weight(1f),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                lineHeight = 22.sp
            )
            Text(
                text = item.unit,
                modifier = Modifier.padding(start = 16.dp),
                color = Color(0xFF666666),
                fontSize = 16.sp
            )
        }
    }

    @Composable
    private fun buildRightName(item: RightsItem): AnnotatedString = buildAnnotatedString {
        // "*Gold" becomes a red "*" followed by "Gold". A name of just "*" gives a red asterisk
        // and an empty rest, and an empty name appends nothing.
        if (item.name.startsWith("*")) {
            withStyle(SpanStyle(color = Color(0xFFFF4D4F))) {
                append("*")
            }
            append(item.name.substring(1))
        } else {
            append(item.name)
        }
    }

    companion object {

        /**
         * The list is kept in the arguments, so a fragment the system recreates still has it, and
         * is only handed to the view model when initData runs.
         */
        fun newInstance(productList: List<Product>): RightsFragment {
            val fragment = RightsFragment()
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            fragment.arguments = Bundle().apply { putParcelableArrayList("productList", ArrayList(productList)) }
            return fragment
        }
    }
}
