/*
 * Turns a stream of 16-bit samples into a periodic-rate reading by autocorrelation. addDataBuffer
 * keeps every 50th sample and passes it through two cascaded second-order sections and a
 * first-order smoother into 5292-slot ring buffers. Every 441 kept samples it updates strength
 * statistics that drive a 0/1 state and the valid flag. Once 3528 samples are buffered and the
 * signal is valid, it autocorrelates the filtered ring, blends the result with a running average
 * and picks a peak index between 30 and 240. addFhr then smooths, rate-limits and averages that
 * index into the values returned by getResult and getAverage, while setMode and clear reset the
 * tracking part of the shared field state.
 */
package com.daltalix.processing;

public class Fhr {

    /**
     * Position within the current group of 50 input samples; it carries over between addDataBuffer
     * calls, so the decimation phase is kept across chunks.
     */
    private int decimateCounter;
    /**
     * Next slot in the three 5292-entry ring buffers; it wraps to 0 after 5291.
     */
    private int writeIndex;
    private short[] inputBuffer;
    private short[] ringBuffer;
    private float[] filteredBuffer;
    private float[] envelopeBuffer;
    private boolean bufferReady;
    /**
     * Ring slot of the most recent block boundary after warm-up; corrFunction ends its sums there.
     */
    private int triggerIndex;
    /**
     * Set to 1 at the first positive filtered sample and not reset by clear; from then on every
     * kept sample counts toward positiveCount.
     */
    private int signalStarted;
    private boolean valid;
    private int sampleCount;
    /**
     * One entry per index j from 30 to 240, stored at j − 30, giving 211 slots.
     */
    private float[] correlation;
    private int lagIndex;
    private float[] smoothedCorr;
    private int validCount;
    private int invalidCount;
    private int[] recentValues;
    private float runningMean;
    /**
     * 0 while the signal fails the strength checks, 1 once stableCount exceeds 5, meaning six
     * blocks in a row passed without a reset.
     */
    private int state;
    private int positiveCount;
    private float runningSum;
    /**
     * Ten-deep histories of per-block filtered maximum, minimum and envelope maximum; slot 0 is
     * the block still being filled.
     */
    private float[] peakMax;
    private float[] peakMin;
    private float[] peakEnv;
    private float bufferMax;
    private float bufferMin;
    private float envMax;
    private float peakRatio;
    private float peakCounter;
    private float peakDiff;
    private int averageCounter;
    private float[] averageHistory;
    private int averageCount;
    private float averageValue;
    private float averageSum;
    private float averageRatio;
    private int highCounter;
    private float threshold;
    private int stableCount;
    private int lowRatioCount;
    private int idleCount;
    private float maxValue;
    private float minValue;
    private int maxIndex;
    private int[] peakIndices;
    private float[] peakValues;
    /**
     * Index chosen by corrFhrcal, or 0 when none; values above 10 count as a successful reading.
     */
    private int candidate;
    private float prevMax;
    private float smoothedMax;
    private int fhrValue;
    /**
     * Last output above 29, used to limit how fast the output may move.
     */
    private int lastMax;
    private int risingCount;
    private int fallingCount;
    private int averageFhr;
    private double sumTotal;
    private double fhrMean;
    private double longTermMean;
    private double blockSum;
    /**
     * Means of up to 60 completed blocks of 121 validFhr values each, newest first.
     */
    private double[] blockMeans;
    private int blockCount;
    private int validFhr;
    private int blockTotal;
    private int sampleCountLong;
    private long meanValue;
    private long sumLong;
    private long[] sumHistory;
    private int[] countHistory;
    private int[] prevCounts;
    private int[] prevValues;
    private int consecCount;
    private int sumRecent;
    private int[] recentAdds;
    private int recentAverage;
    /**
     * Each of these two arrays holds all five coefficients of one second-order section in the
     * order b0, b1, b2, a1, a2, with the feedback terms added rather than subtracted in filter2;
     * this one is applied first.
     */
    private float[] lpNumerator;
    private float[] lpDenominator;
    private float lastFiltered;
    private float filterOutput;
    private float[] lpInput;
    private float[] lpAbsState;
    private int bufferSize;
    private Mode mode = Mode.ADULT_MODE;

