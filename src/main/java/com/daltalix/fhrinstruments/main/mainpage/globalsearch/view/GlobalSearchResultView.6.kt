package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultSugarControlData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData

// Lazy list of sugar-control articles followed by knowledge articles
@Composable
private fun KnowledgeView(
    data1: List<GlobalSearchResultSugarControlData>?,
    data2: List<GlobalSearchResultUserKnowledgeData>?,
) {
    // The 10dp horizontal padding applies to every item, so all cards share the same side inset.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
    ) {
        // When both lists are null or empty, the LazyColumn has no items.
        if (!data1.isNullOrEmpty()) {

            item {
                // The shadow comes before the background, so the white fill is drawn inside the
                // same rounded shape that casts the shadow.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(
                            elevation = 3.dp,
                            shape = RoundedCornerShape(15.dp),
                            ambientColor = Color(0xFF696969),
                            spotColor = Color(0xFF696969)
                        )
                        .background(Color.White, RoundedCornerShape(15.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Every sugar-control article is composed inside this one lazy item, so the
                    // whole group is built at once and shares a single rounded, shadowed card.
                    data1.forEachIndexed { index, sugarData ->
                        when (index) {
                            // when takes the first matching branch, so with one article index 0
                            // also equals lastIndex and this branch wins. That article gets the
                            // title header and a 10dp gap, not 12dp.
                            0 -> {
                                //第一条数据
                                ItemCommonTitleView(
                                    "控糖专场", "知识文章",
                                    data1.size == 1, false
                                ) {
                                    KnowledgeSugarItemView(sugarData)
                                    Spacer(modifier = Modifier.height(10.dp))
                                }
                            }
                            // Reached only when there are at least two articles, since index 0 is
                            // taken above.
                            data1.lastIndex -> {
                                //最后一条数据
                                KnowledgeSugarItemView(sugarData)
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                            else -> {
                                //中间数据
                                KnowledgeSugarItemView(sugarData)
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }

            item {
                // Separates the sugar card from the knowledge list. It is present only when sugar
                // articles exist.
                Spacer(modifier = Modifier.height(20.dp))
            }

        }
        if (!data2.isNullOrEmpty()) {
            // Unlike the sugar group, each knowledge article is its own lazy item. The card look
            // comes from per-item shapes: rounded top on the first, square middle rows and a
            // rounded bottom on the last. key = null keys items by position.
            itemsIndexed(
                items = data2,
                key = null,
            ) { index, listData ->
                if (data2.size == 1) {
                    //只有一条数据
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(
                                elevation = 3.dp,
                                shape = RoundedCornerShape(15.dp)
                            )
                            .background(Color.White, RoundedCornerShape(15.dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A single article is one fully rounded card that holds both the title and
                        // the content.
                        ItemCommonTitleView("知识文章", true) {
                            KnowledgeItemContentView(listData)
                        }
                    }
                } else {
                    // Only reached with two or more articles, so index 0 and lastIndex never match
                    // the same row here.
                    when (index) {
                        0 -> {
                            //第一条数据
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .shadow(
                                        elevation = 3.dp,
                                        shape = RoundedCornerShape(
                                            topStart = 15.dp,
                                            topEnd = 15.dp,
                                            bottomEnd = 0.dp,
                                            bottomStart = 0.dp
                                        )
                                    )
                                    .background(
                                        Color.White,
                                        RoundedCornerShape(
                                            topStart = 15.dp,
                                            topEnd = 15.dp,
                                            bottomEnd = 0.dp,
                                            bottomStart = 0.dp
                                        )
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // Only the first row of a multi-row list carries the section
                                // title.
                                ItemCommonTitleView(title = "知识文章", bottomLinePadding = false) {
                                    //第一条数据
                                    KnowledgeItemContentView(listData)
                                }
                            }
                        }
                        data2.lastIndex -> {
                            //最后一条数据
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .shadow(
                                        elevation = 5.dp,
                                        shape = RoundedCornerShape(
                                            topStart = 0.dp,
                                            topEnd = 0.dp,
                                            bottomEnd = 15.dp,
                                            bottomStart = 15.dp
                                        )
                                    )
                                    .background(
                                        Color.White,
                                        RoundedCornerShape(
                                            topStart = 0.dp,
                                            topEnd = 0.dp,
                                            bottomEnd = 15.dp,
                                            bottomStart = 15.dp
                                        )
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                KnowledgeItemContentView(listData)
                            }

                            // This spacer sits outside the Column, so the gap falls below the
                            // white card rather than inside it.
                            Spacer(modifier = Modifier.height(20.dp))

                        }
                        else -> {
                            //中间数据
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .shadow(
                                        elevation = 5.dp,
                                        shape = RoundedCornerShape(0.dp)
                                    )
                                    .background(
                                        Color.White,
                                        RoundedCornerShape(0.dp)
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                KnowledgeItemContentView(listData)
                            }
                        }
                    }
                }
            }

            // Trailing gap after the knowledge list. It is added for any non-empty list, on top of
            // any spacer inside the last item.
            item {
                Spacer(modifier = Modifier.height(20.dp))

            }
        }
    }
}
