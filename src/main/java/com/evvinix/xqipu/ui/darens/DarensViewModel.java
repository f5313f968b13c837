/*
 * Fetches the user list from DarenRepository once, when the view model is created, and hands the
 * same LiveData to every caller. A recreated view therefore observes it again instead of starting
 * a new fetch.
 */
package com.evvinix.xqipu.ui.darens;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.daren.Daren;
import com.evvinix.xqipu.data.daren.DarenRepository;

import java.util.List;

public class DarensViewModel extends ViewModel {

    private LiveData<List<Daren>> darenList;
    private DarenRepository darenRepository;

    public DarensViewModel() {
        darenRepository = new DarenRepository();
        darenList = darenRepository.getDarenList();
    }

    public LiveData<List<Daren>> getDarenList() {
        return darenList;
    }
}
