/*
 * Holds the state for viewing one local game record: it loads the Qipu from the local repository
 * or takes one handed in, caches its move string, and tracks a current step that the replay
 * controls move between 0 and totalSteps. The step is used as an index into the fen list to pick
 * the board position shown, and into the move string to pick the move just played. The same record
 * can be updated or deleted locally. It can also be copied into the cloud model and uploaded with
 * the account stored earlier through setLoginAccount.
 */
package com.evvinix.xqipu.ui.localqipuitem;

import android.app.Application;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.evvinix.xqipu.data.qipu.QipuRepository;
import com.evvinix.xqipu.data.qipu.db.LocalQipuRepository;
import com.evvinix.xqipu.data.qipu.db.Qipu;
import com.evvinix.xqipu.data.user.LoginAccount;

import java.util.List;

import org.json.JSONObject;

public class LocalqipuitemViewModel extends AndroidViewModel {
    private MutableLiveData<Qipu> qipu;
    private SavedStateHandle handle;
    private LocalQipuRepository qipuRepository;
    private QipuRepository cloudQipuRepository;
    private String moves;//走棋数据，来源于qipu对象，如果qipu为null，moves也为null
    private String uuid;//云棋谱唯一标示码
    /**
     * Board positions per step. getCurrentFen reads entry currentStep, so entry 0 is the position
     * shown at step 0, before any move.
     */
    private List<String> fenlist;
    private ObservableInt currentStep = new ObservableInt();
    /**
     * Upper bound for currentStep. It stays 0 until setTotalSteps is called, so nextStep does
     * nothing before then.
     */
    private int totalSteps = 0;
    private boolean useRed = true;
    private int delay = 2000;
    private String background;//背景，默认为white
    private MutableLiveData<LoginAccount> loginAccount;


    public LocalqipuitemViewModel(Application application, SavedStateHandle handle) {
        super(application);
        this.handle = handle;
        qipuRepository = new LocalQipuRepository(application);
        currentStep.set(0);
        cloudQipuRepository = new QipuRepository();
        loginAccount = new MutableLiveData<>();
        background = "white";
    }

    /**
     * Wraps the given record in a new LiveData and replaces any earlier one. Later getQipu calls
     * then return this record whatever id they pass, and observers of the replaced LiveData get no
     * further updates.
     */
    public void setQipu(Qipu newqipu){
        qipu = new MutableLiveData<>();
        qipu.setValue(newqipu);
    }

    public LiveData<Qipu> getQipu(int qipu_id){
        // Loads only once. After the first call the same LiveData is returned, and the qipu_id of
        // later calls is not used.
        if(qipu == null){
            qipu = qipuRepository.getQipuById(qipu_id);
        }
        return qipu;
    }

    /**
     * Returns the LiveData's current value, which can still be null if the LiveData has no value
     * yet.
     */
    public Qipu getQipuObject(){
        if(qipu != null){
            return qipu.getValue();
        }else{
            return null;
        }
    }

    public void deleteQipu(){
        Qipu qipuobject = getQipuObject();
        if(qipuobject != null){
            qipuRepository.deleteQipu(qipuobject);
        }
    }

    public void updateQipu(){
        Qipu qipuobject = getQipuObject();
        if(qipuobject != null){
            qipuRepository.updateQipu(qipuobject);
        }
    }

    public void setUuid(String uuid){
        this.uuid = uuid;
    }

    public String getUuid(){
        return this.uuid;
    }

    public void setTotalSteps(int steps){
        this.totalSteps = steps;
    }

    public int getTotalSteps(){
        return this.totalSteps;
    }

    public void setCurrentStep(int step){
        this.currentStep.set(step);
    }

    public ObservableInt getCurrentStep(){
        return this.currentStep;
    }

    public void setFenlist(List<String> fenlist){
        this.fenlist = fenlist;
    }

    public List<String> getFenlist() {
        return fenlist;
    }

