/*
 * Opens a result screen that inflates the weight-monitor result layout and uses the shared
 * home-health view model. Its two init hooks are empty, so the screen holds only what start puts
 * into its launch Intent, under the keys newbornId, pregnantId, type, monitorId and
 * showHospitalIntegrationInfo.
 */
package com.daltalix.fhrinstruments.homehealth.bloodoxygen

import android.content.Context
import android.content.Intent
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.fhrinstruments.databinding.ActivityWeightMonitorResultBinding
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

class BloodOxygenResultActivity :
    BaseNewVMActivity<ActivityWeightMonitorResultBinding, HomeHealthViewModel>(ActivityWeightMonitorResultBinding::inflate) {

    override fun ActivityWeightMonitorResultBinding.initDataVB() {
    }

    override fun ActivityWeightMonitorResultBinding.initViewVB() {
    }

    companion object {
        /**
         * @param newbornId 胎儿/新生儿id
         * @param pregnantId 孕妇id
         */
        @JvmStatic
        fun start(
            context: Context?,
            newbornId: String? = null,
            pregnantId: String? = null,
            type: Int,
            monitorId: String?,
            showHospitalIntegrationInfo: Boolean? = true
        ) {
            // When context is null, nothing is launched and no error is raised. Ids left null are
            // still put in as extras, and showHospitalIntegrationInfo is true unless the caller
            // passes another value.
            context?.let {
                it.startActivity(
                    Intent(context, BloodOxygenResultActivity::class.java)
                        .putExtra("newbornId", newbornId)
                        .putExtra("pregnantId", pregnantId)
                        .putExtra("type", type)
                        .putExtra("monitorId", monitorId)
                        .putExtra("showHospitalIntegrationInfo", showHospitalIntegrationInfo)
                )
            }
        }
    }

    /**
     * Tells the base class which view model type to create for this screen.
     */
    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }
}
