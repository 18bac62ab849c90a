/*
 * Renders a health-data connection screen for one HealthDataSourceUiState, switching between an
 * authorize flow and a sync flow on its isAuthorized flag. The title bar's back action either pops
 * the navigation back stack or finishes the hosting Activity. A card shows a row of icons, an
 * explanatory paragraph and a primary button. Every user action on the card goes back to the
 * caller through onClick as one of the string commands "authorized", "syncData" or
 * "cancelAuthorized", so the caller decides what each command does.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.fhrinstruments.R
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.common.LocalNavController
import com.daltalix.fhrinstruments.refresh.healthdata.model.HealthDataSourceUiState
import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum

@Composable
fun HealthDataSyncOrAuthScreen(source: HealthDataSourceUiState,onClick: (String) -> Unit) {
    val localContext = LocalContext.current
    // The controller comes from the LocalNavController composition local, so this screen acts on
    // whichever controller an enclosing composable provides.
    val navController = LocalNavController.current
    val isAuthorized = source.isAuthorized
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Keyed on navController and localContext, so the lambda is rebuilt only when one of them
        // changes and stays the same instance across other recompositions.
        val backBlock: () -> Unit = remember(navController,localContext) {{
            // With no previous entry, popping would leave no destination, so the host Activity is
            // finished instead. The safe cast turns this into a no-op when the context is not an
            // Activity, such as a ContextWrapper.
            if (navController.previousBackStackEntry == null) {
                (localContext as? Activity)?.finish()
            }else{
                navController.popBackStack()
            }
        }}
        CommonComposeTitleView(title = "数据同步", backClick = backBlock)
        Column(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .shadow(
                    elevation = 3.dp,
                    shape = RoundedCornerShape(18.dp),
                    ambientColor = Color(0xC4E9E9E9),
                    spotColor = Color(0xC4E9E9E9)
                )
                .background(color = Color.White, shape = RoundedCornerShape(18.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Row(
                modifier = Modifier.padding(top = 35.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically){
                // Icon row: the left image comes from the com.daltalix.common resources, the
                // connector icon sits in the middle with 24dp on each side, and the source icon is
                // on the right.
                Image(
                    painterResource(com.daltalix.common.R.mipmap.icon_new_icons),
                    contentDescription = null,
                    modifier = Modifier.size(46.dp).clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.FillBounds
                )
                Image(
                    painterResource(R.mipmap.icon_health_data_auth_connect),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 24.dp).size(36.dp),
                    contentScale = ContentScale.FillBounds
                )
                Image(
                    painterResource(when (source.source) {
                        HealthDataSourceEnum.HUAWEI -> R.mipmap.icon_huawei_health
                        else -> R.mipmap.icon_huawei_health
                    }),
                    contentDescription = null,
                    modifier = Modifier.size(46.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
            Text(
                modifier = Modifier.padding(start = 28.dp, top = 28.dp, end = 22.dp, bottom = 28.dp).fillMaxWidth(),
                text = "将您的天使医生账号与华为运动健康账号关联，就可以同步您在[华为运动健康]账号上的步数、心率运动数据。\n\n注意：请确保在华为运动健康APP里我的-隐私管理-华为运动健康服务处于开启状态，才能正常同步数据",
                color = Color(0xFF352E30),
                fontSize = 14.sp,
            )
            // Only an authorized state shows this grey hint line above the button.
            if (isAuthorized) {
                Text(
                    modifier = Modifier.padding(start = 20.dp, top = 27.dp, end = 20.dp).fillMaxWidth(),
                    text = "已连接过[健康]应用，请到健康查看设置",
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
            // This reuses the name backBlock, but here it is the primary button's action. It is
            // keyed on isAuthorized so the command changes with the state: false sends
            // "authorized" and true sends "syncData".
            val backBlock = remember(onClick,isAuthorized) {{onClick(if (isAuthorized) "syncData" else "authorized")}}
            // A height of 46dp with a 23dp corner radius, exactly half, gives the button fully
            // rounded ends.
            Box(
                modifier = Modifier.padding(start = 40.dp, top = 40.dp, end = 40.dp).fillMaxWidth().height(46.dp)
                    .background(color = Color(0xFFFF406F), shape = RoundedCornerShape(23.dp)).clickNoEffects(
                    backBlock
                ),
                contentAlignment = Alignment.Center
            ) {
                // The label follows the same isAuthorized test as the command in backBlock, so the
                // text and the action stay paired.
                Text(text = if(isAuthorized) "同步数据" else "去授权", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
            // The cancel link appears only when authorized and always sends "cancelAuthorized".
            // Its remember is keyed on onClick alone because the command never changes.
            if (isAuthorized) {
                Text(
                    modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp).fillMaxWidth().clickNoEffects(remember(onClick) {{onClick("cancelAuthorized")}}),
                    text = "取消授权",
                    color = Color(0xFF352E30),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
