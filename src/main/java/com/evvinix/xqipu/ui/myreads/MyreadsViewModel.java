/*
 * Holds this screen's fixed label text as LiveData; the value is set once in the constructor and
 * never changed afterwards.
 */
package com.evvinix.xqipu.ui.myreads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MyreadsViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public MyreadsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是我看过的页面");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
