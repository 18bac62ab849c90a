/*
 * Three entry points share one core. code picks nibble i of the input, and next applies that 4-bit
 * code to a {sample, step index} state. decode keeps its state in sState across calls, so
 * Bluetooth frames must be decoded in arrival order; synchronized stops concurrent callers from
 * interleaving that state. decodec and decodeAdpcm build fresh state from the head that each block
 * carries. Output is either 16-bit samples or, after gain and clamping, unsigned 8-bit bytes.
 */
package com.daltalix.adpcm;

/**
 * IMA ADPCM decoder for the monitors' voice data. Each byte holds two 4-bit codes, low nibble
 * first, and each code gives one sample.
 */
public class Adpcm {

    /**
     * Indexed by the whole 4-bit code, so both halves are equal: the sign bit 8 never changes how
     * the step index moves.
     */
    private static final int[] INDEX_TABLE = {
            -1, -1, -1, -1, 2, 4, 6, 8,
            -1, -1, -1, -1, 2, 4, 6, 8
    };

    /**
     * Indexed by state[1]. clampIndex keeps every index between 0 and length - 1.
     */
    private static final int[] STEP_TABLE = {
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
            50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
            337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552,
            1707, 1878, 2066, 2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484,
            7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350, 22385,
            24623, 27086, 29794, 32767
    };

    /** Code bytes in one voice frame; they give twice as many samples. */
    private static final int CODE_BYTES = 100;

    /** Decoder state carried from one Bluetooth voice frame to the next: sample and step index. */
    private static final int[] sState = new int[2];

    /**
     * Decodes the 100 code bytes of a 107-byte Bluetooth voice frame, which follow the 2-byte head
     * and the type byte, into 200 unsigned 8-bit samples from dst[offset], scaled by gain.
     */
    public static synchronized void decode(byte[] frame, byte[] dst, int offset, float gain) {
        decode8Bit(sState, frame, 3, dst, offset, gain);
    }

    /**
     * Decodes a Wi-Fi voice block: a 4-byte head (start sample low byte first, step index, one
     * unused byte) and 100 code bytes, into 200 unsigned 8-bit samples from dst[offset], scaled by
     * gain.
     */
    public static void decodec(byte[] block, byte[] dst, int offset, int gain) {
        // The cast to short sign-extends the 16-bit start sample, so bytes 0x00 and 0x80 give
        // -32768. The index byte is clamped because a head may carry any value.
        int[] state = {(short) ((block[0] & 0xff) | (block[1] << 8)), clampIndex(block[2] & 0xff)};
        decode8Bit(state, block, 4, dst, offset, gain);
    }

    /**
     * Decodes len code bytes from src[srcOffset] into 2 * len 16-bit samples from dst[dstOffset],
     * starting from the sample (low byte, high byte) and step index that the frame carries.
     */
    public static void decodeAdpcm(short[] dst, int dstOffset, byte[] src, int srcOffset, int len,
                                   byte sampleLow, byte sampleHigh, byte index) {
        int[] state = {(short) ((sampleLow & 0xff) | (sampleHigh << 8)), clampIndex(index & 0xff)};
        // Each code byte yields two samples, so the loop runs 2 * len times.
        for (int i = 0; i < len * 2; i++) {
            dst[dstOffset + i] = (short) next(state, code(src, srcOffset, i));
        }
    }

    private static void decode8Bit(int[] state, byte[] src, int srcOffset, byte[] dst, int dstOffset, float gain) {
        for (int i = 0; i < CODE_BYTES * 2; i++) {
            int sample = (int) (next(state, code(src, srcOffset, i)) * gain);
            // Clamping after the gain keeps the shift below within a byte: 32767 >> 8 is 127, plus
            // 128 gives 255, and -32768 gives 0.
            sample = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
            // 8-bit PCM is unsigned, with silence at 128.
            dst[dstOffset + i] = (byte) ((sample >> 8) + 128);
        }
    }

    private static int code(byte[] src, int offset, int i) {
        int b = src[offset + i / 2] & 0xff;
        // Even i takes the low nibble and odd i the high one, so byte 0x5A gives code 10 and then
        // code 5.
        return (i % 2 == 0) ? (b & 0x0f) : (b >> 4);
    }

    /** Applies one code to the state {sample, step index} and returns the new sample. */
    private static int next(int[] state, int code) {
        int step = STEP_TABLE[state[1]];
        // Worked case: with step 7 and code 5 (bits 4 and 1), diff is 0 + 7 + 1 = 8. The sample
        // rises by 8 and the index moves by INDEX_TABLE[5], which is 4.
        int diff = step >> 3;
        if ((code & 4) != 0) diff += step;
        if ((code & 2) != 0) diff += step >> 1;
        if ((code & 1) != 0) diff += step >> 2;
        // Bit 8 is the sign: when it is set, diff is subtracted.
        int sample = (code & 8) != 0 ? state[0] - diff : state[0] + diff;
        // The new sample is clamped to the 16-bit range before it becomes the base for the next
        // code.
        state[0] = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
        state[1] = clampIndex(state[1] + INDEX_TABLE[code]);
        return state[0];
    }

    private static int clampIndex(int index) {
        return Math.max(0, Math.min(STEP_TABLE.length - 1, index));
    }
}
