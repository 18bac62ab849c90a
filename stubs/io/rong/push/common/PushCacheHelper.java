// Stand-in for the IM SDK's push settings cache (io.rong.push.common.PushCacheHelper): whether
// notifications may show a message's text. The stand-in has no push service and no setting to hide
// it, so the text is shown.
package io.rong.push.common;

import android.content.Context;

public final class PushCacheHelper {

    private static final PushCacheHelper INSTANCE = new PushCacheHelper();

    private PushCacheHelper() {
    }

    public static PushCacheHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The context goes unread here, while the SDK's helper uses it to read the user's saved
     * setting.
     */
    public boolean getPushContentShowStatus(Context context) {
        return true;
    }
}
