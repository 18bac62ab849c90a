// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): context helpers.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class CommonUtil {

    /** The Activity a context belongs to, or null. */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
