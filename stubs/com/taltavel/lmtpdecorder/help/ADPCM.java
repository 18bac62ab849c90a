// Stand-in for the LMTP decoder's ADPCM helper (com.taltavel.lmtpdecorder.help.ADPCM): IMA ADPCM
// to 16-bit samples, the audio coding of the monitor's sound frames.
package com.taltavel.lmtpdecorder.help;

public final class ADPCM {

    private static final int[] INDEX_TABLE = {-1, -1, -1, -1, 2, 4, 6, 8};

    private static final int[] STEP_TABLE = {
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
            50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
            337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
            2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899,
            15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};

    private ADPCM() {
    }

    /**
     * Decodes [length] bytes of [in] from [inOffset], low nibble first, into 2 * length samples of
     * [out] from [outOffset]. The decoder starts from the predicted sample [predictorLow] (low
     * byte) and [predictorHigh] (high byte) and the step index [stepIndex].
     *
     * @return the number of samples written
     */
    public static int decodeAdpcm(short[] out, int outOffset, byte[] in, int inOffset, int length,
                                  byte predictorLow, byte predictorHigh, byte stepIndex) {
        int predictor = (short) (((predictorHigh & 0xff) << 8) | (predictorLow & 0xff));
        int index = Math.max(0, Math.min(STEP_TABLE.length - 1, stepIndex & 0xff));
        int o = outOffset;
        for (int i = 0; i < length; i++) {
            int b = in[inOffset + i] & 0xff;
            for (int half = 0; half < 2; half++) {
                int nibble = half == 0 ? b & 0x0f : b >> 4;
                int step = STEP_TABLE[index];
                int diff = step >> 3;
                if ((nibble & 4) != 0) diff += step;
                if ((nibble & 2) != 0) diff += step >> 1;
                if ((nibble & 1) != 0) diff += step >> 2;
                predictor += (nibble & 8) != 0 ? -diff : diff;
                predictor = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, predictor));
                index = Math.max(0, Math.min(STEP_TABLE.length - 1, index + INDEX_TABLE[nibble & 7]));
                out[o++] = (short) predictor;
            }
        }
        return o - outOffset;
    }
}
