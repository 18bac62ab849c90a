/*
 * Callers may override either onSuccess form, since each default routes to the other.
 */
package com.daltalix.ble.core;

public interface Callback<T> {
    default void onSuccess(T result) {
        if (result != null) {
            onSuccess();
        }
    }

    default void onSuccess() {
        onSuccess(null);
    }

    void onFailure(Throwable throwable);

    Callback<Object> EMPTY = new EmptyCallback();
}
