// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate):
// fills in a custom layout of the one-key login page once it is inflated. One-key login is never
// available here, so no layout is inflated and there are no views to find.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    /** Called with the inflated layout. */
    public abstract void onViewCreated(View view);

    public <T extends View> T findViewById(int id) {
        // This stub always gives null; the SDK's delegate finds the view in the inflated custom
        // layout.
        return null;
    }
}
