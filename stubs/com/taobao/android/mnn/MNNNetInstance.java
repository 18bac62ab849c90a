// Stand-in for MNN's Java layer (com.taobao.android.mnn.MNNNetInstance): a loaded model, its
// sessions and their tensors, over the native calls of the app's MNNNetNative. The native
// libraries load on Android devices only; check MNNNetNative.isAvailable() first.
package com.taobao.android.mnn;

import android.util.Log;

public class MNNNetInstance {

    private static final String TAG = "MNNNetInstance";

    private long netPtr;

    private MNNNetInstance(long netPtr) {
        this.netPtr = netPtr;
    }

    /** @return null when the model cannot be loaded */
    public static MNNNetInstance createFromFile(String fileName) {
        long ptr = MNNNetNative.nativeCreateNetFromFile(fileName);
        if (ptr == 0) {
            Log.e(TAG, "cannot load model " + fileName);
            return null;
        }
        return new MNNNetInstance(ptr);
    }

    public static class Config {
        public int forwardType = MNNForwardType.FORWARD_CPU.type;
        public int numThread = 4;
    }

    /** @return null when the session cannot be made */
    public Session createSession(Config config) {
        checkLoaded();
        Config c = config != null ? config : new Config();
        // Null always goes in for tensors to keep and outputs to name, which MNN's own Config sets
        // through saveTensors and outputTensors.
        long ptr = MNNNetNative.nativeCreateSession(netPtr, c.forwardType, c.numThread, null, null);
        return ptr == 0 ? null : new Session(ptr);
    }

    /** Frees the model and all its sessions. */
    public void release() {
        checkLoaded();
        MNNNetNative.nativeReleaseNet(netPtr);
        netPtr = 0;
    }

    private void checkLoaded() {
        if (netPtr == 0) {
            throw new IllegalStateException("MNNNetInstance was released");
        }
    }

    /**
     * MNN's own Session can also be reshaped and released, and its Tensor takes input data; here
     * tensors are only read.
     */
    public class Session {

        private final long sessionPtr;

        private Session(long sessionPtr) {
            this.sessionPtr = sessionPtr;
        }

        /** @param name the tensor's name, or null for the model's only input */
        public Tensor getInput(String name) {
            long ptr = MNNNetNative.nativeGetSessionInput(netPtr, sessionPtr, name);
            return ptr == 0 ? null : new Tensor(ptr);
        }

        /** @param name the tensor's name, or null for the model's only output */
        public Tensor getOutput(String name) {
            long ptr = MNNNetNative.nativeGetSessionOutput(netPtr, sessionPtr, name);
            return ptr == 0 ? null : new Tensor(ptr);
        }

        /** @return MNN's error code, 0 on success */
        public int run() {
            checkLoaded();
            return MNNNetNative.nativeRunSession(netPtr, sessionPtr);
        }

        public class Tensor {

            private final long tensorPtr;

            private Tensor(long tensorPtr) {
                this.tensorPtr = tensorPtr;
            }

            long pointer() {
                return tensorPtr;
            }

            public int[] getDimensions() {
                return MNNNetNative.nativeTensorGetDimensions(tensorPtr);
            }

            /** The tensor's values, one float per element. */
            public float[] getFloatData() {
                int size = 1;
                for (int dimension : getDimensions()) {
                    size *= dimension;
                }
                float[] data = new float[Math.max(size, 0)];
                MNNNetNative.nativeTensorGetData(tensorPtr, data);
                return data;
            }
        }
    }
}
