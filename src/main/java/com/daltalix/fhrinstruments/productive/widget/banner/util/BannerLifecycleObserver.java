/*
 * Lifecycle observer contract whose start, stop and destroy callbacks each receive the owner whose
 * lifecycle changed.
 */
package com.daltalix.fhrinstruments.productive.widget.banner.util;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface BannerLifecycleObserver extends LifecycleObserver {

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
