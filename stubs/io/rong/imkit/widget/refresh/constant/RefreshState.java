// Stand-in for the IM SDK kit's refresh states (io.rong.imkit.widget.refresh.constant.RefreshState):
// which end of the message list finished loading.
package io.rong.imkit.widget.refresh.constant;

/**
 * Only the two finishing states appear here; the kit's enum also has the states for pulling,
 * refreshing and loading.
 */
public enum RefreshState {
    RefreshFinish, LoadFinish
}
