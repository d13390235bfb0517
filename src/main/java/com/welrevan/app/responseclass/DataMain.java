package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

/**
 * Plain reply with no data: code ("100" success, "505" session ended), status and message.
 */
public class DataMain {
    /**
     * The code is a string, so compare it with "100", not the number 100.
     */
    @SerializedName("code")
    String code;
    @SerializedName("message")
    String message;
    @SerializedName("status")
    String status;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
