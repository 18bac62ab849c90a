// Stand-in for the IM SDK's send callbacks (io.rong.imlib.IRongCallback).
package io.rong.imlib;

import android.net.Uri;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message is stored (it has its id) and is being sent. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    /** Sending a media message whose file the app uploads itself and reports through the uploader. */
    interface ISendMediaMessageCallbackWithUploader {
        void onAttached(Message message, MediaMessageUploader uploader);

        void onProgress(Message message, int progress);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);

        void onCanceled(Message message);
    }

    /** The app's upload reports here: progress, the uploaded file's address, or failure. */
    interface MediaMessageUploader {
        void update(int progress);

        void success(Uri uploadedUri);

        void error();
    }
}
