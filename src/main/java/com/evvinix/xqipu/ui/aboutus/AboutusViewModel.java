/*
 * Holds a fixed Chinese introduction text in LiveData, set once at construction and exposed
 * read-only through getText.
 */
package com.evvinix.xqipu.ui.aboutus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AboutusViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public AboutusViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("云杉象棋谱，以中国象棋棋谱为实例，用来实践微信小程序、网站开发等的相关技术。" + "如果您有相关业务需求，可与我们联系。这是APP版本，目前还在完善中。");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
