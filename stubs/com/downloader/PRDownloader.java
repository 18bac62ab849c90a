// Stand-in for PRDownloader (com.downloader.PRDownloader): downloads a URL into a file with OkHttp
// on a background thread and reports progress and the end on the main thread.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PRDownloader {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger IDS = new AtomicInteger();

    private static OkHttpClient client = new OkHttpClient();

    private PRDownloader() {
    }

    /**
     * The context is ignored here; the library uses it when its download database is enabled.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static final class DownloadRequestBuilder {

        private final String url;
        private final String dirPath;
        private final String fileName;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, new File(dirPath, fileName));
        }
    }

    public static final class DownloadRequest {

        private final String url;
        private final File file;
        /**
         * onPause and onCancel are stored but never called, as this stub offers no pause, resume
         * or cancel, which the library does by a download's id.
         */
        private OnStartOrResumeListener onStartOrResume;
        private OnPauseListener onPause;
        private OnCancelListener onCancel;
        private OnProgressListener onProgress;

        DownloadRequest(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            onStartOrResume = listener;
            return this;
        }

        public DownloadRequest setOnPauseListener(OnPauseListener listener) {
            onPause = listener;
            return this;
        }

        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            onCancel = listener;
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            onProgress = listener;
            return this;
        }

        /** @return the download's id */
        public int start(OnDownloadListener listener) {
            // A new number on every call, unlike the library, whose id comes from the url, folder
            // and file name, so the same download gets the same id.
            int id = IDS.incrementAndGet();
            EXECUTOR.execute(() -> run(listener));
            return id;
        }

        private void run(OnDownloadListener listener) {
            if (onStartOrResume != null) {
                MAIN.post(onStartOrResume::onStartOrResume);
            }
            Request request;
            try {
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                MAIN.post(() -> listener.onError(new Error(false, true, 0, e)));
                return;
            }
            File partial = new File(file.getPath() + ".temp");
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful()) {
                    int code = response.code();
                    MAIN.post(() -> listener.onError(new Error(true, false, code, null)));
                    return;
                }
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                long total = body.contentLength();
                long done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (onProgress != null) {
                            Progress progress = new Progress(done, total);
                            MAIN.post(() -> onProgress.onProgress(progress));
                        }
                    }
                }
                if (file.exists()) {
                    file.delete();
                }
                if (!partial.renameTo(file)) {
                    throw new IOException("cannot move download to " + file);
                }
                MAIN.post(listener::onDownloadComplete);
            } catch (IOException e) {
                partial.delete();
                MAIN.post(() -> listener.onError(new Error(false, true, 0, e)));
            }
        }
    }
}
