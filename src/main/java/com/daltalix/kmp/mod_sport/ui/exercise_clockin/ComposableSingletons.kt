/*
 * Holds three composable lambdas as properties of one object, so each property keeps a single
 * lambda instance: a black close icon, a 20 dp delete image, and white 17 sp text for a button.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_clockin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.icon_close
import com.dorvavo.mod_sport.resources.icon_delete
import org.jetbrains.compose.resources.painterResource

internal object ComposableSingletons {
    /**
     * The null contentDescription leaves this icon unlabeled for accessibility services.
     */
    val lambda844005340: @Composable () -> Unit = {
        Icon(painter = painterResource(Res.drawable.icon_close), contentDescription = null, tint = Color.Black)
    }
    val lambda1519740486: @Composable () -> Unit = {
        Image(
            painterResource(Res.drawable.icon_delete),
            "删除",
            modifier = Modifier.size(20.dp)
        )
    }
    /**
     * The RowScope receiver lets this lambda fill a content slot that expects a Row-scoped lambda,
     * such as a button's content.
     */
    val lambda934733619: @Composable RowScope.() -> Unit = {
        Text(
            text = "确定",
            color = Color.White,
            fontSize = 17.sp
        )
    }
}
