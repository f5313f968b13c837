package com.evvinix.xqipu.data.qiping;

/**
 * 棋评: a comment on a record. Fields are filled by Gson from JSON keys with the same names.
 */
public class Qiping {

    public String id;

    /** The uuid of the commented record. */
    public String uuid;

    /** The title of the commented record. */
    public String title;

    /** The commenter's name. */
    public String name;

    public String comment;

    /** yyyy-MM-dd HH:mm */
    public String created;
}
