/*
 * Holds ready-made composable content blocks as fixed values on one object, so each block is a
 * single instance that callers can reuse. The first block fills a column slot with a centred image
 * and a greeting read from string resources. The other eleven fill row slots, each with a single
 * text label. The blocks share no state and need no call order.
 */
package com.daltalix.kmp.overseas.ui.page.presentation.screens.test

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dorvavo.app.resources.Res
import com.dorvavo.app.resources.compose_multiplatform
import com.dorvavo.app.resources.page_main_home_hello1

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Each value is a composable lambda with a receiver. A caller can pass it straight to a parameter
 * that expects column content or row content.
 */
internal object ComposableSingletonsHomeTestScreen {
  val `lambda-1`:
      @Composable (ColumnScope.() -> Unit) =
    @Composable {
      // The Box takes the full width and centres its child, so the column sits in the middle
      // however wide the slot is.
      Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
      ) {
        // The layout puts 16dp of padding on every side and 12dp of space between the image and
        // the text.
        Column(
          modifier = Modifier.padding(16.dp),
          verticalArrangement = Arrangement.spacedBy(12.dp),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Image(
            painter = painterResource(Res.drawable.compose_multiplatform),
            contentDescription = "Compose Multiplatform Logo",
            modifier = Modifier.size(120.dp)
          )
          // The greeting is looked up from resources for the current locale, and then a single
          // space is appended to it.
          Text(
            text = Res.string.page_main_home_hello1.let { stringResource(it) } +" ",
            style = MaterialTheme.typography.bodyLarge
          )
        }
      }
    }
  /**
   * This label uses the default text style; the labels that follow set bodyLarge.
   */
  val `lambda-2`:
      @Composable (RowScope.() -> Unit) =
    @Composable {
      Text("webview")
    }
  /**
   * From here on, the labels are string literals written in the code rather than looked up from
   * resources, so they show the same text in every locale.
   */
  val `lambda-3`:
      @Composable (RowScope.() -> Unit) =
    @Composable {
      Text(
        "调试信息",
        style = MaterialTheme.typography.bodyLarge
      )
    }
  val `lambda-4`:
      @Composable (RowScope.() -> Unit) =
    @Composable {
      Text(
        "切换环境",
        style = MaterialTheme.typography.bodyLarge
      )
    }
  val `lambda-5`:
      @Composable (RowScope.() -> Unit) =
    @Composable {
      Text(
        "课程",
        style = MaterialTheme.typography.bodyLarge
      )
    }
  val `lambda-6`:
      @Composable (RowScope.() -> Unit) =
    @Composable {
      Text(
        "运动打卡",
        style = MaterialTheme.typography.bodyLarge
      )
    }
  val `lambda-7`:
      @Composable (RowScope.() -> Unit) =
    @Composable {
      Text(
        "多学科评估",
        style = MaterialTheme.typography.bodyLarge
      )
    }
  val `lambda-8`:
      @Composable (RowScope.() -> Unit) =
    @Composable {
      Text(
        "模板",
        style = MaterialTheme.typography.bodyLarge
      )
    }
  val `lambda-9`:
      @Composable (RowScope.() -> Unit) =
    @Composable {
      Text(
        "体重手动记录",
        style = MaterialTheme.typography.bodyLarge
      )
    }
  val `lambda-10`:
      @Composable (RowScope.() -> Unit) =
    @Composable {
      Text(
        "血压手动记录",
        style = MaterialTheme.typography.bodyLarge
      )
    }
  val `lambda-11`:
      @Composable (RowScope.() -> Unit) =
    @Composable {
      Text(
        "血糖手动记录",
        style = MaterialTheme.typography.bodyLarge
      )
    }
  val `lambda-12`:
      @Composable (RowScope.() -> Unit) =
    @Composable {
      Text(
        "添加试纸",
        style = MaterialTheme.typography.bodyLarge
      )
    }
}
