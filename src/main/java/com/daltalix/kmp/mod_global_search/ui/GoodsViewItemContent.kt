/*
 * Draws one goods row in a lazy list and picks its frame by position. Index 0 gets a titled header
 * frame, the last index a bottom frame and every other index a center frame, each wrapping the
 * matching goods content class. Position is judged against data, while the item itself comes from
 * items.
 */
package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.daltalix.kmp.mod_global_search.domain.model.ServicePackageUiModel

class GoodsViewItemContent(
    private val items: List<ServicePackageUiModel>,
    private val data: List<*>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // This check runs first, so when there is a single row, that row gets the title frame and
        // not the bottom frame.
        if (index == 0) {
            ItemCommonTitleView(
                "\u5546\u54c1",
                "\u670d\u52a1\u5957\u9910",
                data.size == 1,
            ) {
                GoodsItemTitleContent(item)()
            }
        } else if (index == data.lastIndex) {
            ItemCommonBottomView {
                GoodsItemBottomContent(item)()
            }
        } else {
            ItemCommonCenterView {
                GoodsItemCenterContent(item)()
            }
        }
        // Every row except the last gets a divider; for data of size 3, rows 0 and 1 each get one.
        if (index < data.lastIndex) {
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFEEEEEE)),
            )
        }
    }
}
