/*
 * Draws one row of a lazy list of search results. The row gets a title, center or bottom card
 * depending on where its index falls in dataInlined, and a thin divider goes between rows.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultServicePackageData

class GoodsItemContent(private val items: List<Any>, private val dataInlined: List<Any>): @Composable LazyItemScope.(Int) -> Unit{
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Each element of items must be a GlobalSearchResultServicePackageData, because any other
        // type makes this cast throw.
        val item = items[index] as GlobalSearchResultServicePackageData
        // With a single element, index 0 takes this branch, so the title card gets onlyOne true
        // and no bottom card is drawn.
        if (index == 0) {//第一个
            ItemCommonTitleView(bigTitle = "商品", smallTitle = "服务套餐", onlyOne = dataInlined.size == 1) {
                GoodsTitleContent(goods = item)
            }
        } else if (index == dataInlined.lastIndex) {//最后一个
            ItemCommonBottomView {
                GoodsBottomContent(goods = item)
            }
        } else {
            ItemCommonCenterView{
                GoodsCenterContent(goods = item)
            }
        }
        // With three rows, rows 0 and 1 get a divider and row 2 does not.
        if(index < dataInlined.lastIndex){
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = Color(0xFFEEEEEE))
            )
        }
    }

}
