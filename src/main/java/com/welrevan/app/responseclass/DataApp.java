/*
 * Gson maps the app settings reply onto this tree. The outer object carries the reply's code,
 * message and status, and data nests the marquee text, a ContactDetails object and a BannerImage
 * object. Each getter returns its field untouched, so any key the JSON lacks reads as null. A
 * missing data object makes getData() null, so callers must check it before reaching the nested
 * getters.
 */
package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

/**
 * App settings: marquee text, contact details and the three banner images.
 */
public class DataApp {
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
        @SerializedName("banner_marquee")
        String banner_marquee;
        @SerializedName("contact_details")
        ContactDetails contact_details;
        @SerializedName("banner_image")
        BannerImage banner_image;

        public String getBanner_marquee() {
            return banner_marquee;
        }

        public ContactDetails getContact_details() {
            return contact_details;
        }

        public BannerImage getBanner_image() {
            return banner_image;
        }

        public static class ContactDetails {
            @SerializedName("mobile_no_1")
            String mobile_no_1;
            @SerializedName("whatsapp_no")
            String whatsapp_no;
            @SerializedName("telegram_channel_link")
            String telegram_channel_link;
            @SerializedName("email_1")
            String email_1;

            public String getMobile_no_1() {
                return mobile_no_1;
            }

            public String getWhatsapp_no() {
                return whatsapp_no;
            }

            public String getTelegram_channel_link() {
                return telegram_channel_link;
            }

            public String getEmail_1() {
                return email_1;
            }
        }

        /**
         * The three images are separate keys rather than a list, so a fourth banner needs a new
         * field and getter.
         */
        public static class BannerImage {
            @SerializedName("banner_img_1")
            String banner_img_1;
            @SerializedName("banner_img_2")
            String banner_img_2;
            @SerializedName("banner_img_3")
            String banner_img_3;

            public String getBanner_img_1() {
                return banner_img_1;
            }

            public String getBanner_img_2() {
                return banner_img_2;
            }

            public String getBanner_img_3() {
                return banner_img_3;
            }
        }
    }
}
