/*
 * Keeps the settings screen's delay and background in memory; the fragment fills them from shared
 * preferences and sets them again on save. A fixed label is also exposed as LiveData.
 */
package com.evvinix.xqipu.ui.mysettings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MysettingsViewModel extends ViewModel {

    private final MutableLiveData<String> mText;
    /**
     * Starts at 2000 ms, the same default the fragment uses when no delay is stored.
     */
    private int delay = 2000;
    private String background;

    public MysettingsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是我的设置页面");

        background = "white";
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setDelay(int delay){
        this.delay = delay;
    }

    public int getDelay(){
        return this.delay;
    }

    public void setBackground(String background){
        this.background = background;
    }

    public String getBackground(){
        return this.background;
    }
}
