package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.AsyncImage
import com.daltalix.common.utils.Constant
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultServicePackageData
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultUserKnowledgeData
import com.daltalix.fhrinstruments.main.utils.JumpUtils

// Composables that draw one knowledge-community item and the goods list of a global search result.
@Composable
private fun KnowledgeCommunityItemView(data: GlobalSearchResultUserKnowledgeData) {
    val context = LocalContext.current

    // The click handler is on the whole row, so tapping anywhere opens the detail page for
    // data.id.
    val mainRefModifier = Modifier
        .padding(vertical = 11.dp, horizontal = 20.dp)
        .fillMaxWidth()
        .clickNoEffects {
            // 跳转到详情页
            JumpUtils.jump(context, Constant.getFullPath("#/infoDetails"), data.id)
        }

    ConstraintLayout(mainRefModifier) {

        val (imageRef, nameRef, tagsRef) = createRefs()

        val imageRefModifier = Modifier
            .width(92.dp)
            .height(82.dp)
            .clip(RoundedCornerShape(8.dp))
            .constrainAs(imageRef) {

            }
        AsyncImage(
            model = data.imageUrl,
            contentDescription = "",
            modifier = imageRefModifier,
            error = painterResource(R.mipmap.ic_webp_default_icon),
            contentScale = ContentScale.Crop
        )


        val nameRefModifier = Modifier
            .constrainAs(nameRef) {
                start.linkTo(imageRef.end, margin = 10.dp)
                top.linkTo(imageRef.top, margin = 10.dp)
            }
        Text(
            text = buildHighLightString(data.name ?: "", data.highlights),
            modifier = nameRefModifier,
            color = Color(0xFF333333),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
        )

        val tagsRefModifier = Modifier
            .constrainAs(tagsRef) {
                start.linkTo(imageRef.end, margin = 10.dp)
                top.linkTo(nameRef.bottom, margin = 10.dp)
                // With top tied to the name's bottom and bottom tied to the image's bottom, the
                // tags are centred vertically in the space between them.
                bottom.linkTo(imageRef.bottom, margin = 0.dp)
            }
        FlowRow(
            modifier = tagsRefModifier
        ) {

            // Tag groups are drawn in a fixed order (product, disease, body, more), and a null
            // group is skipped. Product and "more" tags share the same colours.
            data.productCategory?.forEach {
                Tag(
                    text = it,
                    tagBgColor = Color.colorF2F0FAFF,
                    textColor = Color.color222732FF
                )
            }

            data.diseaseCategory?.forEach {
                Tag(
                    text = it,
                    tagBgColor = Color.colorE7F7EBFF,
                    textColor = Color.color00CB68FF
                )
            }

            data.bodyCategory?.forEach {
                Tag(
                    text = it,
                    tagBgColor = Color.colorFFF2EDFF,
                    textColor = Color.colorFF7B00FF
                )
            }

            data.moreCategory?.forEach {
                Tag(
                    text = it,
                    tagBgColor = Color.colorF2F0FAFF,
                    textColor = Color.color222732FF
                )
            }

        }


    }

}


@Composable
private fun GoodsView(list: List<GlobalSearchResultServicePackageData>?) {
    // A null or empty list returns before the LazyColumn, so nothing is drawn, not even the
    // trailing spacer.
    if (list.isNullOrEmpty()) {
        return
    }

    LazyColumn(modifier = Modifier.fillMaxWidth().padding(14.dp)) {

        itemsIndexed(list) { _, _ ->
        }

        // The 50dp spacer follows the last entry, leaving blank room at the end of the scrolled
        // list.
        item {
            Spacer(modifier = Modifier.size(50.dp))
        }
    }
}
