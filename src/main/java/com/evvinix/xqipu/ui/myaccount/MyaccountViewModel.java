/*
 * Holds one fixed label string, set once at construction, and exposes it as read-only LiveData for
 * MyaccountFragment to observe.
 */
package com.evvinix.xqipu.ui.myaccount;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MyaccountViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public MyaccountViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是残局页面");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
