// Stand-in for the IM SDK's server history query (io.rong.imlib.model.RemoteHistoryMsgOption): like
// HistoryMessageOption; the stand-in has no server, so the history it reads is the one on this device.
package io.rong.imlib.model;

public class RemoteHistoryMsgOption {

    public enum PullOrder {
        DESCEND, ASCEND
    }

    private long dataTime;
    private int count = 20;
    private PullOrder order = PullOrder.DESCEND;
    private boolean includeLocalExistMessage;

    public long getDataTime() {
        return dataTime;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PullOrder getOrder() {
        return order;
    }

    public void setOrder(PullOrder order) {
        this.order = order;
    }

    public boolean isIncludeLocalExistMessage() {
        return includeLocalExistMessage;
    }

    public void setIncludeLocalExistMessage(boolean includeLocalExistMessage) {
        this.includeLocalExistMessage = includeLocalExistMessage;
    }
}
