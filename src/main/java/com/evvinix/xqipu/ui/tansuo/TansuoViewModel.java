/*
 * Holds a fixed text string as LiveData for the explore screen; it is set once in the constructor
 * and the class offers no setter.
 */
package com.evvinix.xqipu.ui.tansuo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TansuoViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public TansuoViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是探索页面");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
