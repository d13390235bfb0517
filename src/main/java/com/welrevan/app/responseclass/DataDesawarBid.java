/*
 * One Gali Desawar bid row: the bid screens fill it through the five-argument constructor, and
 * Gson writes it to JSON with each field under its annotated key. The empty constructor lets Gson
 * build one when reading. Every value, points included, is a string.
 */
package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

/**
 * One Gali Desawar bid row (left_digit, right_digit or jodi_digit), sent as part of
 * galiDesawarPlaceBid's bid_data.
 */
public class DataDesawarBid {
    @SerializedName("game_id")
    String game_id;
    @SerializedName("game_type")
    String game_type;
    /**
     * Which digit fields are set depends on the game type. A default Gson instance leaves null
     * fields out of the JSON it writes.
     */
    @SerializedName("left_digit")
    String left_digit;
    @SerializedName("right_digit")
    String right_digit;
    @SerializedName("bid_points")
    String bid_points;

    public DataDesawarBid() {
    }

    public DataDesawarBid(String game_id, String game_type, String left_digit, String right_digit, String bid_points) {
        this.game_id = game_id;
        this.game_type = game_type;
        this.left_digit = left_digit;
        this.right_digit = right_digit;
        this.bid_points = bid_points;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getLeft_digit() {
        return left_digit;
    }

    public String getRight_digit() {
        return right_digit;
    }

    public String getBid_points() {
        return bid_points;
    }
}
