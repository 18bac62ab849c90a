/*
 * Adds no routes and no other setup to LRouter. Its only work is running three autowiredInject
 * helpers on a non-null target, each in a try that discards any Exception so the later helpers
 * still run.
 */
package com.module.router

import com.aleyn.annotation.IRouterModule
import com.daltalix.im.ui.groupdetail.`InviteFriendsActivity__LRouter$$Autowired`
import com.daltalix.im.ui.preview.`ImPreviewFileActivity__LRouter$$Autowired`
import com.daltalix.im.ui.voice.`VoicePlayerActivity__LRouter$$Autowired`

public class featureIM__ModuleRouter__Registered : IRouterModule {

    override fun initDefinition() {
    }

    override fun registerInitializer() {
    }

    /**
     * Empty body: none of the three classes with helpers gets a path from this module.
     */
    override fun registerRouter() {
    }

    public override fun addInterceptor() {

    }

    public override fun injectAutowired(target: Any?) {
        if (target != null) {
            try {
                `InviteFriendsActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `ImPreviewFileActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
            try {
                `VoicePlayerActivity__LRouter$$Autowired`.autowiredInject(target)
            } catch (ex: Exception) {}
        }
    }

    public companion object {
        @JvmStatic
        public val INSTANCE: featureIM__ModuleRouter__Registered = featureIM__ModuleRouter__Registered()
    }

}
