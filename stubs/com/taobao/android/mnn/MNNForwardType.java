// Stand-in for MNN's Java layer (com.taobao.android.mnn.MNNForwardType): the backend a session
// runs on, by MNN's native number.
package com.taobao.android.mnn;

public enum MNNForwardType {
    /**
     * Only the CPU backend is listed here, while MNN's own enum also names GPU backends such as
     * OpenCL and Vulkan.
     */
    FORWARD_CPU(0);

    public final int type;

    MNNForwardType(int type) {
        this.type = type;
    }
}