    /**
     * size fixes the capacity of the input copy buffer, so no chunk later passed to addDataBuffer
     * may be longer. prevMax and smoothedMax start at 1, so the first ratio in corr_buf_com
     * divides by a nonzero value.
     */
    public Fhr(int size, Mode mode) {
        decimateCounter = 0;
        writeIndex = 0;
        inputBuffer = null;
        ringBuffer = new short[5292];
        filteredBuffer = new float[5292];
        envelopeBuffer = new float[5292];
        correlation = new float[211];
        smoothedCorr = new float[211];
        validCount = 0;
        invalidCount = 0;
        recentValues = new int[10];
        runningMean = 0.0F;
        state = 0;
        positiveCount = 0;
        runningSum = 0.0F;
        peakMax = new float[10];
        peakMin = new float[10];
        peakEnv = new float[10];
        bufferMax = 0.0F;
        bufferMin = 0.0F;
        envMax = 0.0F;
        peakRatio = 0.0F;
        peakCounter = 0.0F;
        peakDiff = 0.0F;
        averageCounter = 0;
        averageHistory = new float[20];
        averageCount = 0;
        averageValue = 0.0F;
        averageSum = 0.0F;
        averageRatio = 0.0F;
        highCounter = 0;
        threshold = 0.0F;
        stableCount = 0;
        lowRatioCount = 0;
        idleCount = 0;
        maxValue = 0.0F;
        minValue = 0.0F;
        maxIndex = 0;
        peakIndices = new int[10];
        peakValues = new float[10];
        candidate = 0;
        prevMax = 1.0F;
        smoothedMax = 1.0F;
        fhrValue = 0;
        lastMax = 0;
        risingCount = 0;
        fallingCount = 0;
        averageFhr = 0;
        sumTotal = 0.0D;
        fhrMean = 0.0D;
        longTermMean = 0.0D;
        blockSum = 0.0D;
        blockMeans = new double[60];
        blockCount = 0;
        validFhr = 0;
        blockTotal = 0;
        sampleCountLong = 0;
        meanValue = 0L;
        sumLong = 0L;
        sumHistory = new long[9];
        countHistory = new int[9];
        prevCounts = new int[4];
        prevValues = new int[4];
        consecCount = 0;
        sumRecent = 0;
        recentAdds = new int[10];
        recentAverage = 0;
        lpNumerator = new float[] {
                0.956543F, -1.913086F, 0.956543F, 1.911197F, -0.914976F
        };
        // Applied second, to the absolute value of the first section's output.
        lpDenominator = new float[] {
                0.002081F, 0.004161F, 0.002081F, 1.866892F, -0.875215F
        };
        lastFiltered = 0.0F;
        // Filter states: slots 0–2 hold the current and two previous inputs, slots 3–4 the two
        // previous outputs.
        lpInput = new float[5];
        lpAbsState = new float[5];
        FhrModeConfig config = FhrModeConfig.FhrAdultConfig;
        bufferSize = size;
        setMode(mode);
    }

