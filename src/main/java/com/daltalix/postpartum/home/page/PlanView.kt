/*
 * Compose screens that list postpartum plans from PostPartumHomeViewModel state flows. myPlanList
 * collects the user's plans, a hospital-equipment flag and, when a current service exists, its
 * connection status and device info. Its effects re-check the equipment and reload plans, and each
 * plan row is a SweepItem that can open or delete the plan. selfSelectPlan joins TabHeader and
 * ItemPagerContent through one shared LazyListState and one userScrolled flag, so list scrolling
 * drives the selected tab and tab clicks scroll the list. EmptyXmlLayout shows an inflated XML
 * view when there is nothing to list.
 */
package com.daltalix.postpartum.home.page

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.postpartum.home.PostPartumHomeViewModel
import com.daltalix.postpartum.home.PostPartumService
import com.daltalix.postpartum.home.bean.PlanDetailNew
import com.daltalix.postpartum.home.web.WebVideoDetailActivity
import kotlinx.coroutines.launch

@Composable
fun myPlanList(
    type: Int?,
    mViewModel: PostPartumHomeViewModel,
    equipmentUserId: String?,
    planDetail: (PlanDetailNew) -> Unit,
    netStep: () -> Unit,
    delete: (String) -> Unit
) {
    // Each collected flow recomposes this function when it emits, so the values below always
    // reflect the latest emission.
    val planList by mViewModel.myplanliststate.collectAsState()
    val refresh by mViewModel.myPlanIsRefresh.collectAsState()
    val isHospital by mViewModel.isHospitalEquipmentState.collectAsState()
    // 获取当前服务
    val curService = PostPartumService.curService
    // 转换成  State
    val curConnectDevice = curService?.deviceInfo?.collectAsState()
    // When curService is null, both states are null, so status and deviceInfo are null and the
    // hospital check takes its null branch.
    val curConnectStatus = curService?.currentConnectStatus?.collectAsState()
    //当前连接状态
    val status = curConnectStatus?.value
    //当前设备信息
    val deviceInfo = curConnectDevice?.value
    //检查当前设备是否医院设备
    LaunchedEffect(status,deviceInfo){
        // Keyed on status and deviceInfo, so the check repeats on every connection change. Only a
        // connected device with known info produces an equipment type id, derived from its
        // Bluetooth name; anything else sends null.
        if (status == DeviceStatus.CONNECTED && deviceInfo != null){
            mViewModel.checkIsHospitalEquipment(PostPartumService.getEquipmentTypeIdByBluetoothName(deviceInfo.bluetoothName))
        }else{
            mViewModel.checkIsHospitalEquipment(null)
        }
    }
    // Runs once at first composition and again whenever refresh changes. The connected device id
    // is read at run time and is not a key, so a new connection alone does not reload the list.
    LaunchedEffect(key1 = refresh) {
        LogCommon.d(">>>>>", "myPlanList刷新接口-------equipmentUserId: $equipmentUserId----------connectedDeviceId: ${PostPartumService.curConnectedDeviceId}")
        //已连接设备，
      if (PostPartumService.curConnectedDeviceId.isNotBlank()){
          // A non-blank connected device id takes priority and is sent with true. Otherwise
          // equipmentUserId, possibly null, is sent with null.
          mViewModel.getMyPlanList(type,PostPartumService.curConnectedDeviceId,true)
      }else{
          mViewModel.getMyPlanList(type,equipmentUserId,null) // 未连接设备，按 equipmentUserId 获取
      }
    }
    Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()) {
        // A null list and an empty list both count as size 0 and show the empty tip. weight(1f) in
        // either branch gives this area all the height not used by the button below.
        if ((planList?.size ?: 0) > 0){
            Column(
                Modifier
                    .weight(1f)
                    ) {
                LazyColumn{
                    // Cards get 15dp of side padding. An item equal to the first element gets 15dp
                    // above it and the others get 10dp, so three distinct plans have top gaps of
                    // 15, 10 and 10.
                    itemsIndexed(
                        planList ?: listOf()
                    ){ index, it ->
                        Box(
                            Modifier
                                .padding(start = 15.dp, end = 15.dp)
                                .padding(paddingValues = if (it == (planList?.get(0)
                                        ?: PlanDetailNew())
                                )PaddingValues(top = 15.dp) else PaddingValues(
                                        top = 10.dp
                                    )
                                )
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color(0xFFF5F7FA))
                                .clickNoEffects {
                                    // A click on the card outside SweepItem's own handling opens
                                    // the detail for this plan object.
                                    planDetail(it)
                                }) {
                            // SweepItem receives the row index and the plan. Its delete callback
                            // sends the plan id to the caller, or an empty string when the id is
                            // null, and its trailing lambda opens the same detail as the card
                            // click.
                            SweepItem(index, it, deleteClick = {
                                //执行删除接口
                                delete(it.id ?: "")
                            }) {
                                planDetail(it)
                            }
                        }
                    }
                }
            }
        }else{
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)){
                EmptyXmlLayout("暂无方案")
            }
        }
        // The check is against false, so a null flag hides the self-select button just as true
        // does.
        if (isHospital == false){
            Column(
                Modifier.padding(start = 40.dp, end = 40.dp, top = 5.dp, bottom = 30.dp)
                    .clickNoEffects {
                        netStep()
                    }
            ){
                // The gradient ends at infinity, so it spans the whole drawn height. height(42dp)
                // fixes the box size, and wrapContentHeight centres the text line vertically.
                Text(text = "+ 自选方案",modifier = Modifier
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color(  0xFFFFC1D3), Color(  0xFFFF6B96)),startY = 0f, endY = Float.POSITIVE_INFINITY
                        ),
                        shape = RoundedCornerShape(8.dp),
                    )
                    .border(
                        width = 1.dp,
                        color = Color(  0xFFFD93AE),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth().height(42.dp).wrapContentHeight(Alignment.CenterVertically),color = Color.White, textAlign = TextAlign.Center)
            }
        }
    }
}

