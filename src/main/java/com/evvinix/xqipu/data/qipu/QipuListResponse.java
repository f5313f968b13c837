package com.evvinix.xqipu.data.qipu;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QipuListResponse {
    private int page = 0;
    private List<Qipu> qipus = new ArrayList<>();

    public void setPage(int page) {
        this.page = page;
    }
    public int getPage() {
        return page;
    }

    public void setQipus(List<Qipu> qipus) {
        this.qipus = qipus;

        if(qipus.size()>6) {
            this.qipus.add(6, null);
        }
    }

    public List<Qipu> getQipus() {
        return qipus;
    }

    @Nullable
    public Integer getNextPageNumber(){
        // The null slot added by setQipus is not counted, so a page of 9 records ends paging.
        if(qipus.size()-Collections.frequency(qipus, null)<10) return null;
        return page+1;
    }
}
