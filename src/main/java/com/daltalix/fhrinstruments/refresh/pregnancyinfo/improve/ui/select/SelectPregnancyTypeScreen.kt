/*
 * Shows a full-screen chooser with a cropped background image, a title bar, a heading and three
 * tappable cards. Each card is built from one row of a local list holding an icon resource id, a
 * title and a description. Tapping a card navigates to one of three ImprovePregnancyInfoRoute
 * destinations, chosen by the card's position in that list. The title bar's callback instead logs
 * out, opens the login page and finishes the hosting Activity. Inside each card, ConstraintLayout
 * places the icon, the two texts and the arrow relative to one another.
 */
package com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.ui.select

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltalix.account.AccountHelper
import com.daltalix.account.LoginUserDataRouter
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.refresh.common.CommonComposeTitleView
import com.daltalix.fhrinstruments.refresh.common.LocalNavController
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.route.ImprovePregnancyInfoRoute

@Composable
fun SelectPregnancyTypeScreen() {
    // This context is used only by the title bar callback, both to start the login page and to
    // finish the host.
    val context = LocalContext.current
    // An ancestor composable must provide this controller; every card tap goes through it.
    val navController = LocalNavController.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(painterResource(id = R.mipmap.bg_select_pregnancy_type), contentScale = ContentScale.Crop),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is passed as an empty string. The trailing lambda calls logout before starting
        // the login page, then finishes the context. The as? cast turns that last step into a
        // no-op when the context is not an Activity.
        CommonComposeTitleView("") {
            AccountHelper.logout()
            LoginUserDataRouter.startLoginPage(context)
            ((context as? Activity)?.finish())
        }

        Text(
            text = "请选择孕育状态", modifier = Modifier
                .padding(top = 86.dp),
            color = Color(0xFF18181A),
            fontSize = 20.sp
        )

        Spacer(modifier = Modifier.height(14.dp))

        // Rows are List<Any>, so element 0 must be an Int drawable id (cast below), and elements 1
        // and 2 are rendered through string templates. Reordering rows changes which route each
        // card opens, because the click handler keys off the index.
        listOf(
            listOf(R.mipmap.icon_improve_preparing_pregnancy_info, "备孕", "经期管理、排卵预测"),
            listOf(R.mipmap.icon_improve_pregnant_info, "怀孕", "胎儿每日变化、饮食运动管理"),
            listOf(R.mipmap.icon_improve_baby_info, "育儿", "宝宝身高体重、育儿知识")
        ).forEachIndexed { index, item ->
            ConstraintLayout(
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                    .fillMaxWidth()
                    .shadow(
                        elevation = 8.dp,
                        shape = RoundedCornerShape(16.dp),
                        ambientColor = Color(0xFFFF406F).copy(alpha = 0.08f),
                        spotColor = Color(0xFFFF406F).copy(alpha = 0.5f)
                    )
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .clickNoEffects {
                        // Index 0, 1 and 2 map to the preparing, pregnant and baby routes. A
                        // fourth row with no branch would render a card that does nothing when
                        // tapped.
                        when (index) {
                            0 -> {
                                navController.navigate(ImprovePregnancyInfoRoute.ImprovePreparingPregnancyInfo)
                            }

                            1 -> {
                                navController.navigate(ImprovePregnancyInfoRoute.ImprovePregnantInfo)
                            }

                            2 -> {
                                navController.navigate(ImprovePregnancyInfoRoute.ImproveBabyInfo)
                            }
                        }
                    }
            ) {
                // Four references are destructured from createRefs, one for each child constrained
                // below.
                val (iconImage, titleText, descText, arrowImage) = createRefs()

                // If a row's first element is not an Int, this cast throws ClassCastException
                // during composition.
                Image(
                    painter = painterResource(id = (item[0] as Int)),
                    contentDescription = "",
                    modifier = Modifier
                        .width(50.dp)
                        .constrainAs(iconImage) {
                            // Linking the icon to both the parent's top and bottom with 18 dp
                            // margins sets the card's height. The icon is 50 dp wide with
                            // FillWidth scaling, and the card is that icon's height plus 36 dp.
                            start.linkTo(parent.start, margin = 29.dp)
                            top.linkTo(parent.top, margin = 18.dp)
                            bottom.linkTo(parent.bottom, margin = 18.dp)
                        },
                    contentScale = ContentScale.FillWidth
                )

                Text(
                    text = "${item[1]}",
                    modifier = Modifier
                        .constrainAs(titleText) {
                            // The title starts 18 dp right of the icon and shares its top edge.
                            start.linkTo(iconImage.end, margin = 18.dp)
                            top.linkTo(iconImage.top)
                        },
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )

                Text(
                    text = "${item[2]}",
                    modifier = Modifier
                        .constrainAs(descText) {
                            start.linkTo(iconImage.end, margin = 18.dp)
                            // The description uses the same 18 dp start offset and stacks 8 dp
                            // below the title, so the two texts stay left-aligned.
                            top.linkTo(titleText.bottom, margin = 8.dp)
                        },
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )

                Image(
                    painter = painterResource(id = R.mipmap.icon_improve_pregnancy_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .width(18.dp)
                        .constrainAs(arrowImage) {
                            end.linkTo(parent.end, margin = 16.dp)
                            // The arrow is centred vertically on the whole card, so its position
                            // does not depend on the text heights.
                            centerVerticallyTo(parent)
                        },
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}
