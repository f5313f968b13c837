/*
 * Keeps what recognition produced, title, red and black names and result, as plain fields. They
 * outlive the fragment's views for as long as the ViewModel lives. Image text requests go to
 * UserRepository. The Qipu being edited is held as LiveData from LocalQipuRepository: getQipu
 * loads it on first use, setQipu swaps in a LiveData holding an edited object, and updateQipu
 * writes the current value back.
 */
package com.evvinix.xqipu.ui.image2txt;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.evvinix.xqipu.data.qipu.db.LocalQipuRepository;
import com.evvinix.xqipu.data.qipu.db.Qipu;
import com.evvinix.xqipu.data.user.UserRepository;

import org.json.JSONObject;

public class Image2txtViewModel extends AndroidViewModel {
    private final MutableLiveData<String> mText;
    private String title, redName, blackName, result;
    private Bitmap originalImage;
    private final UserRepository userRepository;
    private LocalQipuRepository qipuRepository;
    private SavedStateHandle handle;
    private MutableLiveData<Qipu> qipu;
    public Image2txtViewModel(Application application, SavedStateHandle handle) {
        super(application);
        this.handle = handle;
        qipuRepository = new LocalQipuRepository(application);
        mText = new MutableLiveData<>();
        mText.setValue("点击下面的相册按钮，选择图片进行识别。");
        // Fields start empty, so the fragment hides its result area until a title is set.
        title = "";
        redName = "";
        blackName = "";
        result = "";
        userRepository = new UserRepository();
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setTitle(String t) {
        title = t;
    }

    public String getTitle() {
        return title;
    }

    public void setRedName(String r) {
        redName = r;
    }

    public String getRedName() {
        return redName;
    }

    public void setBlackName(String b) {
        blackName = b;
    }

    public String getBlackName() {
        return blackName;
    }

    public void setResult(String r) {
        result = r;
    }

    public String getResult() {
        return result;
    }

    public void setOriginalImage(Bitmap img) {
        originalImage = img;
    }

    public Bitmap getOriginalImage() {
        return originalImage;
    }

    public LiveData<JSONObject> makeImage2txtRequest(String imgBase64) {
        return userRepository.makeImage2txtRequest(imgBase64);
    }


    /**
     * Creates a new LiveData each time, so observers of the earlier one are not told of the
     * change.
     */
    public void setQipu(Qipu newqipu) {
        qipu = new MutableLiveData<Qipu>();
        qipu.setValue(newqipu);
    }

    /**
     * The id is used only on the first call; later calls return the cached LiveData whatever id is
     * passed.
     */
    public LiveData<Qipu> getQipu(int id) {
        if(qipu == null) {
            qipu = qipuRepository.getQipuById(id);
        }
        return qipu;
    }

    /**
     * Null until getQipu or setQipu has been called, and the value is null while the load is still
     * pending.
     */
    public Qipu getQipuObject() {
        if(qipu != null) {
            return qipu.getValue();
        }
        return null;
    }

    /**
     * Does nothing when no Qipu is held.
     */
    public void updateQipu() {
        Qipu oneQipu = getQipuObject();
        if(oneQipu != null) {
            qipuRepository.updateQipu(oneQipu);
        }
    }


}
