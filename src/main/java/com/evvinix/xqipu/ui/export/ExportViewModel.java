/*
 * Holds a fixed header label and one game record, and turns that record into PGN text using ICCS
 * move notation. setQipu stores the record. Each call to getQipuText rebuilds the text from it and
 * pushes the result into the same LiveData, so observers see the latest text.
 */
package com.evvinix.xqipu.ui.export;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evvinix.xqipu.data.qipu.Qipu;

public class ExportViewModel extends ViewModel {

    private final MutableLiveData<String> mText;    //  头部的主标题
    private MutableLiveData<Qipu> qipu;
    private MutableLiveData<String> mQipuText;

    public ExportViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("棋谱格式采用PGN");
        mQipuText = new MutableLiveData<>();
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setQipu(Qipu newqipu) {
        qipu = new MutableLiveData<>();
        qipu.setValue(newqipu);
    }

    public MutableLiveData<Qipu> getQipu(String uuid) {
        return qipu;
    }

    public Qipu getQipuObject() {
        return qipu != null ? qipu.getValue() : null;
    }

    /*
    生成 PGN 格式字符串
     */
    public MutableLiveData<String> getQipuText() {

        // With no record stored, the text is set to an empty string rather than left unset.
        Qipu qipu = this.qipu != null ? this.qipu.getValue() : null;

        if (qipu == null){
            mQipuText.setValue("");
            return mQipuText;
        }

        String text = "";

        text += "[Game \"Chinese Chess\"]\n";
        // Null header fields become empty tag values, so no tag prints the word null.
        text += "[Title \"" + (qipu.title != null ? qipu.title : "") + "\"]\n";
        text += "[Event \"" + (qipu.event != null ? qipu.event : "") + "\"]\n";
        text += "[Red \"" + (qipu.red != null ? qipu.red : "") + "\"]\n";
        text += "[RedTeam \"" + (qipu.red_team != null ? qipu.red_team : "") + "\"]\n";
        text += "[Black \"" + (qipu.black != null ? qipu.black : "") + "\"]\n";
        text += "[BlackTeam \"" + (qipu.black_team != null ? qipu.black_team : "") + "\"]\n";
        text += "[Opening \"" + (qipu.opening != null ? qipu.opening : "") + "\"]\n";
        text += "[Site \"" + (qipu.site != null ? qipu.site : "") + "\"]\n";
        text += "[Round \"" + (qipu.round != null ? qipu.round : "") + "\"]\n";

        String fen = qipu.fen != null ? qipu.fen : "";

        // An empty or null fen leaves out the FEN tag and is also treated as red to move below.
        if (!fen.isEmpty()) {
            text += "[FEN \"" + fen + "\"]\n";
        }

        text += "[Format \"ICCS\"]\n";

        String moves = qipu.moves != null ? qipu.moves : "";

        // Each move is four characters, so integer division drops any trailing partial move; for
        // example, 10 characters give 2 moves.
        int totalMoves = (int) Math.floor(moves.length() / 4);

        // In a FEN the side-to-move field follows a space, so " b" means black moves first.
        boolean isRedMoveFirst = !fen.contains(" b");

        for (int i = 1; i <= totalMoves; i++) {
            String singleMove = moves.substring((i-1) * 4, i * 4).toUpperCase();   //  截取合法长度的单招走法并转大写

            // For example, "h2e2" becomes "H2E2" and then "H2-E2".
            singleMove = singleMove.substring(0, 2) + "-" + singleMove.substring(2, 4);

            // Red first: i=1 and i=2 share number 1 and i=3 starts number 2, giving lines like "1.
            // H2-E2 H9-G7".
            int stepCount = (int) (Math.floor((i-1)/2) + 1);

            if (isRedMoveFirst) {
                if ((i % 2) == 0) {
                    //  黑方着法后换行
                    text += singleMove + "\n";
                } else {
                    text += stepCount + ". " + singleMove + " ";
                }
            } else {
                if (i == 1) {
                    text += "1. ..... " + singleMove + "\n";
                } else {
                    if ((i % 2) == 0) {
                        //  红方着法前加回合号: black's opening move took line 1, so move i
                        //  starts line i/2 + 1.
                        text += (i / 2 + 1) + ". " + singleMove + " ";
                    } else {
                        //  黑方着法后换行
                        text += singleMove + "\n";
                    }
                }
            }
        }

        text += " *";  //  棋局结束符号

        mQipuText.setValue(text);

        return mQipuText;
    }

}
