/*
 * Checks the paging rules of three server response types without Android: when getNextPageNumber
 * gives the following page or null, and where QipuListResponse puts its null ad slot. Term lists
 * end on any page shorter than ten, record lists end on a short page, and the home list ends only
 * on an empty page.
 */
package com.evvinix.xqipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evvinix.xqipu.data.qipu.HomeQipuResponse;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.qipu.QipuListResponse;
import com.evvinix.xqipu.data.term.Term;
import com.evvinix.xqipu.data.term.TermsResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Where a paged list ends, and where the ad slot goes. */
public class PageRulesTest {

    /**
     * Copies n references to one item into a mutable ArrayList, since nCopies alone is fixed-size
     * and the record response changes the size of its list, 10 to 11 below.
     */
    private static <T> List<T> items(int n, T item) {
        return new ArrayList<>(Collections.nCopies(n, item));
    }

    @Test
    public void termPagesEndAtAShortOrEmptyPage() {
        TermsResponse full = new TermsResponse();
        full.setTerms(items(10, new Term()));
        full.setPage(2);
        // A full page of ten on page 2 points on to page 3, while nine items end the list.
        assertEquals(Integer.valueOf(3), full.getNextPageNumber());

        TermsResponse shorter = new TermsResponse();
        shorter.setTerms(items(9, new Term()));
        assertNull(shorter.getNextPageNumber());

        // An empty or "null" body.
        TermsResponse none = new TermsResponse();
        // setTerms(null) still gives an empty list, so the size can be read, and no next page.
        none.setTerms(null);
        assertEquals(0, none.getTerms().size());
        assertNull(none.getNextPageNumber());
    }

    @Test
    public void recordPagesGetTheAdSlotAtSixAndEndAfterTheLastPage() {
        QipuListResponse page = new QipuListResponse();
        page.setQipus(items(10, new Qipu()));
        page.setPage(0);
        // Ten records become eleven with null at index 6, the ad slot; five records get no slot
        // and end the list.
        assertEquals(11, page.getQipus().size());
        assertNull(page.getQipus().get(6));
        assertEquals(Integer.valueOf(1), page.getNextPageNumber());

        QipuListResponse small = new QipuListResponse();
        small.setQipus(items(5, new Qipu()));
        assertEquals(5, small.getQipus().size());
        assertNull(small.getNextPageNumber());

        HomeQipuResponse home = new HomeQipuResponse();
        home.setQipus(items(5, new Qipu()));
        home.setPage(2);
        // The home list keeps going after a short page of five and stops only when a page comes
        // back empty.
        assertEquals(Integer.valueOf(3), home.getNextPageNumber());
        HomeQipuResponse past = new HomeQipuResponse();
        past.setQipus(new ArrayList<>());
        past.setPage(3);
        assertNull(past.getNextPageNumber());
    }
}
