package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.web.WebActivity
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultSugarControlData
import com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.SugarControlSecondActivity

@Composable
private fun KnowledgeSugarItemView(data: GlobalSearchResultSugarControlData) {
    // The context is read during composition because a CompositionLocal cannot be read inside the
    // non-composable click lambda.
    val context = LocalContext.current
    // Padding comes before border and background, so the 17dp side margin stays outside the
    // rounded outline.
    Row(
        modifier = Modifier
            .padding(horizontal = 17.dp)
            .fillMaxWidth()
            .height(48.dp)
            .border(1.dp, Color(0xFFFFC2D3), RoundedCornerShape(10.dp))
            .background(Color(0xFFFFFBFB), RoundedCornerShape(10.dp))
            .clickNoEffects {
                // Top-level items open the second-level list, others open the web content page
                if (data.parentId == "0") {
                    // A null id or image URL is passed as an empty string rather than null.
                    SugarControlSecondActivity.start(context, data.id ?: "", "", data.imgUrl ?: "")
                } else {
                    // The id is put into the route path, and the current netHost is added as the
                    // "url" query parameter.
                    val url =HttpUriUtils.parse(Constant.getFullPath("#/sugarControlContent?id=${data.id}")).apply {
                        putQuery("url", BaseApplication.instance.netHost)
                    }.urlString
                    WebActivity.startShare(context, url)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null name becomes an empty string before highlighting.
        Text(
            text = (data.name ?: "").buildHighLightString(data.highlights),
            modifier = Modifier
                .padding(start = 25.dp)
                .weight(1f),
            color = Color(0xFF333333),
            fontSize = 14.sp
        )
        // FillBounds stretches the icon to exactly 63x35dp, ignoring its aspect ratio.
        Image(
            modifier = Modifier
                .padding(end = 20.dp)
                .width(63.dp)
                .height(35.dp),
            painter = painterResource(R.mipmap.icon_global_search_knowledge_go),
            contentScale = ContentScale.FillBounds,
            contentDescription = ""
        )
    }
}
