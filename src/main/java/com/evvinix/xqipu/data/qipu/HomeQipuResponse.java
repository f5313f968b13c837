/*
 * Holds one page of records and its page number for QipuHomePagingSource, which reads the list and
 * getNextPageNumber to build each page.
 */
package com.evvinix.xqipu.data.qipu;

import java.util.ArrayList;
import java.util.List;

public class HomeQipuResponse {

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

        // Inserts into the caller's list itself: 7 records become 8 entries with null at index 6.
        if(qipus.size()>6) {
            this.qipus.add(6, null);
        }
    }

    public List<Qipu> getQipus() {
        return qipus;
    }

    public Integer getNextPageNumber(){
        // An empty page is past the server's last one and ends the feed.
        if(qipus.isEmpty()) return null;
        return page+1;
    }
}
