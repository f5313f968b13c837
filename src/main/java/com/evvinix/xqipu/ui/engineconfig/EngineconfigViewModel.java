/*
 * Holds the engine settings for the config screen in plain fields and exposes a fixed title text
 * as LiveData. The constructor defaults equal the SharedPreferences defaults read in
 * EngineconfigFragment, which overwrites them on each onCreateView and on every successful save.
 * The setters accept any int without range checks; the fragment's save handler does the checking.
 */
package com.evvinix.xqipu.ui.engineconfig;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class EngineconfigViewModel extends ViewModel {

    private final MutableLiveData<String> mText;
    /**
     * Plain fields, not LiveData, so no observer is told of changes; readers such as testEngine
     * fetch the values through the getters when they need them.
     */
    private int thread,hash,time,depth;//引擎参数
    private int connectorTime,connectorDepth;//(连线)引擎参数
    private boolean localFirst;//连线规则：本地优先

    public EngineconfigViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("引擎配置页面。");


        thread=2;
        hash=16;
        time=1000;
        depth=18;

        connectorTime=300;
        connectorDepth=14;
        localFirst=false;
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setThread(int _thread) {
        thread = _thread;
    }
    public int getThread() {
        return thread;
    }
    public void setHash(int _hash) {
        hash = _hash;
    }
    public int getHash() {
        return hash;
    }
    public void setTime(int _time) {
        time = _time;
    }
    public int getTime() {
        return time;
    }
    public void setDepth(int _depth) {
        depth = _depth;
    }
    public int getDepth() {
        return depth;
    }

    public void setConnectorTime(int _connectorTime) {
        connectorTime = _connectorTime;
    }
    public int getConnectorTime() {
        return connectorTime;
    }
    public void setConnectorDepth(int _connectorDepth) {
        connectorDepth = _connectorDepth;
    }
    public int getConnectorDepth() {
        return connectorDepth;
    }

    public void setLocalFirst(boolean _localFirst){
        localFirst=_localFirst;
    }
    public boolean getLocalFirst(){
        return localFirst;
    }
}
