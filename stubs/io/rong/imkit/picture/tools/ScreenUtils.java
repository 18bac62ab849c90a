// Stand-in for the IM SDK kit's screen helper (io.rong.imkit.picture.tools.ScreenUtils).
package io.rong.imkit.picture.tools;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