    /**
     * Post-processes one correlation index into fhrValue, validFhr and averageFhr. Steps run in a
     * fixed order: run tracking (once validCount exceeds 1), long-term averaging, step smoothing
     * against the previous output, rate limiting, warm-up folding, and finally zeroing when
     * invalid. A reading of 0 means no peak was found.
     */
    private void addFhr(int reading) {
        // In ADULT_MODE readings above 117 are halved, so 130 becomes 65.
        if (this.mode == Mode.ADULT_MODE && reading > 117) {
            reading /= 2;
        }

        if (validCount > 1) {
            // A reading continues the current run when it is above 29 and within 12 of the
            // previous reading; sumRecent then covers at most the last 10 run values.
            if (reading > 29 && Math.abs(reading - recentValues[0]) < 12) {
                if (++consecCount > 40) {
                    consecCount = 40;
                }

                sumRecent += reading;
                if (consecCount > 10) {
                    // After the run exceeds 10, the oldest of the ten stored values is subtracted,
                    // so recentAverage stays a 10-value mean.
                    sumRecent -= recentAdds[9];
                    recentAverage = sumRecent / 10;
                } else {
                    recentAverage = sumRecent / consecCount;
                }

                for (int k = 9; k > 0; k--) {
                    recentAdds[k] = recentAdds[k - 1];
                }

                recentAdds[0] = reading;
            } else {
                // A jump ends the run: its length and mean go into a 4-deep history and a new run
                // starts with this reading, while a reading of 29 or less discards the run without
                // saving it.
                if (reading > 29) {
                    for (int l = 3; l > 0; l--) {
                        prevCounts[l] = prevCounts[l - 1];
                        prevValues[l] = prevValues[l - 1];
                    }

                    prevCounts[0] = consecCount;
                    prevValues[0] = recentAverage;
                    consecCount = 1;
                    recentAverage = reading;
                    sumRecent = reading;
                    recentAdds[0] = reading;
                } else {
                    consecCount = 0;
                    recentAverage = 0;
                    sumRecent = 0;
                }
            }
            // validFhr follows the current run once it exceeds 12 values, else the newest saved
            // run longer than 13, else it keeps its previous value.
            if (consecCount > 12) {
                validFhr = recentAverage;
            } else if (prevCounts[0] > 13) {
                validFhr = prevValues[0];
            } else if (prevCounts[1] > 13) {
                validFhr = prevValues[1];
            } else if (prevCounts[2] > 13) {
                validFhr = prevValues[2];
            } else if (prevCounts[3] > 13) {
                validFhr = prevValues[3];
            }
        }
        // recentValues is shifted on every call, whatever validCount is, so the 12-point
        // continuity test always compares with the previous reading.
        for (int k = 9; k > 0; k--) {
            recentValues[k] = recentValues[k - 1];
        }

        recentValues[0] = reading;
        if (validFhr > 10) {
            sumTotal += validFhr;
            blockCount++;
            fhrMean = sumTotal / (double) blockCount;
            // A block closes after 121 values; its mean is pushed into blockMeans and the running
            // sum restarts.
            if (blockCount > 120) {
                blockCount = 0;
                sumTotal = 0.0D;
                blockTotal++;
                for (int k = 59; k > 0; k--) {
                    blockMeans[k] = blockMeans[k - 1];
                }

                blockMeans[0] = fhrMean;

                if (blockTotal > 60)
                    blockTotal = 60;
            }
            if (blockTotal > 0) {
                blockSum = 0.0D;
                for (int k = 0; k < blockTotal; k++) {
                    blockSum += blockMeans[k];
                }

                // Each stored block is weighted as 120 values, plus the partial block. For
                // example, one block of mean 140 and 60 current values of mean 150 give (16800 +
                // 9000) / 180 ≈ 143.3, so averageFhr is 143.
                longTermMean = (blockSum * 120D + fhrMean * (double) blockCount) / (double) (blockTotal
                        * 120 + blockCount);
                averageFhr = (int) longTermMean;
            } else {
                averageFhr = (int) fhrMean;
            }
        } else if (validCount > 0) {
            if (reading > 29 && reading < 241) {
                sampleCountLong++;
                if (sampleCountLong > 30000) {
                    sampleCountLong = 30000;
                    sumLong = (sumLong / 30000L) * 29999L;
                }
                sumLong = sumLong + reading;
                meanValue = sumLong / sampleCountLong;
            }
            averageFhr = (int) meanValue;
        }

        // A change below 8 from an output above 29 is accepted directly (the final else); larger
        // changes are smoothed by the cascade below.
        if (Math.abs(fhrValue - reading) >= 8 || fhrValue <= 29) {
            if (Math.abs(fhrValue - reading) < 15 && fhrValue > 29) {
                // For example, output 120 with reading 140 differs by 20, so the 1/3 branch below
                // gives (140 + 240) / 3 = 126.
                fhrValue = (fhrValue + reading) / 2;
            } else if (Math.abs(fhrValue - reading) < 30 && fhrValue > 29) {
                fhrValue = (reading + 2 * fhrValue) / 3;
            } else if (Math.abs(fhrValue - 2 * reading) < 10 && fhrValue > 29) {
                fhrValue = 2 * reading;
            } else if (Math.abs(validFhr - fhrValue) < 30 && validFhr > 10) {
                if (validFhr > fhrValue) {
                    fhrValue++;
                } else {
                    fhrValue--;
                }

            } else if (Math.abs(averageFhr - fhrValue) < 30 && averageFhr > 10) {
                if (averageFhr > fhrValue) {
                    fhrValue++;
                } else {
                    fhrValue--;
                }
            } else if (validFhr > 10 && Math.abs(validFhr - reading) >= 30) {
                // Input far from the stable value: accept a doubled reading, else fall back
                if (Math.abs(validFhr - 2 * reading) < 10) {
                    fhrValue = 2 * reading;
                } else {
                    fhrValue = validFhr;
                }
            } else {
                fhrValue = reading;
            }
        } else {
            fhrValue = reading;
        }

        // Rate limit: the first rising step may move at most 4 without being pinned to lastMax +
        // 2, and the first two falling steps at most 6 without being pinned to lastMax − 2. An
        // equal value counts as falling. For example, lastMax 130 and 140 after a fall give 132.
        if (validCount > 1 && fhrValue > 29 && lastMax > 29) {
            if (lastMax < fhrValue) {
                if (++risingCount > 500) {
                    risingCount = 500;
                }
                if (risingCount < 2 && Math.abs(fhrValue - lastMax) > 4) {
                    fhrValue = lastMax + 2;
                }
                fallingCount = 0;
            } else {
                if (++fallingCount > 500) {
                    fallingCount = 500;
                }
                if (fallingCount < 3 && Math.abs(fhrValue - lastMax) > 6) {
                    fhrValue = lastMax - 2;
                }
                risingCount = 0;
            }
        }
        if (fhrValue > 29) {
            lastMax = fhrValue;
        }
        // While validCount is 1 to 7, out-of-range values are folded near 75 (ADULT_MODE) or 140.
        // For example, 132 becomes 75 + 57 % 10 = 82, 40 becomes 75 − 35 % 10 = 70, and 183 in the
        // other mode becomes 143.
        if (validCount < 8 && validCount > 0) {
            if (mode == Mode.ADULT_MODE) {
                if (fhrValue > 100) {
                    fhrValue = 75 + (fhrValue - 75) % 10;
                } else if (fhrValue < 54 && fhrValue > 28) {
                    fhrValue = 75 - (75 - fhrValue) % 10;
                }
            } else if (fhrValue > 169) {
                fhrValue = 140 + (fhrValue - 140) % 10;
            } else if (fhrValue < 65 && fhrValue > 28) {
                fhrValue = 140 - (140 - fhrValue) % 10;
            }
        }
        // valid is also rewritten for every kept sample in addDataBuffer, so the false set here
        // lasts only until the next kept sample.
        if (fhrValue < 30) {
            valid = false;
        }
        if (!valid) {
            fhrValue = 0;
        }
    }

