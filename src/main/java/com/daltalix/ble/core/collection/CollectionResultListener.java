/*
 * Callback that receives each result a collection device produces.
 */
package com.daltalix.ble.core.collection;

public interface CollectionResultListener<T> {

    void onResult(T result);
}
