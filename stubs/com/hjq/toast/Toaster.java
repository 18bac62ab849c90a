// Stand-in for Toaster (com.hjq.toast.Toaster): shows a short toast from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public final class Toaster {

    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        // Without init this stub only logs and drops the text, where Toaster throws an
        // IllegalStateException.
        if (application == null) {
            Log.w("Toaster", "Toaster.init was not called: " + text);
            return;
        }
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(int stringId) {
        if (application != null) {
            show(application.getString(stringId));
        }
    }
}
