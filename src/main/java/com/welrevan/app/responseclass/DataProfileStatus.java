/*
 * Gson maps the user status reply onto this object: code, message and status at the top, and a
 * Data object whose twelve private string fields are read through getters. Because limits arrive
 * as strings, any range check needs Integer.parseInt first. An example is checking a bid amount
 * against minimumBidAmount and maximumBidAmount. parseInt throws on null or on a value that is not
 * an integer.
 */
package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

/**
 * User status: balance, transfer switch, deposit UPI and the deposit, withdraw, bid and
 * transfer limits. All amounts are integer strings.
 */
public class DataProfileStatus {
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
         * Unlike the other reply classes here, Data's fields are private. Gson still fills them by
         * reflection, so the getters are the only way callers read them.
         */
        @SerializedName("available_points")
        private String availablePoints;
        /**
         * transfer_point is a string like the rest, so any on or off test is a string comparison
         * made by the caller.
         */
        @SerializedName("transfer_point")
        private String transferPoint;
        @SerializedName("upi_payment_id")
        private String upiPaymentId;
        @SerializedName("upi_name")
        private String upiName;
        /**
         * Limits come in maximum and minimum pairs for deposit, withdraw, bid and transfer, each
         * read separately. Comparing an amount against both halves of its pair is left to the
         * caller.
         */
        @SerializedName("maximum_deposit")
        private String maximumDeposit;
        @SerializedName("minimum_deposit")
        private String minimumDeposit;
        @SerializedName("maximum_withdraw")
        private String maximumWithdraw;
        @SerializedName("minimum_withdraw")
        private String minimumWithdraw;
        @SerializedName("maximum_bid_amount")
        private String maximumBidAmount;
        @SerializedName("minimum_bid_amount")
        private String minimumBidAmount;
        @SerializedName("maximum_transfer")
        private String maximumTransfer;
        @SerializedName("minimum_transfer")
        private String minimumTransfer;

        public String getAvailablePoints() {
            return this.availablePoints;
        }

        public String getTransferPoint() {
            return this.transferPoint;
        }

        public String getUpiPaymentId() {
            return this.upiPaymentId;
        }

        public String getUpiName() {
            return this.upiName;
        }

        public String getMaximumDeposit() {
            return this.maximumDeposit;
        }

        public String getMinimumDeposit() {
            return this.minimumDeposit;
        }

        public String getMaximumWithdraw() {
            return this.maximumWithdraw;
        }

        public String getMinimumWithdraw() {
            return this.minimumWithdraw;
        }

        public String getMaximumBidAmount() {
            return this.maximumBidAmount;
        }

        public String getMinimumBidAmount() {
            return this.minimumBidAmount;
        }

        public String getMaximumTransfer() {
            return this.maximumTransfer;
        }

        public String getMinimumTransfer() {
            return this.minimumTransfer;
        }
    }
}
