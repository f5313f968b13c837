/*
 * Holds the profile screen's fixed label text as LiveData; the value is set once in the
 * constructor and never changed afterwards.
 */
package com.evvinix.xqipu.ui.myprofile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MyprofileViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public MyprofileViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是我的资料页面");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