//自选方案
@Composable
fun selfSelectPlan(mViewModel: PostPartumHomeViewModel,context:Context,type:Int) {
    // The flat list interleaves title rows with plans. The tabs list has one entry per group and
    // alone decides whether the screen shows content or the empty tip.
    val allPlanList by mViewModel.allplanliststate.collectAsState()
    val selectPlanTabs by mViewModel.selectPlanTabsState.collectAsState()
    if (selectPlanTabs.size > 0){
        println(">>>>>刷新  selfSelectPlan()")
        // The scroll state and userScrolled are remembered only inside this branch. If the tabs
        // become empty and later return, both start over, at the top with userScrolled true.
        val scrollState = rememberLazyListState()
        //用于记录是否为用户手动滚动，点击tab滚动时为 false
        val userScrolled = remember { mutableStateOf(true) }
        Column(
            Modifier
        ) {
            // The shared scrollState and userScrolled are the only link between the tab row and
            // the list.
            TabHeader(
                scrollState,
                allPlanList,
                selectPlanTabs,
                userScrolled
            )
            //点击方案跳转web页
            val itemClick = remember(context) {
                { it:PlanDetailNew ->
                    WebVideoDetailActivity.start(
                        context,
                        Constant.H5Path.getFullPathParams("#/planDetailGetPlan?id=${it.planId}"),
                        it,PostPartumService.curConnectedDeviceId
                    )
                }
            }
            // itemClick is remembered per context, so its identity stays stable. It reads the plan
            // id and the connected device id only when a row is clicked.
            ItemPagerContent(
                userScrolled,
                scrollState,
                allPlanList,
                itemClick
            )
        }
    }else{
        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()) {
            EmptyXmlLayout("暂无数据")
        }
    }
}
/**
 * Keeps the selected tab in step with the list. Scrolling selects the group of the first visible
 * row, and a click selects a tab and hands scrolling to tabScroll.
 */