    /**
     * Finds the dominant period in the smoothed correlation fs, then refines it in the raw
     * correlation fs2. The scan runs from array index 210 down to 1, so peaks are collected from
     * the largest index j downward.
     */
    private void corrFhrcal(float[] fs, float[] fs2) {
        findMaxData(fs, 30, 240);
        float max = maxValue;
        findMinData(fs, 30, 240);
        float previous = minValue;
        // The crossing level sits 80% of the way from min to max. For example, min 2 and max 12
        // give 10.
        float crossLevel = (max - previous) * 0.8F + previous;
        // Only the first four slots are reset; when no peak is found, peakIndices[0] stays 0 and
        // candidate becomes 0.
        peakIndices[0] = 0;
        peakIndices[1] = 0;
        peakIndices[2] = 0;
        peakIndices[3] = 0;
        int i = 210;
        int upperBound = 240;
        int peakCount = 0;
        int lastPeak = 0;
        int period;
        for (; i > 0; i--) {
            int j = i;
            float value = fs[j];
            // An upward crossing marks the top (in j) of a region above crossLevel; the matching
            // downward crossing searches that region for its maximum.
            if (previous < crossLevel) {
                if (value > crossLevel) {
                    upperBound = j + 30;
                }
            } else {
                if (value < crossLevel) {
                    findMaxData(fs, j + 30, upperBound);
                    if (peakCount < 10) {
                        // A new peak is kept only if it lies more than 20% below the last kept
                        // index; otherwise the higher of the two wins. With a last index of 150,
                        // 125 merges (25 × 5 = 125 < 150) but 115 is new (35 × 5 = 175 > 150).
                        if (peakCount == 0
                                || (peakIndices[lastPeak] - maxIndex) * 5 > peakIndices[lastPeak]) {
                            peakIndices[peakCount] = maxIndex;
                            peakValues[peakCount] = maxValue;
                            lastPeak = peakCount;
                            peakCount++;
                        } else {
                            if (maxValue > peakValues[lastPeak]) {
                                peakIndices[lastPeak] = maxIndex;
                                peakValues[lastPeak] = maxValue;
                            }
                        }
                    }
                }
            }
            previous = value;
        }

        // More than six peaks is treated as no clear period, giving candidate 0.
        if (peakCount > 6) {
            period = 0;
        } else {
            period = peakIndices[0];
        }

        if (period == 0) {
            candidate = 0;
            return;
        }
        // The final index is the largest raw-correlation value within ±12 of the first peak,
        // clamped to 30..240.
        int searchStart = period - 12;
        int searchEnd = period + 12;
        if (searchStart < 30) {
            searchStart = 30;
        }
        if (searchEnd > 240) {
            searchEnd = 240;
        }
        findMaxData(fs2, searchStart, searchEnd);
        candidate = maxIndex;
    }

