/*
 * Bottom-anchored dialog that shows share targets in a three-column grid with a cancel row below.
 * The builder methods write items and a selection callback into one MutableStateFlow, and the
 * Compose content collects it, so changes made before or after showing the dialog both reach the
 * grid. Tapping an item passes the dialog and the item to the stored callback without dismissing
 * the dialog, so the caller decides whether to close it.
 */
package com.daltalix.fhrinstruments.main.task.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.widget.clickNoEffects
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.DensityUtil
import com.daltalix.fhrinstruments.main.task.ui.dialog.CourseShareSelectDialogOptions.ShareItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * One grid cell: a circular icon above its label, and the whole column is the tap target.
 */
@Composable
private fun ShareItemView(item: CourseShareSelectDialogOptions.ShareItem, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 48dp icon is crop-scaled and clipped to a circle, so non-square artwork fills the
        // circle.
        Image(
            painter = painterResource(item.imageResInt),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Text(
            text = item.name,
            modifier = Modifier.padding(top = 10.dp),
            color = Color(0xFF333333),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
    }

}

/**
 * 课程分享选择弹窗
 */
class CourseShareSelectDialog(val mContext: Context): ComponentDialog(mContext) {

    companion object

    /**
     * Single source of truth for the list and callback; it starts empty with no callback until the
     * builder methods fill it.
     */
    private val options = MutableStateFlow(CourseShareSelectDialogOptions())

    /**
     * Replaces the whole item list through copy and returns the dialog so calls can be chained.
     */
    fun setShareItems(items: List<ShareItem>): CourseShareSelectDialog{
        options.update { it.copy(list = items) }
        return this
    }

    /**
     * Stores the callback, replacing any earlier one, and returns the dialog for chaining.
     */
    fun onShareSelect(onShareSelect: (CourseShareSelectDialog, ShareItem) -> Unit): CourseShareSelectDialog{
        options.update { it.copy(onShareSelect = onShareSelect) }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(mContext).apply {
            // Full width and wrap-content height, so the dialog's height follows its Compose
            // content.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            setContent {
                ContentView()
            }
        }
        // Going through ComponentDialog's setContentView installs the lifecycle owners on the view
        // tree, which collectAsStateWithLifecycle in the content relies on.
        setContentView(composeView)
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setBackgroundDrawableResource(R.drawable.common_dialog_bg)
            dialogWindow.setWindowAnimations(R.style.bottomDialogAnim)
            // Lets content draw behind the system bars; navigationBarsPadding in the content then
            // keeps the cancel row clear of the navigation bar.
            WindowCompat.setDecorFitsSystemWindows(dialogWindow,false)
            val params = WindowManager.LayoutParams()
            // Starts from the window's current attributes so only width and height change.
            params.copyFrom(dialogWindow.attributes)
            // 95% of screen width, truncated: on a 1080px-wide screen, 1080 * 0.95 = 1026px.
            params.width = (DensityUtil.getScreenWidth(BaseApplication.instance) * 0.95).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow.setAttributes(params)
        }
    }

    @Composable
    private fun ContentView(){
        // Shadows the field with the current snapshot, so the grid and click lambdas read the
        // latest list and callback after each update.
        val options = options.collectAsStateWithLifecycle().value
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .navigationBarsPadding()
                ) {
            Text(text = "分享到",
                modifier = Modifier.padding(start = 25.dp,top = 20.dp),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            // The grid sits inside a Column with no height limit of its own.
            LazyVerticalStaggeredGrid(
                modifier = Modifier
                    .padding(start = 12.dp, top = 15.dp, end = 12.dp)
                    .align(Alignment.CenterHorizontally),
                columns = StaggeredGridCells.Fixed(3),
                contentPadding = PaddingValues(horizontal = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalItemSpacing = 10.dp
            ) {
                items(
                    items = options.list,
                ){ item ->
                    ShareItemView(item = item, onClick = {
                        options.onShareSelect?.invoke(this@CourseShareSelectDialog,item)
                    })
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .clickNoEffects {
                        // Cancel is the only action here that closes the dialog.
                        this@CourseShareSelectDialog.dismiss()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "取消",
                    color = Color(0xFFFF406F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }

}
