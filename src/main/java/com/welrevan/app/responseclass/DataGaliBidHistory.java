/*
 * Response envelope for a bid-history request: a numeric code, status and message text, and a list
 * of Bid rows. It has only getters, so the values must be written into the fields directly. Any
 * key missing from the input leaves its field at the Java default, null or 0.
 */
package com.welrevan.app.responseclass;

import java.util.List;

public class DataGaliBidHistory {

    private int    code;
    private String status;
    private String message;
    /**
     * Stays null, not an empty list, when no data was supplied.
     */
    private List<Bid> data;

    public int    getCode()    { return code;    }
    public String getStatus()  { return status;  }
    public String getMessage() { return message; }
    public List<Bid> getData() { return data;    }

    /**
     * One bid row. Every value is a String, including points, digits, flags and the timestamp, so
     * callers must parse them before doing arithmetic or comparisons.
     */
    public static class Bid {
        private String id;
        private String game_id;
        private String game_name;
        private String game_type;
        private String left_digit;
        private String right_digit;
        /**
         * bid_points and win_points are kept as text, so summing them needs a parse, which fails
         * on empty or non-numeric values.
         */
        private String bid_points;
        private String win_points;
        private String result_status;
        private String can_edit;
        private String won;
        private String bidded_at;

        public String getId()            { return id;            }
        public String getGame_id()       { return game_id;       }
        public String getGame_name()     { return game_name;     }
        public String getGame_type()     { return game_type;     }
        public String getLeft_digit()    { return left_digit;    }
        public String getRight_digit()   { return right_digit;   }
        public String getBid_points()    { return bid_points;    }
        public String getWin_points()    { return win_points;    }
        public String getResult_status() { return result_status; }
        public String getCan_edit()      { return can_edit;      }
        public String getWon()           { return won;           }
        public String getBidded_at()     { return bidded_at;     }
    }
}
