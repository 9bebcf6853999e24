// Stand-in for the app maker's API response model: the status code and the data of one answer (Gson keys "code", "data").
package com.android.business.network.model;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