@Composable
fun TabHeader(scrollState: LazyListState,allplanlist: List<PlanDetailNew>,tabs: List<PlanDetailNew>,userScrolled: MutableState<Boolean>) {
    val scope = rememberCoroutineScope()
    // A new tab list starts again on its first tab, so a remembered index never outruns it.
    var selectedTabIndex by remember(tabs) { mutableIntStateOf(0) }
    //监听列表滚动，切换tab选中状态
    val firstVisibleItemIndex by remember {
        // derivedStateOf turns the fast-changing scroll state into a value that changes only when
        // the first visible row changes, which limits how often the effect below restarts.
        derivedStateOf {
            scrollState.firstVisibleItemIndex
        }
    }
    // Restarts when the first visible index changes. userScrolled is keyed by its holder, not its
    // value, so the flag is read when the effect runs and a flip of the flag alone does not
    // restart it.
    LaunchedEffect(firstVisibleItemIndex,userScrolled) {
        //根据滚动获取当前显示item 对应的分组  换算出对应的tab
        val selectedName = (firstVisibleItemIndex downTo 0).firstOrNull { index ->
            allplanlist[index].isTitle
        }?.run {
            allplanlist[this].name
        }
        // Walking back from the first visible row to the nearest title row names the group.
        // Example: rows [title A, plan, plan, title B, plan] with tabs [A, B] and first visible
        // row 4 stop at row 3, giving name B and tab 1. No matching tab name gives -1.
        val newSelectedIndex = tabs.indexOfFirst {
            it.name == selectedName
        }
        println(">>>>>刷新  newSelectedIndex:$newSelectedIndex" + "   selectedTabIndex:${selectedTabIndex}" + " userScrolled.value:${userScrolled.value.toString()}")
        // The selection changes only for a valid, different index and only while userScrolled is
        // true. This keeps scrolling triggered by a tab click from pulling the selection onto the
        // groups it passes.
        if (newSelectedIndex != -1 && newSelectedIndex != selectedTabIndex && userScrolled.value){
            println(">>>>>刷新    selectedTabIndex:${selectedTabIndex}")
            selectedTabIndex = newSelectedIndex
        }
    }
    // The indicator position comes from tabPositions at selectedTabIndex. The selected tab's label
    // is coloured differently from the rest.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        containerColor = Color.White,
        edgePadding =  0.dp,
        indicator = {
                tabPositions -> TabRowDefaults.PrimaryIndicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
            width = 36.dp,
            color = Color(  0xFFFECAD8)
        )
        },
    ) {
            tabs.forEachIndexed { index, tabName ->
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = {
                        println(">>>>>刷新  点击tab----------------")
                        selectedTabIndex = index
                        userScrolled.value = false
                        scope.launch {
                            // Before tabScroll runs on the shared scroll state, the click has
                            // already chosen the tab and set userScrolled to false. The flag is
                            // only set true again when a drag or fling reaches onPreScroll.
                            tabScroll(
                                allplanlist,
                                scope,
                                tabName,
                                scrollState
                            )
                        }
                    },
                    text = { Column {  Text(
                        text = tabName.name ?: "",
                        color = Color(if (selectedTabIndex == index) 0xFFFF406F else 0xFF666666),
                    )
                } }
                )

        }
    }
}
/**
 * Renders the flat list on the shared scroll state, giving each row to itemPagerItemContent. A
 * nested scroll connection records whether scrolling comes from touch.
 */
@Composable
fun ItemPagerContent(
    userScrolled: MutableState<Boolean>,
    scrollState: LazyListState,
    data: List<PlanDetailNew>,
    //点击item
    itemClick:(PlanDetailNew)->Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .onSizeChanged {
            }){
        LazyColumn(
            Modifier.nestedScroll(
                connection = object : NestedScrollConnection {
                    // These fling and post-scroll hooks only call the interface defaults;
                    // onPreScroll alone updates state.
                    override suspend fun onPostFling(
                        consumed: Velocity,
                        available: Velocity
                    ): Velocity {
                        return super.onPostFling(consumed, available)
                    }

                    override fun onPostScroll(
                        consumed: Offset,
                        available: Offset,
                        source: NestedScrollSource
                    ): Offset {
                        return super.onPostScroll(consumed, available, source)
                    }

                    override suspend fun onPreFling(available: Velocity): Velocity {
                        return super.onPreFling(available)
                    }

                    override fun onPreScroll(
                        available: Offset,
                        source: NestedScrollSource
                    ): Offset {
                        // Drag and Fling sources set the flag true, and any other source sets it
                        // false. Returning Offset.Zero consumes nothing, so the list still
                        // receives the full scroll.
                        userScrolled.value = source == NestedScrollSource.Drag || source == NestedScrollSource.Fling
                        return Offset.Zero
                    }

                },
            ),
            state = scrollState
        ) {
            // Rows are built from their index, with the whole list and the click handler passed
            // along.
            itemsIndexed(data){ index, _ ->
                //item内填充
                itemPagerItemContent(
                    index, data, itemClick,data
                )
            }
        }
    }
}


/**
 * Embeds the XML empty layout in Compose and fills the parent. The tip is written only in factory,
 * when the view is created. update is empty, so a different tips value does not change a view that
 * already exists.
 */
@Composable
fun EmptyXmlLayout(tips:String) {
    AndroidView(
        factory = { context ->
            // 使用 ViewBinding 将 XML 布局转换为 View
            val binding = EmptyLayoutBinding.inflate(LayoutInflater.from(context))
            binding.emptyViewTitle.text = tips
            // 返回根视图
            binding.root
        },
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        update = {
        }
    )
}
