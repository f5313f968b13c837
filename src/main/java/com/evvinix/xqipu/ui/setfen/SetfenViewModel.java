/*
 * Holds a fixed text string as LiveData for the position-setup screen; it is set once in the
 * constructor and the class offers no setter.
 */
package com.evvinix.xqipu.ui.setfen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SetfenViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public SetfenViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是设置局面页面");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
