/*
 * Gson maps the login or profile reply here: code, message and status at the top level, and a Data
 * object with the token and the user's account and payment details. Nothing is validated or
 * converted; every field is a string returned as parsed. getData() is null when the reply has no
 * data object, so check it before calling getToken().
 */
package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

/**
 * Login and profile reply: data holds the session token and the user's saved details.
 */
public class DataLogIN {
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
         * SPDPActivity sends the token it reads from AppPreferences with each bid, so this is the
         * value a caller would pass to AppPreferences.saveToken.
         */
        @SerializedName("token")
        String token;
        @SerializedName("username")
        String username;
        @SerializedName("mobile")
        String mobile;
        @SerializedName("email")
        String email;
        /**
         * Gson leaves any of these null when its key is absent, so each must be null-checked
         * before display.
         */
        @SerializedName("bank_name")
        String bank_name;
        @SerializedName("account_holder_name")
        String account_holder_name;
        @SerializedName("bank_account_no")
        String bank_account_no;
        @SerializedName("ifsc_code")
        String ifsc_code;
        @SerializedName("paytm_mobile_no")
        String paytm_mobile_no;
        @SerializedName("phonepe_mobile_no")
        String phonepe_mobile_no;
        @SerializedName("gpay_mobile_no")
        String gpay_mobile_no;

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccount_holder_name() {
            return account_holder_name;
        }

        public String getBank_account_no() {
            return bank_account_no;
        }

        public String getIfsc_code() {
            return ifsc_code;
        }

        public String getPaytm_mobile_no() {
            return paytm_mobile_no;
        }

        public String getPhonepe_mobile_no() {
            return phonepe_mobile_no;
        }

        public String getGpay_mobile_no() {
            return gpay_mobile_no;
        }
    }
}
