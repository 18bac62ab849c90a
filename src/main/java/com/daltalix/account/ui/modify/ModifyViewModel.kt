/*
 * Saves edits to the signed-in user's profile and uploads a new avatar. uploadImage2 uploads the
 * file on a background coroutine. When the callback reports flag 0 with a non-blank result, it
 * passes a UserInfo holding only that image URL to modifyUserData. modifyUserData stamps the
 * current user id and sends the request. On success it copies the changed fields into
 * AccountHelper's shared user info and sets saveStatus to true.
 */
package com.daltalix.account.ui.modify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.UserInfo
import com.daltalix.account.http.HttpRepo
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.taskqueue.UploadFileKotlinManager
import com.daltalix.common.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ModifyViewModel : BaseViewModel(){
    val saveStatus = MutableLiveData<Boolean>()

    fun modifyUserData(info: UserInfo?){
        if(info == null)
            return
        // The id is always overwritten with the current account's, so callers fill in only the
        // fields they change.
        info.id = AccountHelper.getUserId()
        launchClient(request = {
            HttpRepo.accountService.modifyUserData(info)
        }, success = { _, _, _ ->
            toast("保存成功")
            LogCommon.e("modifyUserData", "修改用户数据成功")
            info.nickname?.let {
                // Fields are changed in place on the shared object, and assigning the same value
                // back re-notifies observers.
                AccountHelper.getUserInfo().value?.nickname = it
            }
            info.imageUrl?.let {
                AccountHelper.getUserInfo().value?.imageUrl = it
            }
            AccountHelper.getUserInfo().value = AccountHelper.getUserInfo().value
            saveStatus.value = true
        }, error = {msg,code,data->
            toast(msg)
        },showLoading =  true)
    }


    /**
     *
     * 上传图片
     * modifyUserData与uploadImage耦合
     *
     */
    fun uploadImage2(path:String){
        showLoading.postValue(true)
        viewModelScope.launch(Dispatchers.Default) {
            UploadFileKotlinManager.addUploadFileTask(QiniuSenseEnum.USER_AVATAR, path, null) { flag, msg, data ->
                UploadFileKotlinManager.printlnUploadLog("$msg  $data")
                when (flag) {
                    0 -> {
                        // A blank result is treated as a failed upload.
                        if(data.isNotBlank()){
                            val userInfo = UserInfo().apply {
                                imageUrl = data
                            }
                            modifyUserData(userInfo)
                        }
                        else{
                            showLoading.postValue(false)
                            toast("上传图片失败")
                        }
                    }
                    // Flag 1 is ignored, while any flag other than 0 or 1 hides the loading
                    // indicator and shows the callback's message.
                    1 -> {

                    }
                    else -> {
                        showLoading.postValue(false)
                        toast(msg)
                    }
                }
            }
        }
    }
}
