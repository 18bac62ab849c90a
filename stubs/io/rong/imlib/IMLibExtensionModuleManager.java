// Stand-in for the IM SDK's extension-module registry (io.rong.imlib.IMLibExtensionModuleManager):
// asks the loaded extension modules (e.g. audio/video calls) whether they hold the camera or the
// microphone. The stand-in loads no such module, so none is ever busy.
package io.rong.imlib;

import io.rong.imlib.model.HardwareResource;

public final class IMLibExtensionModuleManager {

    private static final IMLibExtensionModuleManager INSTANCE = new IMLibExtensionModuleManager();

    private IMLibExtensionModuleManager() {
    }

    public static IMLibExtensionModuleManager getInstance() {
        return INSTANCE;
    }

    /** true when a module is using the resource. */
    public boolean onRequestHardwareResource(HardwareResource.ResourceType type) {
        return false;
    }
}
