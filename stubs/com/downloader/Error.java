// Stand-in for PRDownloader (com.downloader.Error): why a download failed.
package com.downloader;

/**
 * Unlike PRDownloader's Error, this stub gives no server error message or response headers.
 */
public class Error {

    private final boolean serverError;
    private final boolean connectionError;
    private final int responseCode;
    private final Throwable cause;

    Error(boolean serverError, boolean connectionError, int responseCode, Throwable cause) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.responseCode = responseCode;
        this.cause = cause;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Throwable getConnectionException() {
        return cause;
    }
}
