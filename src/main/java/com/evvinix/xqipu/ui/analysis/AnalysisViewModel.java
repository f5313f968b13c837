/*
 * Holds one fixed label string as LiveData for the analysis screen and keeps no other state.
 */
package com.evvinix.xqipu.ui.analysis;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AnalysisViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public AnalysisViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是AI分析页面");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