    /**
     * Fills fs[j − 30] for j from 30 to 240 with the autocorrelation at lag 52920 / j, using
     * integer division. So j = 30 uses lag 1764, j = 60 uses lag 882 and j = 240 uses lag 220.
     */
    private void corrFunction(float[] far, float[] fs, int endIndex) {
        float scale = bufferMax;

        for (int j = 30; j < 241; j++) {
            int lag = 52920 / j;
            float sum = 0.0F;

            // This sums 1764 products of each sample with the one lag samples earlier, ending at
            // endIndex. Dividing by bufferMax keeps values near unit scale. Both indices wrap at
            // most once: the smallest is endIndex − 1763 − 1764, which is above −5292.
            for (int l = 0; l < 1764; l++) {
                int index = endIndex - l;
                int laggedIndex = index - lag;

                if (index < 0) {
                    index += 5292;
                }
                if (laggedIndex < 0) {
                    laggedIndex += 5292;
                }

                sum += (far[index] / scale) * (far[laggedIndex] / scale);
            }
            fs[j - 30] = sum;
        }
    }

    /**
     * Blends the new correlation fs2 into the running average fs with weights that always sum to
     * 1. When the previous candidate failed, new data gets weight 0.2. A rising maximum gets less
     * weight the larger the jump, while a maximum that fell below 40% of the smoothed one gets
     * 0.8.
     */
    private void corr_buf_com(float[] fs, float[] fs2) {
        float newWeight = 0.8F;
        float oldWeight;
        if (candidate > 10) {
            float newMax = prevMax;
            float oldMax = smoothedMax;
            if (newMax > oldMax) {
                float ratio = oldMax / newMax;
                if (ratio > 0.7F) {
                    oldWeight = 0.8F;
                    newWeight = 0.2F;
                } else if (ratio > 0.2F) {
                    // Linear between 0.02 at ratio 0.2 and 0.2 at ratio 0.7; for example, ratio
                    // 0.45 gives 0.02 + 0.25 × 0.36 = 0.11.
                    newWeight = 0.02F + (ratio - 0.2F) * 0.18F / 0.5F;
                    oldWeight = 1.0F - newWeight;
                } else {
                    newWeight = 0.02F;
                    oldWeight = 0.98F;
                }
            } else if (newMax / oldMax > 0.4D) {
                oldWeight = 0.7F;
                newWeight = 0.3F;
            } else {
                oldWeight = 0.2F;
            }
        } else {
            oldWeight = 0.8F;
            newWeight = 0.2F;
        }
        // smoothedMax is blended with the same weights, so the next ratio compares like with like.
        smoothedMax = prevMax * newWeight + smoothedMax * oldWeight;
        for (int i = 0; i < 211; i++) {
            fs[i] = fs2[i] * newWeight + fs[i] * oldWeight;
        }
    }

    /**
     * One second-order recursive step: output = b0·x0 + b1·x1 + b2·x2 + a1·y1 + a2·y2. It then
     * shifts the input and output histories, so the caller must write the new input into slot 0
     * before each call.
     */
    private void filter2(float[] fs, float[] fs2) {
        filterOutput = fs[0] * fs2[0] + fs[1] * fs2[1] + fs[2] * fs2[2] + fs[3] * fs2[3]
                + fs[4] * fs2[4];
        fs2[2] = fs2[1];
        fs2[1] = fs2[0];
        fs2[4] = fs2[3];
        fs2[3] = filterOutput;
    }

