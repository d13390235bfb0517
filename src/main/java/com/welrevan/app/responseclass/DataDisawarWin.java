/*
 * Gson reads a history reply into this object, whose data is a list of Data rows, one per bid.
 * Every value is kept as a string. The getters only return fields, so any formatting or numeric
 * parsing of points and dates falls to the caller.
 */
package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Bid or win history for a date range (market, Starline and Desawar alike). Each row carries the
 * bid as a display string in digits, for example "45" or "123-6".
 */
public class DataDisawarWin {
    @SerializedName("code")
    String code;
    /**
     * Unlike most replies here, data is a JSON array. If the key is absent this field, and
     * getData(), is null rather than an empty list.
     */
    @SerializedName("data")
    List<Data> data;
    @SerializedName("message")
    String message;
    @SerializedName("status")
    String status;

    public String getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {
        @SerializedName("id")
        String id;
        @SerializedName("game_name")
        String game_name;
        @SerializedName("game_type")
        String game_type;
        @SerializedName("session")
        String session;
        @SerializedName("digits")
        String digits;
        @SerializedName("bid_points")
        String bid_points;
        /**
         * Points arrive as strings, so comparing or summing them needs parsing first.
         */
        @SerializedName("win_points")
        String win_points;
        @SerializedName("result_status")
        String result_status;
        @SerializedName("bid_date")
        String bid_date;

        public String getId() {
            return id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_type() {
            return game_type;
        }

        public String getSession() {
            return session;
        }

        public String getDigits() {
            return digits;
        }

        public String getBid_points() {
            return bid_points;
        }

        public String getWin_points() {
            return win_points;
        }

        public String getResult_status() {
            return result_status;
        }

        public String getBid_date() {
            return bid_date;
        }
    }
}
