/*
 * Base class whose subclasses send one request through the shared API interface.
 */
package com.zenmevo.retrofit.api;

public abstract class APICallHandler<T> {
    protected APIs apis = APIHandler.getApiInterface();
    abstract public void callAPI(APIClientResponse callback, T object);
}