    /**
     * Indices are in the j range 30..240 and map to fs[j − 30]. maxValue starts at 0, so only
     * positive entries are found; when none is positive, maxValue is 0 and maxIndex keeps its
     * previous value.
     */
    private void findMaxData(float[] fs, int start, int end) {
        maxValue = 0.0F;
        for (int j = start; j <= end; j++) {
            float f = fs[j - 30];
            if (f > maxValue) {
                maxValue = f;
                maxIndex = j;
            }
        }
    }

    /**
     * Same index mapping as findMaxData, starting from 5000.
     */
    private void findMinData(float[] fs, int start, int end) {
        minValue = 5000.0F;
        for (int i = start; i <= end; i++) {
            float f = fs[i - 30];
            if (f < minValue) {
                minValue = f;
            }
        }
    }

    /**
     * Over the five newest blocks, finds the second-largest maximum, second-smallest minimum and
     * second-largest envelope peak by dropping the extreme's position in a second pass. For
     * example, maxima {5, 9, 3, 7, 2} give 7; equal extremes give the same value twice.
     */
    private void getBufferMax() {
        bufferMax = 0.0F;
        envMax = 0.0F;
        bufferMin = peakMin[0];
        int envAt = 0;
        int minAt = 0;
        int maxAt = 0;
        for (int l = 0; l < 5; l++) {
            if (peakMax[l] > bufferMax) {
                bufferMax = peakMax[l];
                maxAt = l;
            }
            if (bufferMin > peakMin[l]) {
                bufferMin = peakMin[l];
                minAt = l;
            }
            if (peakEnv[l] > envMax) {
                envMax = peakEnv[l];
                envAt = l;
            }
        }
        // bufferMin is seeded with the largest max so that the second pass finds the smallest min
        // apart from index minAt.
        bufferMin = bufferMax;
        bufferMax = 0.0F;
        envMax = 0.0F;
        for (int l = 0; l < 5; l++) {
            if (l != maxAt && peakMax[l] > bufferMax) {
                bufferMax = peakMax[l];
            }
            if (l != minAt && bufferMin > peakMin[l]) {
                bufferMin = peakMin[l];
            }
            if (l != envAt && peakEnv[l] > envMax) {
                envMax = peakEnv[l];
            }
        }
    }

    /**
     * Feeds one sample through the first section, rectifies it, then feeds it through the second;
     * negative results are returned as 0.
     */
    private float lowPassFilter(final float k) {
        lpInput[0] = k;
        filter2(lpNumerator, lpInput);
        lpAbsState[0] = Math.abs(filterOutput);
        filter2(lpDenominator, lpAbsState);
        return filterOutput < 0.0F ? 0.0F : filterOutput;
    }

    /**
     * First-order smoother moving 1/28.224 of the way to each input; the first kept sample passes
     * through. For example, from 10, an input of 38.224 gives 11.
     */
    private float lowPassFilter1(float f) {
        if (sampleCount > 1) {
            f = lastFiltered + (f - lastFiltered) / 28.224F;
        }
        lastFiltered = f;
        return f;
    }

    /**
     * prevMax is the largest positive raw correlation, used by corr_buf_com to set blend weights.
     */
    private void max_in_buf(float[] fs) {
        findMaxData(fs, 30, 240);
        prevMax = maxValue;
    }

    /**
     * Pushes the finished block into slot 0 of each ten-deep history, dropping slot 9.
     */
    private void unMaxAdd(float max, float min, float env) {
        for (int i = 9; i > 0; i--) {
            peakMax[i] = peakMax[i - 1];
            peakMin[i] = peakMin[i - 1];
            peakEnv[i] = peakEnv[i - 1];
        }
        peakMax[0] = max;
        peakMin[0] = min;
        peakEnv[0] = env;
    }

