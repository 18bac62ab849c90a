// Stand-in for the IM SDK kit's burn-after-reading mode (io.rong.imkit.feature.destruct.DestructManager):
// whether the input bar is in that mode and how long a burnt image stays, in seconds. The mode is
// switched on by the kit's burn-after-reading plugin, which the app does not show, so it is off.
package io.rong.imkit.feature.destruct;

public final class DestructManager {

    public static final int IMAGE_DESTRUCT_TIME = 30;

    private DestructManager() {
    }

    public static boolean isActive() {
        return false;
    }
}
