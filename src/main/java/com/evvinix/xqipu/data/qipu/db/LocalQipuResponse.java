package com.evvinix.xqipu.data.qipu.db;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of records kept on the phone. The DAO returns at most 10 rows, so a shorter page is
 * the last one.
 */
public class LocalQipuResponse {
    private int page = 0;
    private List<Qipu> qipus = new ArrayList<>();

    public void setPage(int page) {
        this.page = page;
    }

    public void setQipus(List<Qipu> qipus) {
        this.qipus = qipus;
    }

    public List<Qipu> getQipus() {
        return qipus;
    }

    @Nullable
    public Integer getNextPageNumber() {
        if (qipus.size() < 10) return null;
        return page + 1;
    }
}