    /**
     * Feeds one chunk of samples. Kept samples update the filters, running mean and block
     * statistics; afterwards at most one correlation and one addFhr call run per chunk.
     */
    public void addDataBuffer(short[] data) {
        if (inputBuffer == null) {
            inputBuffer = new short[bufferSize];
        }
        // Throws IndexOutOfBoundsException if data is longer than the size given to the
        // constructor.
        System.arraycopy(data, 0, inputBuffer, 0, data.length);
        for (int i = 0; i < data.length; i++) {
            // Only every 50th input sample is processed
            if (decimateCounter == 49) {
                ringBuffer[writeIndex] = inputBuffer[i];
                sampleCount++;

                // sampleCount saturates at 3528, which is 1764 products plus the largest lag of
                // 1764 in corrFunction.
                if (sampleCount > 3528) {
                    sampleCount = 3528;
                }
                filteredBuffer[writeIndex] = lowPassFilter(ringBuffer[writeIndex]);
                envelopeBuffer[writeIndex] = lowPassFilter1(filteredBuffer[writeIndex]);
                if (filteredBuffer[writeIndex] > 0.0F || signalStarted == 1) {
                    signalStarted = 1;
                    positiveCount++;
                }

                // writeIndex + 3528 equals writeIndex − 1764 + 5292, so lagIndex is always the
                // slot 1764 positions back in the ring.
                lagIndex = 1764 <= writeIndex ? (writeIndex - 1764) : (writeIndex + 3528);
                if (positiveCount > 0) {
                    runningSum += envelopeBuffer[writeIndex];
                    // Beyond 1764 samples, the oldest value leaves the sum, keeping runningMean a
                    // mean over the last 1764 envelope values.
                    if (1764 < positiveCount) {
                        positiveCount = 1764;
                        runningSum -= envelopeBuffer[lagIndex];
                    }
                    runningMean = runningSum / positiveCount;
                }

                if (envelopeBuffer[writeIndex] > peakEnv[0]) {
                    peakEnv[0] = envelopeBuffer[writeIndex];
                }
                if (filteredBuffer[writeIndex] > peakMax[0]) {
                    peakMax[0] = filteredBuffer[writeIndex];
                }
                if (filteredBuffer[writeIndex] < peakMin[0]) {
                    peakMin[0] = filteredBuffer[writeIndex];
                }

                // (2·w) % 882 equals 2 exactly when w % 441 is 1, so blocks end at slots 1, 442, …
                // 4852, twelve times per lap of the ring.
                if ((writeIndex << 1) % 882 == 2) {
                    unMaxAdd(peakMax[0], peakMin[0], peakEnv[0]);
                    getBufferMax();
                    peakDiff = envMax - runningMean;
                    peakRatio = envMax / runningMean;
                    peakMax[0] = filteredBuffer[writeIndex];
                    peakMin[0] = filteredBuffer[writeIndex];
                    peakEnv[0] = envelopeBuffer[writeIndex];
                    averageCounter++;
                    // Every fifth block, the current bufferMax enters a 20-entry history whose
                    // mean is averageValue.
                    if (averageCounter > 4) {
                        averageCounter = 0;
                        averageSum += bufferMax;
                        averageSum -= averageHistory[19];
                        for (int l = 19; l > 0; l--) {
                            averageHistory[l] = averageHistory[l - 1];
                        }
                        averageHistory[0] = bufferMax;
                        averageCount++;
                        if (averageCount > 20) {
                            averageCount = 20;
                        }
                        averageValue = averageSum / averageCount;
                    }
                    averageRatio = averageValue / bufferMax;
                    threshold = mode == Mode.ADULT_MODE ? 8.0F : 7.0F;
                    if (averageRatio > threshold) {
                        highCounter++;
                        if (highCounter > 20) {
                            highCounter = 20;
                        }
                        // In state 1 a single high ratio is tolerated; a second one in a row
                        // resets stableCount.
                        if (state != 1 || highCounter > 2) {
                            stableCount = 0;
                        }
                    } else {
                        highCounter = 0;
                    }
                    // A weak block is an envelope peak under 1.4 times the running mean or under
                    // 11 above it; in state 1 up to three weak blocks in a row are tolerated.
                    if (peakRatio < 1.4D || peakDiff < 11.0F) {
                        peakCounter++;
                        if (peakCounter > 10.0F) {
                            peakCounter = 10.0F;
                        }
                        if (state != 1 || peakCounter > 3.0F) {
                            stableCount = 0;
                        }
                        lowRatioCount = 0;
                    } else {
                        peakCounter = 0.0F;
                        // In state 0, a ratio from 1.4 to 1.7 resets stableCount until eight such
                        // blocks occur in a row.
                        if (peakRatio < 1.7D) {
                            lowRatioCount++;
                            if (lowRatioCount > 10) {
                                lowRatioCount = 10;
                            }
                            if (state == 0 && lowRatioCount < 8) {
                                stableCount = 0;
                            }
                        }
                    }
                    stableCount++;
                    if (stableCount > 5) {
                        state = 1;
                    } else {
                        state = 0;
                    }
                    if (stableCount > 12) {
                        stableCount = 12;
                    }
                    // Thirteen consecutive state-0 blocks call clear(), and every further one does
                    // too while idleCount stays at 12.
                    if (state == 0) {
                        idleCount++;
                        if (idleCount > 12) {
                            idleCount = 12;
                            clear();
                        }
                    } else {
                        idleCount = 0;
                    }
                    if (sampleCount >= 3528) {
                        bufferReady = true;
                        triggerIndex = writeIndex;
                    }
                }
                // valid needs state 1 and at least 1764 kept samples; the very first kept sample
                // also calls clear().
                if (state == 0) {
                    valid = false;
                } else if (sampleCount >= 1764) {
                    valid = true;
                } else {
                    if (sampleCount == 1) {
                        clear();
                    }
                    valid = false;
                }
                writeIndex++;
                if (writeIndex == ringBuffer.length) {
                    writeIndex = 0;
                }
            }
            decimateCounter++;
            if (decimateCounter == 50) {
                decimateCounter = 0;
            }
        }
        // bufferReady is a flag and triggerIndex is overwritten, so when one chunk crosses several
        // block boundaries only the last is correlated, using the valid value left by the last
        // kept sample.
        if (bufferReady) {
            bufferReady = false;
            if (valid) {
                corrFunction(filteredBuffer, correlation, triggerIndex);
                max_in_buf(correlation);
                // corr_buf_com must run before corrFhrcal, because it reads the previous candidate
                // that corrFhrcal overwrites.
                corr_buf_com(smoothedCorr, correlation);
                corrFhrcal(smoothedCorr, correlation);
            } else {
                candidate = 0;
            }
            if (candidate > 10) {
                invalidCount = 0;
                validCount++;
                if (validCount > 10) {
                    validCount = 10;
                }
            } else {
                invalidCount++;
                // The eleventh consecutive failure and every one after it calls clear(); from the
                // fourth failure on, validCount is held at 0.
                if (invalidCount > 10) {
                    invalidCount = 10;
                    clear();
                }
                if (invalidCount > 3) {
                    validCount = 0;
                }
            }
            addFhr(candidate);
        }
    }

