// Stand-in for MNN's Java layer (com.taobao.android.mnn.MNNImageProcess): writes a bitmap into an
// input tensor through the app's MNNNetNative, with MNN's native numbers for formats, filters and
// wrapping.
package com.taobao.android.mnn;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class MNNImageProcess {

    /**
     * Each enum here holds one constant, while MNN's own lists more, such as RGBA and BGR formats,
     * nearest filtering and other wraps.
     */
    public enum Format {
        RGB(1);

        public final int type;

        Format(int type) {
            this.type = type;
        }
    }

    public enum Filter {
        BILINEAL(1);

        public final int type;

        Filter(int type) {
            this.type = type;
        }
    }

    public enum Wrap {
        CLAMP_TO_EDGE(0);

        public final int type;

        Wrap(int type) {
            this.type = type;
        }
    }

    public static class Config {
        public Format dest = Format.RGB;
        /** Per channel: (value - mean) * normal. */
        public float[] mean = {0f, 0f, 0f, 0f};
        public float[] normal = {1f, 1f, 1f, 1f};
        public Filter filter = Filter.BILINEAL;
        public Wrap wrap = Wrap.CLAMP_TO_EDGE;
    }

    /** @param matrix maps tensor to bitmap coordinates; null for none */
    public static boolean convertBitmap(Bitmap bitmap, MNNNetInstance.Session.Tensor tensor, Config config, Matrix matrix) {
        float[] values = new float[9];
        (matrix != null ? matrix : new Matrix()).getValues(values);
        return MNNNetNative.nativeConvertBitmapToTensor(bitmap, tensor.pointer(), config.dest.type,
                config.filter.type, config.wrap.type, values, config.mean, config.normal);
    }
}
