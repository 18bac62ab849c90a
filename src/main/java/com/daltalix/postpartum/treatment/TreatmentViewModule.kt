/*
 * ViewModel that fetches a plan's scheme configuration and saves training records through the
 * postpartum HTTP service, using launchClient from DeviceViewmodule. Fetch results reach only the
 * caller's callbacks, while save results go to both the optional callbacks and
 * saveUserTrainingRecordData.
 */
package com.daltalix.postpartum.treatment

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseApplication
import com.daltalix.devicelib.vm.DeviceViewmodule
import com.daltalix.postpartum.HttpRepoPostPartum
import com.daltalix.postpartum.bean.SaveTrainingRequest
import com.daltalix.postpartum.home.bean.PlanDetailPage

class TreatmentViewModule : DeviceViewmodule() {
    var treatmentManager: TreatmentManager? = null
    var saveTrainingRequest :SaveTrainingRequest? = null
    /**
     * Evaluated once when the ViewModel is built, whereas userId calls getUserId_2 again on every
     * read.
     */
    val userPlanId = BaseApplication.instance.getUserId_2()
    val userId: String get() = BaseApplication.instance.getUserId_2()
    /**
     * First is true with the response data on success, or false with the error message on failure.
     */
    val saveUserTrainingRecordData = MutableLiveData<Pair<Boolean, String>>()
    fun getUserSchemeConfigDetails(id:String?,equipmentUserId:String?,errorCallback: (String) -> Unit, callback: (PlanDetailPage?) -> Unit) {
        launchClient(
            request = { HttpRepoPostPartum.productiveHealthService.getUserSchemeConfigDetails(id,equipmentUserId)},
            success = { resp, code, msg ->
                callback.invoke(resp)
            },
            error = { msg, code, message ->
                errorCallback(msg)
            }
        )
    }
    /**
     * Both callbacks are optional, so observers of saveUserTrainingRecordData can still learn the
     * outcome when none are passed.
     */
    fun saveUserTrainingRecord(bean: SaveTrainingRequest, errorCallback: (() -> Unit)? = null, callback: ((String?) -> Unit)? = null) {
        // Stored before the request starts, so it holds the last attempted record even if saving
        // fails.
        saveTrainingRequest = bean
        launchClient(
            request = {
                HttpRepoPostPartum.productiveHealthService.saveUserTrainingRecord(bean)
            },
            success = { data, _, _ ->
                saveUserTrainingRecordData.postValue(Pair(true, data))
                callback?.invoke(data)
            },
            error = { msgl, _, _ ->
                errorCallback?.invoke()
                saveUserTrainingRecordData.postValue(Pair(false,msgl))
            }
        )
    }
}
