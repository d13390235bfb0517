/*
 * Maps a wallet-history JSON response through Gson: a code, message and status envelope wraps one
 * Data object holding wallet totals, withdrawal window times and a list of Statement rows. Each
 * field is bound by its @SerializedName key, not its Java name, so a field can be renamed but the
 * key strings must match the server exactly. All values, including amounts and times, arrive as
 * Strings and are returned unparsed.
 */
package com.welrevan.app.responseclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataWalletHistory {
    @SerializedName("code")
    String code;
    /**
     * Unlike DataValue, data here is a single object rather than a list, so it must match a JSON
     * object under this key.
     */
    @SerializedName("data")
    private Data data;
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
        @SerializedName("available_points")
        private String availablePoints;
        @SerializedName("total_balance")
        private String totalBalance;
        @SerializedName("total_deposit")
        private String totalDeposit;
        @SerializedName("total_winning")
        private String totalWinning;
        /**
         * Both withdrawal times are passed through as raw strings; any comparison with the current
         * time needs the caller to parse them first.
         */
        @SerializedName("withdraw_close_time")
        private String withdrawCloseTime;
        @SerializedName("withdraw_open_time")
        private String withdrawOpenTime;
        /**
         * getStatement() returns whatever deserialisation leaves here, which can be null when the
         * key is missing, so callers should check before iterating.
         */
        @SerializedName("statement")
        private final List<DataWalletHistory.Data.Statement> statement = null;

        public String getAvailablePoints() {
            return this.availablePoints;
        }

        public List<DataWalletHistory.Data.Statement> getStatement() {
            return this.statement;
        }

        public String getTotalBalance() {
            return this.totalBalance;
        }

        public String getTotalDeposit() {
            return this.totalDeposit;
        }

        public String getTotalWinning() {
            return this.totalWinning;
        }

        public String getWithdrawCloseTime() {
            return this.withdrawCloseTime;
        }

        public String getWithdrawOpenTime() {
            return this.withdrawOpenTime;
        }

        /**
         * One wallet transaction row; flags such as can_cancel and codes such as trans_type_id
         * stay as strings, so any test on them is a string comparison, not a boolean or numeric
         * one.
         */
        public static class Statement {
            @SerializedName("balance_after")
            private String balanceAfter;
            @SerializedName("bid_number")
            private String bidNumber;
            @SerializedName("can_cancel")
            private String canCancel;
            @SerializedName("created_at")
            private String createdAt;
            @SerializedName("game_name")
            private String gameName;
            @SerializedName("id")
            private String id;
            @SerializedName("points")
            private String points;
            @SerializedName("trans_det")
            private String transDet;
            @SerializedName("trans_msg")
            private String transMsg;
            @SerializedName("trans_status")
            private String transStatus;
            @SerializedName("trans_type")
            private String transType;
            @SerializedName("trans_type_id")
            private String transTypeId;

            public String getBalanceAfter() {
                return this.balanceAfter;
            }

            public String getBidNumber() {
                return this.bidNumber;
            }

            public String getCanCancel() {
                return this.canCancel;
            }

            public String getCreatedAt() {
                return this.createdAt;
            }

            public String getGameName() {
                return this.gameName;
            }

            public String getId() {
                return this.id;
            }

            public String getPoints() {
                return this.points;
            }

            public String getTransDet() {
                return this.transDet;
            }

            public String getTransMsg() {
                return this.transMsg;
            }

            public String getTransStatus() {
                return this.transStatus;
            }

            public String getTransType() {
                return this.transType;
            }

            public String getTransTypeId() {
                return this.transTypeId;
            }
        }
    }

}