    /**
     * Resets the state machine, outputs and short-term averages. It leaves the ring buffers,
     * filter states, correlation arrays, peak histories, long-term block means, sumLong and the
     * saved run history intact.
     */
    public void clear() {
        state = 0;
        validFhr = 0;
        averageFhr = 0;
        fhrValue = 0;
        validCount = 0;
        lastMax = 0;
        consecCount = 0;
        sumRecent = 0;
        recentAverage = 0;
        averageValue = 0.0F;
        averageCount = 0;
        averageRatio = 0.0F;
        averageSum = 0.0F;
        averageCounter = 0;
        highCounter = 0;

        for (int i = 0; i < 20; i++) {
            averageHistory[i] = 0.0F;
            if (i < 10) {
                recentValues[i] = 0;
                recentAdds[i] = 0;
            }
            if (i < 9) {
                countHistory[i] = 0;
                sumHistory[i] = 0L;
            }
        }
    }

    public int getAverage() {
        return averageFhr;
    }

    public int getResult() {
        return fhrValue;
    }

    /**
     * Changing mode also calls clear(), so the output restarts from 0.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        if (this.mode == Mode.ADULT_MODE) {
            FhrModeConfig fhrModeConfig = FhrModeConfig.FhrAdultConfig;
        } else if (this.mode == Mode.FETUS_MODE) {
            FhrModeConfig fhrModeConfig = FhrModeConfig.FhrFetusConfig;
        }
        clear();
    }
}
