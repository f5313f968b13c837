/*
 * Holds the recognized FEN and the source image path for Screen2fenFragment as plain fields, set
 * from the fragment arguments and read when the result is shown or passed on, plus a LiveData with
 * fixed text that the fragment shows in a TextView.
 */
package com.evvinix.xqipu.ui.screen2fen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class Screen2fenViewModel extends ViewModel {

    private final MutableLiveData<String> mText;
    private String fen;  // 识别的fen值
    private String imagePath; // 引用一个图片路径

    public Screen2fenViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是屏幕识谱结果页面");
    }

    public LiveData<String> getText() {
        return mText;
    }

    // 设置识别结果
    public void setFen(String fen) {
        this.fen = fen;
    }

    // 获取识别结果
    public String getFen() {
        return this.fen;
    }

    // 设置路径
    public void setImagePath(String path) {
        this.imagePath = path;
    }

    // 获取路径
    public String getImagePath() {
        return this.imagePath;
    }

}
