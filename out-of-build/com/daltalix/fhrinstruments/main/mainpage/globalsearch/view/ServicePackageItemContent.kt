/*
 * Draws one service package search result row as lazy-list item content. It wraps the package data
 * in a title, center or bottom frame, chosen by checking the index against
 * servicePackageResultDataList, while the data itself is read from items. The first row carries
 * the section heading, and grey dividers separate the rows.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultServicePackageData

class ServicePackageItemContent(private val items:List<Any>,private val servicePackageResultDataList: List<GlobalSearchResultServicePackageData>) : @Composable LazyItemScope.(Int,) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val itemData = items[index] as GlobalSearchResultServicePackageData
        when(index) {
            0->{
                // isOnly is true only when there is a single package; then index 0 is also the
                // last row, and this branch wins because it is checked first.
                ItemCommonTitleView(
                    title ="商品",subtitle ="服务套餐", isOnly = servicePackageResultDataList.size == 1) {
                    servicePackageTitleContent(itemData)
                }
            }
            servicePackageResultDataList.lastIndex->{
                ItemCommonBottomView {
                    servicePackageBottomContent(itemData)
                }
            }
            else->{
                ItemCommonCenterView {
                    servicePackageCenterContent(itemData)

                }

            }
        }
        //分割线
        if (index < servicePackageResultDataList.lastIndex) {
            // The 1dp line sits under every row except the last, so two results give one divider.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = Color(0xFFEEEEEE)))
        }
    }
}
