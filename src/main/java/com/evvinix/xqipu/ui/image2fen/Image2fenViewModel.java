/*
 * Keeps the last recognition result for the fragment: the prompt text, the cropped board image and
 * its FEN string. The FEN starts as an empty string, so the fragment treats it as "no result"
 * until setFen stores one.
 */
package com.evvinix.xqipu.ui.image2fen;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class Image2fenViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    /**
     * The board crop stored together with fen, so the two always describe the same recognition.
     */
    private Bitmap originalImage;

    private String fen;

    public Image2fenViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("点击下面的相册按钮，选择图片进行识别。");
        this.fen = "";
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setFen(String fen) {
        this.fen = fen;
    }

    public String getFen() {
        return this.fen;
    }

    public void setOriginalImage(Bitmap bitmap) {
        this.originalImage = bitmap;
    }

    public Bitmap getOriginalImage() {
        return this.originalImage;
    }
}
