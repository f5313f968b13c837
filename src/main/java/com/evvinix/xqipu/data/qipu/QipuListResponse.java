package com.evvinix.xqipu.data.qipu;

import androidx.annotation.Nullable;

import java.util.ArrayList;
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
        // The size includes the null slot added by setQipus. So 9 items become 10 and request
        // another page, while 8 become 9 and end paging.
        if(qipus.size()<10) return null;
        return page+1;
    }
}
