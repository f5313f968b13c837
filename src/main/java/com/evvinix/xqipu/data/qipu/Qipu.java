/*
 * A plain record of public String fields with no logic; any field not filled in stays null, so
 * code reading them must handle that.
 */
package com.evvinix.xqipu.data.qipu;

public class Qipu{

    public String uuid;
    public String title;
    public String type;
    public String event;
    public String round;
    public String result;
    public String plycount;
    public String red;
    public String black;
    public String red_team;
    public String black_team;
    public String site;
    public String opening;
    public String moves;
    public String field_type;
    public String fen;
    public String fen2;
    public String has_png;
    public String img_url;
    public String weight;
}
