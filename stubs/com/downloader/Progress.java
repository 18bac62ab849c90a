// Stand-in for PRDownloader (com.downloader.Progress): bytes received so far and in all.
package com.downloader;

public class Progress {

    public final long currentBytes;
    /** -1 when the server does not say. */
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
