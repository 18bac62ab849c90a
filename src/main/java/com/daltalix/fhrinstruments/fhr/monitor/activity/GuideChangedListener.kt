/*
 * Guide listener that takes no action when the guide is shown or removed.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener

private class GuideChangedListener : OnGuideChangedListener {
    override fun onShowed(controller: Controller) { }

    override fun onRemoved(controller: Controller) { }
}
