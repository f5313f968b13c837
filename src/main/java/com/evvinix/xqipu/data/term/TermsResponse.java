package com.evvinix.xqipu.data.term;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of terms. The server's pages hold 10 terms, so a shorter page is the last one.
 */
public class TermsResponse {
    private int page = 0;
    private List<Term> terms = new ArrayList<>();

    public void setPage(int page) {
        this.page = page;
    }

    public void setTerms(List<Term> terms) {
        // An empty or "null" body gives null, and Paging needs a list.
        this.terms = terms == null ? new ArrayList<>() : terms;
    }

    public List<Term> getTerms() {
        return terms;
    }

    @Nullable
    public Integer getNextPageNumber() {
        if (terms.size() < 10) return null;
        return page + 1;
    }
}
