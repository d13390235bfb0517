/*
 * Plain holder whose three string values are set once in the constructor and then only read. There
 * are no setters, and amount is text, not a number.
 */
package com.welrevan.app.model;

/** Winner entry: user name, game code and amount. */
public class WinnerModel {
    String username;
    String gameCode;
    String amount;

    public WinnerModel(String username, String gameCode, String amount) {
        this.username = username;
        this.gameCode = gameCode;
        this.amount   = amount;
    }

    public String getUsername() { return username; }
    public String getGameCode() { return gameCode; }
    public String getAmount()   { return amount;   }
}
