package com.evvinix.xqipu.data.player;

/**
 * 棋手. Fields are filled by Gson from JSON keys with the same names.
 */
public class Player {

    public String nid;

    /** The player's name. */
    public String title;

    /** The player's rank, e.g. 特级大师. */
    public String title_name;

    public String img_url;
}
