/*
 * Holds the connector settings as plain ints, not LiveData, so the fragment must re-render them
 * itself after any change. It also exposes one text LiveData that is set once in the constructor.
 */
package com.evvinix.xqipu.ui.connector;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ConnectorViewModel extends ViewModel {
    private final MutableLiveData<String> mText;
    /**
     * A percentage, 1 to 100 when saved by the dialog. It stays 0 until the fragment loads it.
     */
    private int scale;//识谱比例
    private int lupuDelay=2000;//识谱扫描间隔，单位毫秒，2000=2秒
    /**
     * In milliseconds, like lupuDelay. It is shown in seconds.
     */
    private int connectorDelay=3000;//连线时间间隔，单位毫秒

    public ConnectorViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("连线功能开发中。");
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
    public int getScale() {
        return scale;
    }

    public void setLupuDelay(int lupuDelay) {
        this.lupuDelay = lupuDelay;
    }
    public int getLupuDelay() {
        return lupuDelay;
    }

    public void setConnectorDelay(int connectorDelay) {
        this.connectorDelay = connectorDelay;
    }
    public int getConnectorDelay() {
        return connectorDelay;
    }

}
