/*
 * Shows a scrolling developer screen: a heading, a card of fixed app details, and a wrapping row
 * of buttons. Each button sends the navigation controller to one route through navigateSafe. The
 * controller comes from a composition local, so the screen needs no navigation argument from its
 * caller.
 */
package com.daltalix.kmp.overseas.ui.page.presentation.screens.test

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import route.AddOvulationTestStrip
import route.BloodPressureManualRecord
import route.BloodSugarManualRecord
import route.CourseList
import route.DebugInfo
import route.ExerciseHome
import route.MdtCheckDetail
import route.Template
import route.Test
import route.WEBVIEW
import route.WeightManual
import route.LocalNavController
import route.navigateSafe

@Composable
fun HomeTestScreen(modifier: Modifier = Modifier) {
    val isLoaded = remember { mutableStateOf(false) }
    // The controller is nullable. Every click handler below uses a safe call, so the buttons do
    // nothing when no controller is provided.
    val navController = LocalNavController.current
    // The scroll modifier comes before the padding, so the 16dp padding is inside the scrolling
    // content and scrolls with it. spacedBy puts 16dp between each direct child.
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "欢迎使用",
            style = MaterialTheme.typography.headlineLarge,

            color = MaterialTheme.colorScheme.primary
        )

        LaunchedEffect(Unit) {
            isLoaded.value = true
        }

        // Holds fixed text only. The version and environment lines are literals, not read from any
        // build setting.
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                Text(
                    text = "应用信息",
                    style = MaterialTheme.typography.titleLarge,

                    color = MaterialTheme.colorScheme.onSurface
                )
                // Spacers of 8dp separate the title and the two detail lines inside the card.
                Spacer(modifier = Modifier.height(8.dp))
                Text("应用版本: 1.0.0")
                Spacer(modifier = Modifier.height(8.dp))
                Text("开发环境: Kotlin Multiplatform")
            }
        }
        // The row wraps buttons onto a new line when the width runs out. It sets no spacing, so
        // the buttons sit edge to edge.
        FlowRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Passes a fixed web address into the web view route. The target page cannot be
            // changed from this screen.
            Button({
                navController?.navigateSafe(WEBVIEW("https://www.baidu.com"))
            }) {
                Text("webView")
            }

            Button({
                navController?.navigateSafe(DebugInfo)
            }) {
                Text("DebugInfo")
            }
            Button({
                // The route is nested under Test.
                navController?.navigateSafe(Test.TestSwitchNetType)
            }) {
                Text("TestSwitchNetType")
            }
            Button({
                navController?.navigateSafe(CourseList)
            }) {
                Text("课程列表")
            }
            Button({
                navController?.navigateSafe(ExerciseHome)
            }) {
                Text("运动")
            }
            Button({
                // This route is built with its default arguments on each click. The same applies
                // to the weight, blood pressure and blood sugar routes below. Other routes are
                // passed as the values they are.
                navController?.navigateSafe(MdtCheckDetail())
            }) {
                Text("MDT检测")
            }
            Button({
                navController?.navigateSafe(Template)
            }) {
                Text("Template")
            }
            Button({
                navController?.navigateSafe(WeightManual())
            }) {
                Text("手动记录体重")
            }
            Button({
                navController?.navigateSafe(BloodPressureManualRecord())
            }) {
                Text("血压")
            }
            Button({
                navController?.navigateSafe(BloodSugarManualRecord())
            }) {
                Text("血糖")
            }
            Button({
                // This is the last button and has no special handling.
                navController?.navigateSafe(AddOvulationTestStrip)
            }) {
                Text("新增排卵试纸")
            }

        }
    }
}
