// Stand-in for the IM SDK's history query (io.rong.imlib.model.HistoryMessageOption): up to count
// messages before (DESCEND, newest first) or after (ASCEND, oldest first) dataTime; dataTime 0 means
// from the newest (DESCEND) or the oldest (ASCEND) message.
package io.rong.imlib.model;

public class HistoryMessageOption {

    public enum PullOrder {
        DESCEND, ASCEND
    }

    private long dataTime;
    private int count = 20;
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

    public void setCount(int count) {
        this.count = count;
    }

    public PullOrder getOrder() {
        return order;
    }

    public void setOrder(PullOrder order) {
        this.order = order;
    }
}
