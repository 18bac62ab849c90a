// Stand-in for the IM SDK's core callbacks (io.rong.imlib.IRongCoreCallback).
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Message;

public interface IRongCoreCallback {

    abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode errorCode);
    }

    /** The messages a query found (null with an error code when it failed). */
    interface IGetMessageCallback {
        void onComplete(List<Message> messages, IRongCoreEnum.CoreErrorCode errorCode);
    }

    interface GetMessageCallback extends IGetMessageCallback {
    }
}
