/*
 * Called from Mp3Recorder's threads. The buffer size comes on the thread that calls
 * startRecording, while the sample blocks and the stop come on the worker.
 */
package com.daltalix.fetalheart.line;

/**
 * What Mp3Recorder hands on while it records: the read buffer size once, every block of samples
 * read, and the end of its recording thread.
 */
public interface OriginalInterface {
    void recorderThreadStop();

    void getBuffreSizeInByte(int bufferSize);

    void getBytes(short[] data);
}
