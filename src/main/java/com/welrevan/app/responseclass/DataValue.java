/*
 * Models a JSON response for Gson: a code, message and status envelope around a list of Data
 * entries, each with an id, a name and cost and earning amounts. Every value stays a String, so
 * callers parse numbers themselves.
 */
package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataValue {
    @SerializedName("code")
    String code;
    @SerializedName("data")
    List<Data> data;
    @SerializedName("message")
    String message;
    @SerializedName("status")
    String status;

    public String getCode() {
        return code;
    }

    /**
     * Returns null, not an empty list, when the JSON has no data key, since Gson then leaves the
     * field unset.
     */
    public List<DataValue.Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {
        @SerializedName("cost_amount")
        String cost_amount;
        @SerializedName("earning_amount")
        String earning_amount;
        @SerializedName("id")
        String id;
        @SerializedName("name")
        String name;

        public String getCost_amount() {
            return cost_amount;
        }

        public String getEarning_amount() {
            return earning_amount;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

}
