/*
 * Gson parses the Gali Desawar game-list reply into this object. The outer code, message and
 * status sit beside data, which holds a chart link string and the list of GaliDesawarGame rows.
 * Getters hand back fields as parsed, so getGaliDesawarGame() returns the parsed list itself, and
 * null when the key is missing.
 */
package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gali Desawar games with their times, results and whether bids are open now.
 */
public class DataDesawarList {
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
         * The chart key is spelled "disawar" while the game-list key is spelled "desawar". Each
         * annotation must keep the spelling the JSON uses, or that field stays null.
         */
        @SerializedName("gali_disawar_chart")
        String gali_disawar_chart;
        @SerializedName("gali_desawar_game")
        List<GaliDesawarGame> galiDesawarGame;

        public String getGali_disawar_chart() {
            return gali_disawar_chart;
        }

        public List<GaliDesawarGame> getGaliDesawarGame() {
            return galiDesawarGame;
        }

        /**
         * Times are "HH:mm:ss". remaining_seconds counts down to the close time while is_play.
         */
        public static class GaliDesawarGame {
            @SerializedName("id")
            String id;
            @SerializedName("name")
            String name;
            @SerializedName("game_icon")
            String gameIcon;
            @SerializedName("open_time")
            String open_time;
            @SerializedName("close_time")
            String close_time;
            @SerializedName("result_today")
            String resultToday;
            @SerializedName("old_result")
            String old_result;
            /**
             * A primitive, so a game whose reply lacks is_play reads as false rather than null.
             */
            @SerializedName("is_play")
            boolean isPlay;
            /**
             * Also a primitive, so a missing value reads as 0, the same as a countdown that has
             * run out.
             */
            @SerializedName("remaining_seconds")
            long remainingSeconds;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getGameIcon() {
                return gameIcon;
            }

            public String getOpen_time() {
                return open_time;
            }

            public String getClose_time() {
                return close_time;
            }

            public String getResultToday() {
                return resultToday;
            }

            public String getOld_result() {
                return old_result;
            }

            public boolean isPlay() {
                return isPlay;
            }

            public long getRemainingSeconds() {
                return remainingSeconds;
            }
        }
    }
}
