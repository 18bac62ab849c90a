// Stand-in for Toaster's older entry point (com.hjq.toast.ToastUtils); shows through Toaster.
package com.hjq.toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        Toaster.show(text);
    }
}
