/*
 * Wraps a server reply as a string code, a message and a typed result payload. Success means the
 * code is exactly "200"; a null code counts as failure rather than throwing, and emptiness means a
 * null result.
 */
package com.daltalix.common.bean;

/**
 * @Description: 基础返回数据bean
 */

public class BaseAIResponse<T> {
    public String message;
    public String code;
    public T result;


    /**
     * Accessor names differ from the fields: msg maps to message, and data maps to result.
     */
    public String getMsg() {
        return message;
    }

    public void setMsg(String msg) {
        this.message = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Code "200" means success, as for BaseResponse.
     */
    public boolean isSuccess() {
        return "200".equals(code);
    }

    public T getData() {
        return result;
    }

    public void setData(T data) {
        this.result = data;
    }

    public T getSingleItem() {
        if (result == null) {
            return null;
        }
        return result;
    }

    public boolean isEmpty() {
        return result == null;
    }
}
