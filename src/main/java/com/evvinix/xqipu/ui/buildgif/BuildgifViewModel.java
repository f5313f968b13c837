/*
 * Holds the inputs for building a GIF of a game record: the Qipu in LiveData, a FEN list, a step
 * count, a frame delay, title, generator, size and background. The default size is "standard", the
 * background "white" and the delay 1000. Moves are taken lazily from the current Qipu and cached,
 * and getCurrentMove cuts them into four-character moves by step number.
 */
package com.evvinix.xqipu.ui.buildgif;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.qipu.Qipu;

import java.util.List;

public class BuildgifViewModel extends ViewModel {

    private final MutableLiveData<String> mText;
    private MutableLiveData<Qipu> qipu;
    private int totalSteps = 0;
    private String moves;
    private List<String> fenlist;
    /**
     * The unit of delay is set by whoever reads it; this class only stores the number.
     */
    private int delay = 1000;
    private String title;
    private String generator;
    private String size;
    private String background;

    public BuildgifViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("这是生成gif页面");
        qipu = new MutableLiveData<>();
        size = "standard";
        background = "white";
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setQipu(Qipu qipu) {
        this.qipu.setValue(qipu);
    }

    public MutableLiveData<Qipu> getQipu() {
        return qipu;
    }

    public Qipu getQipuObject() {
        // qipu is assigned in the constructor, so this returns its current value, which is null
        // until setQipu is called.
        if (qipu != null) {
            return qipu.getValue();
        }
        return null;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setFenlist(List<String> list) {
        this.fenlist = list;
    }

    public List<String> getFenlist() {
        return this.fenlist;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getDelay() {
        return delay;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setGenerator(String generator) {
        this.generator = generator;
    }

    public String getGenerator() {
        return generator;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground() {
        return this.background;
    }

    public String getMoves() {
        // Once moves is non-null it is cached: a later setQipu does not change what this returns.
        // While no Qipu is set it stays null and is retried on the next call.
        if (moves == null) {
            Qipu q = null;
            if (qipu != null) {
                q = qipu.getValue();
            }
            if (q != null) {
                moves = q.moves;
            }
        }
        return moves;
    }

    /**
     * step is 1-based and each move is four characters. With a 12-character moves string, step 1
     * gives chars 0–4 and step 3 gives 8–12. Step 4 needs end 16 > 12 and returns null, as does
     * any step of 0 or below.
     */
    public String getCurrentMove(int step) {
        String moves;
        if ((moves = getMoves()) != null) {
            if (step > 0) {
                int start = (step -1) * 4;
                int end = start + 4;
                if (end <= moves.length()) {
                    return moves.substring(start, end);
                }
            }
        }
        return null;
    }

}
