/*
 * Room entity stored in the qipu table; each field is a column, and rows are sorted by created for
 * paging and matched by uuid to avoid duplicate inserts.
 */
package com.evvinix.xqipu.data.qipu.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 棋谱实体类
 */
@Entity
public class Qipu {

    /**
     * Left null so SQLite assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;

    public String event;

    public String site;

    public long created;

    public String round;

    public String fen;

    public String fen2;

    public String title;

    public String uuid;

    public String moves;

    public String red;

    public String black;

    public String opening;

    public String red_team;

    public String black_team;

    public int plycount;

    public String result;

    public String type;

}
