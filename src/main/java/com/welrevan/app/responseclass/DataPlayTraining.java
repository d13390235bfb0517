package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

/**
 * Developer-mode check reply. Code "100" is a normal user; otherwise data holds a sign-in token.
 */
public class DataPlayTraining {
    @SerializedName("code")
    String code;
    /**
     * A plain string, not an object. Read it only when code is not "100".
     */
    @SerializedName("data")
    String data;
    @SerializedName("message")
    String message;
    @SerializedName("status")
    String status;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
