/*
 * Room queries for Qipu rows: plain insert, update and delete by primary key, a ten-row page
 * ordered newest created first, and single lookups by id or uuid that return null when nothing
 * matches.
 */
package com.evvinix.xqipu.data.qipu.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface QipuDao {

    @Insert
    public Long insert(Qipu qipu);

    @Update
    public void update(Qipu qipu);

    /**
     * 删除棋谱
     */
    @Delete
    public void delete(Qipu qipu);

    @Query("SELECT * FROM qipu ORDER BY created DESC LIMIT 10 OFFSET :offset")
    public List<Qipu> loadLatestQipus(int offset);

    /**
     * 获取指定id的棋谱
     */
    @Query("SELECT * FROM qipu WHERE id = :id LIMIT 1")
    public Qipu loadQipuById(int id);

    @Query("SELECT * FROM qipu WHERE uuid = :uuid LIMIT 1")
    public Qipu loadQipuByUuid(String uuid);
}
