/*
 * Posts the saved model on the upload channel, the same key where saveStimulateUploadFailure posts
 * false.
 */
package com.daltalix.fhrinstruments.productive.viewmodel

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel

fun saveStimulateSuccess(model: StimulateModel) {
    LiveEventBus.get<Any>("action.upload.treat_success").post(model)
}
