package com.daltalix.kmp.mod_global_search.ui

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_global_search.domain.model.KnowledgeSugarUiModel
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_global_search.resources.Res
import com.dorvavo.mod_global_search.resources.icon_global_search_knowledge_go
import org.jetbrains.compose.resources.painterResource

// Draws one knowledge-sugar list item: a bordered row with a tappable name and an arrow icon.
@Composable
private fun KnowledgeSugarItemView(model: KnowledgeSugarUiModel) {
    // Padding comes first, so the border, fill and tap area all sit 17dp in from each side, not at
    // the full width.
    Row(
        modifier = Modifier
            .padding(horizontal = 17.dp)
            .fillMaxWidth()
            .height(48.dp)
            .border(
                1.dp,
                color = Color(0xFFFFC2D3),
                shape = RoundedCornerShape(10.dp)
            )
            .background(Color(0xFFFFFBFB), shape = RoundedCornerShape(10.dp))
            .clickNoEffects("sugar_${model.id}") {
                // Top-level entries open the second-level page, others open the share page
                if (model.parentId == "0") {
                    // A null imgUrl is sent as an empty string, so the params map holds only
                    // non-null values.
                    NativeHostNavigator.open(
                        NativeHostRoute(
                            "sugar_control_second",
                            params = mapOf("id" to model.id, "imgUrl" to (model.imgUrl ?: ""))
                        )
                    )
                } else {
                    // Any parentId other than exactly "0" lands here, and only the id is passed
                    // on.
                    NativeHostNavigator.open(
                        NativeHostRoute("sugar_control_share", params = mapOf("id" to model.id))
                    )
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text all the width the fixed-size arrow leaves, which keeps the
        // arrow against the right edge.
        Text(
            model.nameAnnotated, modifier = Modifier
                .padding(start = 25.dp)
                .weight(1f), color = Color(0xFF333333), fontSize = 14.sp)
        // FillBounds stretches the icon to exactly 63x35dp, ignoring its aspect ratio. The null
        // description keeps screen readers from announcing it.
        Image(
            painter = painterResource(Res.drawable.icon_global_search_knowledge_go),
            contentDescription = null,
            modifier = Modifier.padding(end = 20.dp).width(63.dp).height(35.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}
