package com.welrevan.app.responseclass;

import D2.b_2;

import java.util.List;

/**
 * Every value, amounts included, is held as a String, so callers parse numbers themselves. No
 * field is assigned in this class, so each getter returns null until the object is filled
 * elsewhere.
 */
public class DataValue {
    @b_2("code")
    String code;
    @b_2("data")
    List<Data> data;
    @b_2("message")
    String message;
    @b_2("status")
    String status;

    public String getCode() {
        return code;
    }

    /**
     * Returns the held list itself, not a copy.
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
        @b_2("cost_amount")
        String cost_amount;
        @b_2("earning_amount")
        String earning_amount;
        @b_2("id")
        String id;
        @b_2("name")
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
