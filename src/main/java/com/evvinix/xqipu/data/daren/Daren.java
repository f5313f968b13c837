package com.evvinix.xqipu.data.daren;

/**
 * 达人: a user who uploads records. Fields are filled by Gson from JSON keys with the same names;
 * all are text, as the list shows them.
 */
public class Daren {

    public String uid;

    public String name;

    /** The number of the user's records. */
    public String total;
}
