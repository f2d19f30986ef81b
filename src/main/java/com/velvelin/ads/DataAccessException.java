package com.velvelin.ads;

/** A data call that failed: a server code, a bad answer, or a file that could not be read. */
public class DataAccessException extends Exception {

    public int code;
    public String message;

    public DataAccessException() {
    }

    public DataAccessException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
