/*
 * Shows a single-column list of agent cards built from the view model's UI state, and sends a tap
 * on a card to the screen that matches the card's type. The fragment reads two string arguments
 * once, when the view model is set up. It collects the state flow while the lifecycle is active
 * and rebuilds the cards whenever agentList changes. Each tap first logs a tracking event for the
 * chosen branch, then opens either an activity or, for one type, a deep-link intent.
 */
package com.daltalix.ai.home

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.daltalix.ai.R
import com.daltalix.ai.agent.AgentDoctorHomeActivity
import com.daltalix.ai.agent.mental.MentalSupportAgentActivity
import com.daltalix.ai.agent.nutrition.NutritionAgentActivity
import com.daltalix.common.base.compose.BaseComposeFragment
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.DoctorAgentTrackValue
import com.daltalix.common.helper.track.value.ExerciseAgentTrackValue
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.helper.track.value.NutritionAgentTrackValue
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.common.widget.commonShadow
import java.net.URLEncoder

class AiHomeAgentListFragment : BaseComposeFragment() {

    /**
     * Assigned in initViewModel; because it is lateinit, reading it in initData or ComposeApp
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: AiHomeAgenListViewModel

    /**
     * Both fields fall back to empty strings when the arguments bundle is missing or lacks the
     * key, and only the doctor branch of agentItemClick uses them.
     */
    var status: String = ""
    var deliveryTime: String = ""

    override fun initViewModel() {
        // Scoped to this fragment, so the view model and its state survive configuration changes
        // but not the fragment's removal.
        mViewModel = ViewModelProvider(this)[AiHomeAgenListViewModel::class.java]
        status = arguments?.getString("status") ?: ""
        deliveryTime = arguments?.getString("deliveryTime") ?: ""
    }

    override fun initData() {
        // Loading is left to the view model; the grid fills once it publishes a non-null
        // agentList.
        mViewModel.initData()
    }

    @Composable
    override fun ComposeApp() {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // updates published in the background appear when the screen returns.
        val uiState = mViewModel.uiState.collectAsStateWithLifecycle().value
        // A null list is treated as empty, which renders the grid with no cards.
        val list = uiState.agentList ?: emptyList()
        // Fixed(1) gives one column, so this staggered grid behaves as a plain vertical list with
        // 11dp gaps between cards.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(1),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 18.dp, vertical = 14.dp),
            verticalItemSpacing = 11.dp
        ) {
            // No key is given, so cards are tracked by their position in the list.
            items(items = list) { agentItem ->
                Row(
                    modifier = Modifier
                        .commonShadow()
                        .fillMaxWidth()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(16.dp)
                        .clickNoEffects {
                            // The tap passes the whole item, and agentItemClick decides the
                            // destination from its originData type.
                            agentItemClick(agentItem)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The image loads asynchronously from imageUrl and is cropped to a 68dp
                    // circle.
                    AsyncImage(
                        model = agentItem.imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(68.dp)
                            .clip(CircleShape)
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = 14.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Title and description are each cut to two lines with an ellipsis, so
                        // long text cannot stretch the card without limit.
                        Text(
                            text = agentItem.title,
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        Text(
                            text = agentItem.desc,
                            modifier = Modifier.padding(top = 8.dp),
                            color = Color(0xFF666666),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        Row(
                            modifier = Modifier.padding(top = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.mipmap.icon_agent_list_people),
                                contentDescription = null,
                                modifier = Modifier.width(15.dp),
                                contentScale = ContentScale.FillWidth
                            )
                            // useCount is already a string and is shown as given beside the people
                            // icon.
                            Text(
                                text = agentItem.useCount,
                                modifier = Modifier.padding(start = 3.dp),
                                color = Color(0xFF999999),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Type values not listed below match no branch, so the tap does nothing and no event is
     * tracked. A null originData makes the type null and gives the same result.
     */
    fun agentItemClick(agentItem: AiHomeAgenListUiState.AgentItem) {
        // Any matched branch implies originData is non-null, because a null originData yields a
        // null type.
        when(agentItem.originData?.type){
            //营养
            "4" -> {
                TrackHelper.onEvent(NutritionAgentTrackValue.clickNutritionAgentFromAskExpert)
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the tap is handled.
                NutritionAgentActivity.start(requireActivity(), agentItem.originData)
            }
            //运动
            "3" -> {
                TrackHelper.onEvent(ExerciseAgentTrackValue.clickExerciseAgentFromAskExpert)
                // The tracking event above has already fired; if the context is null here,
                // navigation is skipped without notice. The route and its query are encoded
                // together into the router parameter. For example, businessId 7 and businessName
                // Run give route.ExerciseAgentHome%3FbusinessId%3D7%26businessName%3DRun.
                context?.let { ctx ->
                    val scheme = "angeldoctor://kmp/main?router=${
                        URLEncoder.encode(
                            "route.ExerciseAgentHome?businessId=${agentItem.originData.id}&businessName=${agentItem.originData.name}",
                            "utf-8"
                        )
                    }"
                    // ACTION_VIEW with this custom scheme lets whichever activity registers that
                    // scheme and host handle the link.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(scheme)
                    }
                    ctx.startActivity(intent)
                }
            }
            //心理
            "2" -> {
                TrackHelper.onEvent(MentalTrackValue.clickFromAskExpertToEnterPsychoAgent)
                MentalSupportAgentActivity.start(requireActivity(), agentItem.originData)
            }
            //医生
            "1" -> {
                TrackHelper.onEvent(DoctorAgentTrackValue.clickDoctorAgentFromAskExpert)
                // This is the only branch that passes status and deliveryTime, the values read
                // from the arguments in initViewModel.
                AgentDoctorHomeActivity.start(requireActivity(), agentItem.originData, status, deliveryTime)
            }
        }
    }

}
