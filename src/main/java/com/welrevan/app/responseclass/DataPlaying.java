/*
 * One market bid row: a bid screen builds it with the eight-argument constructor, and Gson writes
 * the list of rows to JSON under the annotated keys. The empty constructor lets Gson build rows
 * when reading. Every value, bid points included, is a string.
 */
package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

/**
 * One market bid row, built on the bid screen and sent as part of makeoffer's bid_data.
 * Unused digit/panna fields stay null.
 */
public class DataPlaying {
    @SerializedName("game_id")
    String game_id;
    @SerializedName("game_type")
    String game_type;
    @SerializedName("session")
    String session;
    @SerializedName("open_digit")
    String open_digit;
    @SerializedName("close_digit")
    String close_digit;
    @SerializedName("open_panna")
    String open_panna;
    @SerializedName("close_panna")
    String close_panna;
    @SerializedName("bid_points")
    String bid_points;

    public DataPlaying() {
    }

    /**
     * Arguments run in field order: open_digit before close_digit, and both before the pannas.
     * Swapping two of these String arguments still compiles but sends each value under the wrong
     * key.
     */
    public DataPlaying(String game_id, String game_type, String session, String open_digit, String close_digit,
                       String open_panna, String close_panna, String bid_points) {
        this.game_id = game_id;
        this.game_type = game_type;
        this.session = session;
        this.open_digit = open_digit;
        this.close_digit = close_digit;
        this.open_panna = open_panna;
        this.close_panna = close_panna;
        this.bid_points = bid_points;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getSession() {
        return session;
    }

    public String getOpen_digit() {
        return open_digit;
    }

    public String getClose_digit() {
        return close_digit;
    }

    public String getOpen_panna() {
        return open_panna;
    }

    public String getClose_panna() {
        return close_panna;
    }

    public String getBid_points() {
        return bid_points;
    }
}
