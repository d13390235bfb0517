/*
 * Gson model of the market game list reply: top-level code, message and status strings plus a list
 * of games. Each game has an id, a name, open and close times, a result and a play flag. The
 * getters return the parsed values as they are, with no parsing of times or results.
 */
package com.welrevan.appm.appm.responseclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Market games with open and close times and results ("123-6" style, "***-*" until declared).
 */
public class DataGameList {
    @SerializedName("code")
    String code;
    /**
     * This is null when the reply has no data field. DashboardFragment checks for that before
     * copying the games.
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
        @SerializedName("name")
        String name;
        @SerializedName("open_time")
        String open_time;
        @SerializedName("close_time")
        String close_time;
        @SerializedName("result")
        String result;
        /**
         * A reply without is_play leaves this false, which handleGameClick treats as a closed game
         * and answers with a shake.
         */
        @SerializedName("is_play")
        boolean isPlay;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOpen_time() {
            return open_time;
        }

        public String getClose_time() {
            return close_time;
        }

        public String getResult() {
            return result;
        }

        public boolean isPlay() {
            return isPlay;
        }
    }
}
