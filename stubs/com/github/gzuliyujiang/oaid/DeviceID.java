// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid.DeviceID): the OAID comes from the
// phone maker's identifier service, which a plain Android system lacks, so the getter is told
// that there is none.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        // Reports the error on every device in this stub, while the library asks the phone maker's
        // service.
        new Handler(Looper.getMainLooper()).post(() ->
                getter.onOAIDGetError(new UnsupportedOperationException("no OAID service on this device")));
    }
}
