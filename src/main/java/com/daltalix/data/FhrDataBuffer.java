/*
 * Synchronized ring queue holding up to 1024 FhrData references. When the queue is full, add
 * overwrites the oldest entry; get removes entries from the front.
 */
package com.daltalix.data;

public class FhrDataBuffer {
    private static final int BUFFER_LEN = 1024;
    FhrData[] buffer = new FhrData[BUFFER_LEN];
    int inIndex = 0;
    int outIndex = 0;

    int count =0;

    public FhrDataBuffer () {

    }

    public synchronized void add(FhrData data) {
        buffer[inIndex] = data;

        ++count;
        ++inIndex;
        if (inIndex >= BUFFER_LEN) {
            inIndex = inIndex % BUFFER_LEN;
        }

        // Once count exceeds BUFFER_LEN, each add also advances outIndex past the overwritten
        // slot; count itself stays at BUFFER_LEN.
        if (count > BUFFER_LEN) {
            count = BUFFER_LEN;
            ++outIndex;
            outIndex = outIndex % BUFFER_LEN;
        }
    }

    /**
     * Not synchronized as a whole, so adds from another thread can fall between elements. A null
     * array throws.
     */
    public void add(FhrData[] data) {
        for(int i=0; i<data.length; i++) {
            add(data[i]);
        }
    }

    /**
     * Call only when isEmpty is false. Otherwise count drops below zero and a stale or null slot
     * is returned.
     */
    public synchronized FhrData get() {
        FhrData data = buffer[outIndex];
        --count;
        ++outIndex;
        if (outIndex >= BUFFER_LEN) {
            outIndex = outIndex % BUFFER_LEN;
        }
        return data;
    }

    public synchronized void clean() {
        inIndex = 0;
        outIndex = 0;
        count = 0;
    }

    public synchronized boolean isEmpty() {
        return count == 0;
    }
}
