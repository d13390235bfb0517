/*
 * One Starline bid row: the five-argument constructor fills it and Gson serializes it under the
 * annotated keys, while the empty constructor serves Gson when reading. SPDPActivity builds one
 * row per panna, with digit null and game_type taken from SPDPActivity.pannaType.
 */
package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

/**
 * One Starline bid row: a single digit or a panna, sent as part of starlinePlaceBid's bid_data.
 */
public class DataStarlineBid {
    @SerializedName("game_id")
    String game_id;
    @SerializedName("game_type")
    String game_type;
    /**
     * A row fills digit or panna according to its game type. SPDPActivity passes null here and
     * sets the panna below.
     */
    @SerializedName("digit")
    String digit;
    @SerializedName("panna")
    String panna;
    @SerializedName("bid_points")
    String bid_points;

    public DataStarlineBid() {
    }

    public DataStarlineBid(String game_id, String game_type, String digit, String panna, String bid_points) {
        this.game_id = game_id;
        this.game_type = game_type;
        this.digit = digit;
        this.panna = panna;
        this.bid_points = bid_points;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getDigit() {
        return digit;
    }

    public String getPanna() {
        return panna;
    }

    public String getBid_points() {
        return bid_points;
    }
}
