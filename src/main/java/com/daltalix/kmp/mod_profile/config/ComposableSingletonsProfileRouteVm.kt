/*
 * Builds the profile module's navigation destinations: each route lambda gets its own view model
 * from Koin and passes it to BaseScreenContent, together with a title, a background colour, an
 * optional top-bar action and a content lambda. Each content lambda wraps one screen in
 * ProfilePageTextStyle and hands it the same view model, so the top-bar action, the page and the
 * route share one view model instance. Because the lambdas are stored once as fields of an object,
 * they are created a single time rather than on every navigation.
 */
package com.daltalix.kmp.mod_profile.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_profile.ui.add_baby.AddBabyIntent
import com.daltalix.kmp.mod_profile.ui.add_baby.AddBabyScreen
import com.daltalix.kmp.mod_profile.ui.add_baby.AddBabyViewModel
import com.daltalix.kmp.mod_profile.ui.city.CitySelectorScreen
import com.daltalix.kmp.mod_profile.ui.city.CitySelectorViewModel
import com.daltalix.kmp.mod_profile.ui.emergency_contact.EmergencyContactScreen
import com.daltalix.kmp.mod_profile.ui.emergency_contact.EmergencyContactViewModel
import com.daltalix.kmp.mod_profile.ui.health_history.HealthHistoryScreen
import com.daltalix.kmp.mod_profile.ui.health_history.HealthHistoryViewModel
import com.daltalix.kmp.mod_profile.ui.hospital.HospitalSelectorScreen
import com.daltalix.kmp.mod_profile.ui.hospital.HospitalSelectorViewModel
import com.daltalix.kmp.mod_profile.ui.profile.ProfileIntent
import com.daltalix.kmp.mod_profile.ui.profile.ProfileScreen
import com.daltalix.kmp.mod_profile.ui.profile.ProfileViewModel
import com.daltalix.kmp.mod_profile.ui.record_status.RecordStatusScreen
import com.daltalix.kmp.mod_profile.ui.record_status.RecordStatusViewModel
import com.daltalix.kmp.mod_profile.ui.theme.ProfileColors
import com.daltalix.kmp.mod_profile.ui.theme.ProfilePageTextStyle
import com.daltalix.kmp.overseas.BaseScreenContent
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import org.koin.compose.viewmodel.koinViewModel
import route.ProfileHealthHistory

