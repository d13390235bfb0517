package com.welrevan.app.responseclass;

import D2.b_2;

import java.util.List;

/**
 * Unlike DataValue, data here is a single object holding totals plus a statement list.
 */
public class DataWalletHistory {
    @b_2("code")
    String code;
    @b_2("data")
    private Data data;
    @b_2("message")
    String message;
    @b_2("status")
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

    /**
     * Balances, points and the withdraw open and close times all stay as Strings; their format is
     * not checked or converted here.
     */
    public static class Data {
        @b_2("available_points")
        private String availablePoints;
        @b_2("total_balance")
        private String totalBalance;
        @b_2("total_deposit")
        private String totalDeposit;
        @b_2("total_winning")
        private String totalWinning;
        @b_2("withdraw_close_time")
        private String withdrawCloseTime;
        @b_2("withdraw_open_time")
        private String withdrawOpenTime;
        /**
         * Final and initialised to null, so nothing in this class can assign it; callers of
         * getStatement must handle null.
         */
        @b_2("statement")
        private final List<DataWalletHistory.Data.Statement> statement = null;

        public String getAvailablePoints() {
            return this.availablePoints;
        }

        /**
         * Returns the held list itself, not a copy, so changes made through it are visible here.
         */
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
         * One statement line. canCancel is a String rather than a boolean, and transType and
         * transTypeId are kept separately, so callers compare them as text.
         */
        public static class Statement {
            @b_2("balance_after")
            private String balanceAfter;
            @b_2("bid_number")
            private String bidNumber;
            @b_2("can_cancel")
            private String canCancel;
            @b_2("created_at")
            private String createdAt;
            @b_2("game_name")
            private String gameName;
            @b_2("id")
            private String id;
            @b_2("points")
            private String points;
            @b_2("trans_det")
            private String transDet;
            @b_2("trans_msg")
            private String transMsg;
            @b_2("trans_status")
            private String transStatus;
            @b_2("trans_type")
            private String transType;
            @b_2("trans_type_id")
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
