/*
 * Fetches the task list from HttpRepo.homeHealthService and turns it into one flat list: for each
 * task type, a header row followed by that type's tasks. On success it posts refreshData true, and
 * also posts taskData if the data is not null. On error it posts only false. It uses postValue, so
 * updates work from any thread.
 */
package com.daltalix.fhrinstruments.main.task

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.fhrinstruments.main.bean.MainTaskInfo
import com.daltalix.fhrinstruments.net.HttpRepo

class TaskViewModel : BaseViewModel() {
    val taskData = MutableLiveData<List<MainTaskInfo>>()
    val refreshData = MutableLiveData<Boolean?>()
    fun getTaskData(showLoading: Boolean = true) {
        launchClient(request = {
            HttpRepo.homeHealthService.getTaskList()
        }, success = { data, _, _ ->
            mergeData(data)
            refreshData.postValue(true)
        }, error = { _, _, _ ->
            refreshData.postValue(false)
        }, showLoading = showLoading)
    }

    private fun mergeData(data: List<MainTaskInfo>?) {
        // With null data the list stays unchanged, but the refresh is still reported as
        // successful.
        if (data == null) return
        // Groups are ordered by type, with a null type first. For example, types [3, 1, 3] give
        // group 1 and then group 3 with two tasks.
        val sortedNum = data.groupBy { it.type }.toList().sortedBy { (key, _) -> key }
        val newList = mutableListOf<MainTaskInfo>()
        sortedNum.forEach { (type, list) ->
            val tempList = mutableListOf<MainTaskInfo>().apply {
                add(MainTaskInfo().apply {
                    // A synthetic header row with itemType 1, which the adapter draws with the
                    // title layout.
                    itemType = 1
                    taskName = getTaskNameForType(type)
                    this.type = type
                })
                // Tasks within a type are ordered by mealType, and ties keep their server order.
                addAll(list.sortedBy { it.mealType })
            }
            newList.addAll(tempList)
        }
        taskData.postValue(newList)
    }

    /**
     * Although declared nullable, this never returns null.
     */
    private fun getTaskNameForType(type: Int?): String? {
        return when (type) {
            1 -> "血糖监测服务"
            2 -> "血压监测服务"
            3 -> "体重监测服务"
            4 -> "胎心监测服务"
            else -> ""
        }
    }
}
