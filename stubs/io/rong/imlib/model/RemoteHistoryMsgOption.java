// Stand-in for the IM SDK's server history query (io.rong.imlib.model.RemoteHistoryMsgOption): like
// HistoryMessageOption; the stand-in has no server, so the history it reads is the one on this device.
package io.rong.imlib.model;

public class RemoteHistoryMsgOption {

    public enum PullOrder {
        DESCEND, ASCEND
    }

    private long dataTime;
    /**
     * Fixed at 20 with no setter, unlike the SDK.
     */
    private final int count = 20;
    private PullOrder order = PullOrder.DESCEND;

    public long getDataTime() {
        return dataTime;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public int getCount() {
        return count;
    }

    public PullOrder getOrder() {
        return order;
    }

    public void setOrder(PullOrder order) {
        this.order = order;
    }

    /** Whether messages already on the device are included: all of them are on the device. */
    public boolean isIncludeLocalExistMessage() {
        return true;
    }

    /**
     * Ignores its argument, unlike the SDK.
     */
    public void setIncludeLocalExistMessage(boolean includeLocalExistMessage) {
    }
}
