/*
 * Generic response envelope: a status code plus a payload of type T read from JSON.
 */
package com.obmetra.shoppingguide.network.bean;

public class ResponseData<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
