/*
 * Hosts a device picker screen that shows equipment lists grouped by device type. The launch
 * intent's "type" extra becomes deviceType, which asks the view model for a tab list. When that
 * list has more than one entry, a tab row and horizontal pager are shown and each page loads its
 * own items. Otherwise a single list for deviceType is loaded and shown. Items come from the view
 * model's tabItemList map, keyed by device type.
 */
package com.daltalix.devicelib

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.daltalix.bean.EquipmenByAppList
import com.daltalix.common.R
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.devicelib.vm.DeviceViewmodule
import kotlinx.coroutines.launch

class SelectDeviceActivity : BaseComposeActivity<DeviceViewmodule>() {

    /**
     * Set from the intent in initData. With one tab or none, it is the only type whose items are
     * fetched and shown.
     */
    var deviceType = 0
    override fun viewModelClass(): Class<DeviceViewmodule> {
        return DeviceViewmodule::class.java
    }

    @Composable
    override fun composeApp() {
        val list = mViewModel.tablist.collectAsState()
        System.out.println(">>>>>刷新  composeApp")
        // Keyed on the tab list itself, so refreshComposeAppTabs runs again each time the view
        // model emits a different list.
        LaunchedEffect(key1 = list.value) {
            refreshComposeAppTabs()
        }

        // A lone tab gives no choice to make, so the tab row is skipped and the screen falls back
        // to the intent's own type.
        if (list.value.size > 1) {
            TabContent(list.value)
        } else {
            // Keyed on Unit, so the fetch runs once while this branch stays in the composition,
            // not on every recomposition.
            LaunchedEffect(key1 = Unit) {
                mViewModel.getEquipmenByApp(deviceType)
            }
            val tabItems by mViewModel.tabItemList.observeAsState(hashMapOf())
            // A type with no entry in the map yet shows an empty list until its data arrives.
            ItemPagerContent(tabItems[deviceType] ?: emptyList(), deviceType)

        }
    }


    @Composable
    private fun TabContent(list: List<DevicesTypes>) {
        // The page count tracks the tab list, so page index N and tab index N always refer to the
        // same DevicesTypes entry.
        val pagerState = rememberPagerState(pageCount = { list.size })
        val scope = rememberCoroutineScope()

        // Runs on the first page and again on every page change, including return visits. For
        // example, settling on page 2 calls getEquipmenByApp(list[2].deviceType).
        LaunchedEffect(key1 = pagerState.currentPage) {
            mViewModel.getEquipmenByApp(list[pagerState.currentPage].deviceType)
        }

        Column() {
            PrimaryScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.White,
                contentColor = colorResource(id = R.color.color_333333),
                edgePadding = 5.dp,
                indicator = {
                    TabRowDefaults.PrimaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(
                            selectedTabIndex = pagerState.currentPage,
                            matchContentSize = true
                        ),
                        width = Dp.Unspecified,
                        color = colorResource(id = R.color.theme_color_pink)
                    )
                },
                divider = {},
                tabs = {
                    list.forEachIndexed { index, s ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                scope.launch {
                                    // Tapping a tab only moves the pager. The page-change effect
                                    // above then performs the fetch for that tab.
                                    scrollToPage(pagerState, index)
                                }
                            },
                            text = {
                                Text(s.deviceName)
                            }
                        )
                    }
                })
            // Observed once outside the pager. A map update recomposes every visible page, and
            // each page picks its own type's entry.
            val tabItems by mViewModel.tabItemList.observeAsState(hashMapOf())
            System.out.println(">>>>>刷新  HorizontalPager: tabItems")

            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { index ->
                System.out.println(">>>>>刷新  ItemContent: $index")

                val type = list[index].deviceType
                ItemPagerContent(tabItems[type] ?: emptyList(), type)
            }

        }
    }

    @Composable
    fun ItemPagerContent(data: List<EquipmenByAppList>, type: Int) {
        // Serializes the whole list to JSON on every recomposition of this function, purely for
        // logging.
        System.out.println(">>>>>刷新  data: ${Gson().toJson(data)}")
        Box(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()) {
            LazyColumn {
                // The full list and the row index are passed on, so itemPagerEntry reads its own
                // element from data.
                itemsIndexed(data) { index, _ ->
                    itemPagerEntry(data, this@SelectDeviceActivity, type, index)
                }

            }
        }

    }


    override fun initData() {
        setTopTitle("选择设备")
        deviceType = intent.getIntExtra("type", 0)
        // The view model builds its tab list from the requested type, and composeApp reacts to
        // that list.
        mViewModel.initTabList(deviceType)

    }

    companion object {

        @JvmStatic
        fun start(context: Context?, type: Int) {
            val intent = Intent(context, SelectDeviceActivity::class.java).putExtra("type", type)
            // With a null context the safe call skips the launch, and nothing happens.
            context?.startActivity(intent)
        }

        /**
         * Launching through the caller's launcher delivers this activity's result to that
         * launcher's callback rather than to onActivityResult.
         */
        fun startForResult(context: Context, launcher: ActivityResultLauncher<Intent>, type: Int) {
            val intent = Intent(context, SelectDeviceActivity::class.java).putExtra("type", type);
            launcher.launch(intent)
        }
    }

}
