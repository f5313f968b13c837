/*
 * Holds the opening term list as LiveData taken once from a new TermRepository when the view model
 * is created; getTermList returns that same LiveData on every call.
 */
package com.evvinix.xqipu.ui.opening;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.term.Term;
import com.evvinix.xqipu.data.term.TermRepository;

import java.util.List;

public class OpeningViewModel extends ViewModel {

    private TermRepository termRepository = new TermRepository();
    private LiveData<List<Term>> termList = termRepository.getOpeningList();

    public LiveData<List<Term>> getTermList() {
        return termList;
    }
}
