/*
 * Holds one package-private name field with no constructor or accessors.
 */
package com.welrevan.app.responseclass;

public class DataPayloadAssist {
    String name;
}
