// Stand-in for NewbieGuide (com.app.hubert.guide): shows pages of guide over an activity, with the
// views it points at cut out of a dimmed background.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
