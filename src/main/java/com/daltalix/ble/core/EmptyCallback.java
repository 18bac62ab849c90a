/*
 * Callback whose success, with or without a value, and failure methods do nothing.
 */
package com.daltalix.ble.core;

class EmptyCallback implements Callback<Object> {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onSuccess(Object object) {
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
