/*
 * Gson reads the transfer-recipient check reply here. data carries the recipient's mobile and name
 * as strings. getData() is null when the reply has no data object, so check it before showing the
 * name.
 */
package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to checking a transfer recipient; data names the recipient.
 */
public class DataVerifyTransferCoin {
    @SerializedName("code")
    String code;
    @SerializedName("data")
    Data data;
    @SerializedName("message")
    String message;
    @SerializedName("status")
    String status;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {
        /**
         * The mobile comes back beside the name, so a caller can confirm which number was matched.
         */
        @SerializedName("mobile")
        String mobile;
        @SerializedName("name")
        String name;

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }
    }
}
