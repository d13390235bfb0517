/*
 * Gson parses the Starline game-list reply into this object. Beside code, message and status, data
 * holds the chart link, a list of StarlineRate entries and a list of StarlineGame draws. The two
 * lists are independent: one holds each rate's cost and earning amounts, the other each draw's
 * time, result and play flag. Getters return the parsed lists themselves, or null when a key is
 * absent.
 */
package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Starline games, their rates and the chart link.
 */
public class DataStarlineGameList {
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
        @SerializedName("starline_chart")
        String starlineChart;
        @SerializedName("starline_rates")
        List<StarlineRate> starlineRates;
        @SerializedName("starline_game")
        List<StarlineGame> starlineGame;

        public String getStarlineChart() {
            return starlineChart;
        }

        public List<StarlineRate> getStarlineRates() {
            return starlineRates;
        }

        public List<StarlineGame> getStarlineGame() {
            return starlineGame;
        }

        public static class StarlineRate {
            @SerializedName("id")
            String id;
            @SerializedName("name")
            String name;
            /**
             * Cost and earning amounts are strings as sent, so any ratio between them needs both
             * parsed first.
             */
            @SerializedName("cost_amount")
            String cost_amount;
            @SerializedName("earning_amount")
            String earning_amount;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCost_amount() {
                return cost_amount;
            }

            public String getEarning_amount() {
                return earning_amount;
            }
        }

        /**
         * One draw; result is "***-*" until declared.
         */
        public static class StarlineGame {
            @SerializedName("id")
            String id;
            @SerializedName("name")
            String name;
            /**
             * The time is a string as sent; nothing here parses it, so sorting or comparing draws
             * by time is up to the caller.
             */
            @SerializedName("time")
            String time;
            @SerializedName("result")
            String result;
            /**
             * A primitive, so a draw whose reply lacks is_play reads as false.
             */
            @SerializedName("is_play")
            boolean isPlay;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }

            public String getResult() {
                return result;
            }

            public boolean isPlay() {
                return isPlay;
            }
        }
    }
}
