// Stand-in for PRDownloader (com.downloader.OnPauseListener).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