    public void initStep(){
        this.currentStep.set(0);
    }
    /**
     * Keeps currentStep within 0..totalSteps. With totalSteps 3, repeated calls stop at 3.
     */
    public void nextStep(){
        if(this.currentStep.get() < this.totalSteps){
            this.currentStep.set(this.currentStep.get() + 1);
        }
    }
    public void previousStep(){
        if(this.currentStep.get() > 0){
            this.currentStep.set(this.currentStep.get() - 1);
        }
    }
    public void endStep(){
        this.currentStep.set(this.totalSteps);
    }
    public String getCurrentFen(){
        if(fenlist != null && fenlist.size() > 0){
            // A step past the end of fenlist, for example step 5 with 5 entries, yields an empty
            // string instead of an exception.
            if(fenlist.size() > currentStep.get()){
                return fenlist.get(currentStep.get());
            }else{
                return "";
            }

        }else{
            return "";

        }
    }

    /**
     * 获取走棋数据，走棋数据来源于Qipu对象。
     */
    public String getMoves() {
        // The first non-null value is cached. Later changes to the record, or a later setQipu, do
        // not refresh it.
        if(moves == null){
            if(qipu != null) {
                Qipu qipuobject = qipu.getValue();
                if(qipuobject != null){
                    moves = qipuobject.moves;
                }
            }
        }
        return moves;
    }

    /**
     * 获取上一步走棋信息，当前第几步，走动数据就是第几个
     * @return 走棋信息，每步走棋数据长度定长为4；没有上一步时返回null。
     */
    public String getLastmove(){
        String cmoves = getMoves();
        if(cmoves != null){
            if(currentStep.get() > 0){
                // Move n occupies characters 4(n-1) to 4n, so step 3 takes substring(8, 12). If
                // the string is shorter than end, null is returned.
                int start = (currentStep.get() - 1) * 4;
                int end = start + 4;
                if(end <= cmoves.length()){
                    return cmoves.substring(start, end);
                }
            }
        }
        return null;
    }

    /**
     * 棋盘翻转，默认红方在下方
     */
    public void inverseBoard(){
        useRed = !useRed;
    }

    public boolean isUseRed(){
        return useRed;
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

    /**
     * 设置LoginAccount对象，新增棋谱到云端时使用
     */
    public void setLoginAccount(LoginAccount account){
        loginAccount.setValue(account);
    }

    /**
     * 返回LoginAccount对象，新增棋谱到云端时使用
     */
    public LiveData<LoginAccount> getLoginAccount(){
        return this.loginAccount;
    }

    /**
     * 上传当前本地棋谱到云端，如果棋谱已经上传过，则不再进行上传。
     */
    public LiveData<JSONObject> uploadQipu(){
        LoginAccount account = loginAccount.getValue();
        Qipu qipu = getQipuObject();
        MutableLiveData<JSONObject> result = null;
        // A record that already has a uuid gets null back instead of LiveData, so callers must
        // check the result. The account passed on is whatever setLoginAccount stored last.
        if (qipu.uuid == null || qipu.uuid.isEmpty()){
            //本地棋谱如果有uuid,说明来源为云端，是不用上传的，上传后才能获得uuid.没有uuid就是本地的，新增上传
            com.evvinix.xqipu.data.qipu.Qipu data = new com.evvinix.xqipu.data.qipu.Qipu();
            data.title = qipu.title;
            data.event = qipu.event;
            data.red = qipu.red;
            data.black = qipu.black;
            data.result = qipu.result;
            data.fen = qipu.fen;
            data.moves = qipu.moves;
            data.type = qipu.type;
            data.site = qipu.site;
            data.red_team = qipu.red_team;
            data.round = qipu.round;
            data.black_team = qipu.black_team;
            data.opening = qipu.opening;
            result = cloudQipuRepository.saveQipuLiveData(data, account);
        }
        return result;
    }

}
