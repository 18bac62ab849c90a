/*
 * Receives show and remove events from a guide overlay controller and does nothing for either.
 */
package com.daltalix.fhrinstruments.fhr.activity

import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener

class FhrHomeActivityGuideListener internal constructor() : OnGuideChangedListener {

    override fun onShowed(controller: Controller) {
    }

    override fun onRemoved(controller: Controller) {
    }
}