// Composable route bodies, top-bar actions and page contents of the profile module.
object ComposableSingletonsProfileRouteVm {
    /**
     * Top-bar action for the profile page. It collects uiState as Compose state, so the label
     * appears or disappears on recomposition whenever showUpdate changes.
     */
    @JvmField
    internal val updateButton: @Composable (vm: ProfileViewModel) -> Unit = { vm ->
        val state by vm.uiState.collectAsState()
        if (state.showUpdate) {
            Text(
                "修改",
                modifier = Modifier.clickNoEffects {
                    // The tap only sends an intent. Any navigation to the record status page is up
                    // to ProfileViewModel's handling of OpenRecordStatus.
                    vm.onIntent(ProfileIntent.OpenRecordStatus)
                },
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                color = ProfileColors.primary
            )
        }
    }
    /**
     * Every content lambda in this object follows the same shape: it applies the module's text
     * style, then draws the screen with the view model that the route created.
     */
    @JvmField
    internal val profileContent: @Composable (vm: ProfileViewModel) -> Unit = { vm ->
        ProfilePageTextStyle {
            ProfileScreen(vm)
        }
    }
    /**
     * koinViewModel resolves the view model for the current ViewModelStoreOwner, which in
     * navigation is the back stack entry. The instance therefore survives recomposition while this
     * destination stays on the stack. updateButton is passed as rightContent and receives this
     * same view model.
     */
    @JvmField
    internal val profileRoute: @Composable() AnimatedContentScope.(profile_entry: NavBackStackEntry) -> Unit = {
        val vm = koinViewModel<ProfileViewModel>()
        BaseScreenContent(vm, isShowTopbar = true, titleStr = "孕育档案", bgColor = MaterialTheme.colorScheme.primaryContainer, rightContent = updateButton, content = profileContent)
    }
    @JvmField
    internal val emergencyContactContent: @Composable (vm: EmergencyContactViewModel) -> Unit = { vm ->
        ProfilePageTextStyle {
            EmergencyContactScreen(vm)
        }
    }
    /**
     * This route has no top-bar action, so rightContent is null.
     */
    @JvmField
    internal val emergencyContactRoute: @Composable() AnimatedContentScope.(emergency_contact_entry: NavBackStackEntry) -> Unit = {
        val vm = koinViewModel<EmergencyContactViewModel>()
        BaseScreenContent(vm, isShowTopbar = true, titleStr = "紧急联系人", bgColor = MaterialTheme.colorScheme.primaryContainer, rightContent = null, content = emergencyContactContent)
    }
    @JvmField
    internal val healthHistoryContent: @Composable (vm: HealthHistoryViewModel) -> Unit = { vm ->
        ProfilePageTextStyle {
            HealthHistoryScreen(vm)
        }
    }
    /**
     * toRoute decodes the typed ProfileHealthHistory destination from the entry's arguments. Its
     * saveMode flag picks one of two titles. For example, saveMode = true gives the first title,
     * and false gives the second.
     */
    @JvmField
    internal val healthHistoryRoute: @Composable() AnimatedContentScope.(health_history_entry: NavBackStackEntry) -> Unit = {
        val route = it.toRoute<ProfileHealthHistory>()
        val title = if (route.saveMode) "健康史" else "其他信息"
        val vm = koinViewModel<HealthHistoryViewModel>()
        BaseScreenContent(vm, isShowTopbar = true, titleStr = title, bgColor = MaterialTheme.colorScheme.primaryContainer, rightContent = null, content = healthHistoryContent)
    }
    @JvmField
    internal val citySelectorContent: @Composable (vm: CitySelectorViewModel) -> Unit = { vm ->
        ProfilePageTextStyle {
            CitySelectorScreen(vm)
        }
    }
    /**
     * This is the only route that hides the top bar, so its title is left empty. interceptBack is
     * a separate lambda, and its `it` is that lambda's own parameter rather than the back stack
     * entry. Back presses are routed to that parameter's back() call.
     */
    @JvmField
    internal val citySelectorRoute: @Composable() AnimatedContentScope.(city_selector_entry: NavBackStackEntry) -> Unit = {
        val vm = koinViewModel<CitySelectorViewModel>()
        BaseScreenContent(vm, isShowTopbar = false, titleStr = "", bgColor = MaterialTheme.colorScheme.primaryContainer, rightContent = null, interceptBack = { it.back() }, content = citySelectorContent)
    }
    @JvmField
    internal val hospitalSelectorContent: @Composable (vm: HospitalSelectorViewModel) -> Unit = { vm ->
        ProfilePageTextStyle {
            HospitalSelectorScreen(vm)
        }
    }
    /**
     * Like the city selector, this route passes interceptBack, which routes back presses to the
     * parameter's back() call. Unlike the city selector, it keeps the top bar.
     */
    @JvmField
    internal val hospitalSelectorRoute: @Composable() AnimatedContentScope.(hospital_selector_entry: NavBackStackEntry) -> Unit = {
        val vm = koinViewModel<HospitalSelectorViewModel>()
        BaseScreenContent(vm, isShowTopbar = true, titleStr = "选择医院", bgColor = MaterialTheme.colorScheme.primaryContainer, rightContent = null, interceptBack = { it.back() }, content = hospitalSelectorContent)
    }
    @JvmField
    internal val recordStatusContent: @Composable (vm: RecordStatusViewModel) -> Unit = { vm ->
        ProfilePageTextStyle {
            RecordStatusScreen(vm)
        }
    }
    /**
     * This is the destination behind the profile page's update action. It takes no route arguments
     * and has no top-bar action.
     */
    @JvmField
    internal val recordStatusRoute: @Composable() AnimatedContentScope.(record_status_entry: NavBackStackEntry) -> Unit = {
        val vm = koinViewModel<RecordStatusViewModel>()
        BaseScreenContent(vm, isShowTopbar = true, titleStr = "档案状态", bgColor = MaterialTheme.colorScheme.primaryContainer, rightContent = null, content = recordStatusContent)
    }
    /**
     * The delete action reads uiState.value once while composing and does not collect the flow. It
     * is drawn only when isEdit is true in that snapshot.
     */
    @JvmField
    internal val deleteBabyButton: @Composable (vm: AddBabyViewModel) -> Unit = { vm ->
        if (vm.uiState.value.isEdit) {
            // Modifier order matters here: clickable comes before padding, so the 14 dp end
            // padding is inside the tappable area.
            Text(
                "删除",
                modifier = Modifier
                    .clickable {
                        // The tap only sends ClickDelete. Whether a confirmation or removal
                        // follows is up to AddBabyViewModel.
                        vm.onIntent(AddBabyIntent.ClickDelete)
                    }
                    .padding(end = 14.dp),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                color = ProfileColors.primary
            )
        }
    }
    @JvmField
    internal val addBabyContent: @Composable (vm: AddBabyViewModel) -> Unit = { vm ->
        ProfilePageTextStyle {
            AddBabyScreen(vm)
        }
    }
    /**
     * The same AddBabyViewModel instance drives both the delete action in the top bar and the
     * AddBabyScreen body.
     */
    @JvmField
    internal val addBabyRoute: @Composable() AnimatedContentScope.(add_baby_entry: NavBackStackEntry) -> Unit = {
        val vm = koinViewModel<AddBabyViewModel>()
        BaseScreenContent(vm, isShowTopbar = true, titleStr = "添加宝宝", bgColor = MaterialTheme.colorScheme.primaryContainer, rightContent = deleteBabyButton, content = addBabyContent)
    }
}
