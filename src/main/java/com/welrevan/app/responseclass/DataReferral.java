/*
 * Response envelope for referral details: a code, status and message, and one Data object. Like
 * the other response types, it has only getters, and unset fields stay null or 0.
 */
package com.welrevan.app.responseclass;

public class DataReferral {

    private int code;
    private String status;
    private String message;
    private Data data;

    public int getCode() { return code; }
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    /**
     * Referral payload with the code, a URL, share text and the user name. total_earned and
     * commission_percent are strings too, so any arithmetic on them needs parsing first.
     */
    public static class Data {
        private String referral_code;
        private String referral_url;
        private String share_text;
        private String total_earned;
        private String commission_percent;
        private String username;

        public String getReferral_code() { return referral_code; }
        public String getReferral_url() { return referral_url; }
        public String getShare_text() { return share_text; }
        public String getTotal_earned() { return total_earned; }
        public String getCommission_percent() { return commission_percent; }
        public String getUsername() { return username; }
    }
}
