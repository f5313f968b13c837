/*
 * Holds the state of the page that shows one game record (qipu) and replays it. The record arrives
 * either through setQipu or, on the first getQipu call, from the repository by uuid.
 * getQipuObject, getMoves and the favorite, share and local-save actions all read whichever
 * LiveData is current at the time. Replay walks fenlist, one position per step, with currentStep
 * as the cursor that bindings observe and totalSteps as its upper bound. Set the login account
 * before calling favoriteQipu, shareQipu or saveQiping, because they take the session and name
 * from it and send empty strings otherwise.
 */
package com.evvinix.xqipu.ui.qipuitem;

import android.app.Application;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.evvinix.xqipu.data.qiping.Qiping;
import com.evvinix.xqipu.data.qiping.QipingRepository;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.qipu.QipuRepository;
import com.evvinix.xqipu.data.qipu.db.LocalQipuRepository;
import com.evvinix.xqipu.data.user.LoginAccount;

import java.util.List;

import org.json.JSONObject;

public class QipuitemViewModel extends AndroidViewModel {

    /**
     * setQipu replaces this with a new LiveData, so observers attached to the earlier one don't
     * see the new record.
     */
    private MutableLiveData<Qipu> qipu;

    /**
     * Cached by getMoves from the first record that has moves; later record changes do not reset
     * it.
     */
    private String moves;
    /**
     * Set by the first saveQipuToLocal that has a record, then kept for the life of the view
     * model.
     */
    private LiveData<Long> localId;

    private QipuRepository qipuRepository;

    private QipingRepository qipingRepository;

    private SavedStateHandle handle;


    private LocalQipuRepository localQipuRepository;

    private MutableLiveData<LoginAccount> loginAccount;

    private String uuid;

    private List<String> fenlist;
    /**
     * ObservableInt so that data-bound views redraw when the step changes. nextStep and
     * previousStep keep it within 0..totalSteps, but setCurrentStep accepts any value.
     */
    private ObservableInt currentStep = new ObservableInt();
    /**
     * Set independently of fenlist; getCurrentFen returns "" for steps beyond the list.
     */
    private int totalSteps = 0;

    private boolean useRed = true;

    private int delay = 2000;

    private String background;

    private MutableLiveData<List<Qiping>> qipingList;

    private String qipingComment;


    public QipuitemViewModel(Application application, SavedStateHandle handle) {
        super(application);

        this.handle = handle;
        localQipuRepository = new LocalQipuRepository(application);
        currentStep.set(0);

        qipuRepository = new QipuRepository();
        qipingRepository = new QipingRepository();
        loginAccount = new MutableLiveData<>();

        background = "white";



    }

    public void setQipu(Qipu newqipu) {
        this.qipu = new MutableLiveData<>();
        this.qipu.setValue(newqipu);
    }

    /**
     * Only the first call fetches. Later calls return the same LiveData whatever uuid they pass,
     * and nothing is fetched if setQipu ran first.
     */
    public MutableLiveData<Qipu> getQipu(String uuid) {
        if(qipu == null) {
            qipu = qipuRepository.getQipuByUuid(uuid);
        }

        return qipu;
    }

    public Qipu getQipuObject()
    {
        if(qipu != null)
        {
            return qipu.getValue();
        }
        return null;
    }


    /**
     * 设置当前的 uuid
     * @param uuid
     */
    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setTotalSteps(int totalSteps)
    {
        this.totalSteps = totalSteps;
    }

    public int getTotalSteps() {
        return this.totalSteps;
    }

    public void setCurrentStep(int currentStep)
    {
        this.currentStep.set(currentStep);
    }

    public ObservableInt getCurrentStep()
    {
        return this.currentStep;
    }

    /**
     * 设置内码的 LIST
     * @param fenlist
     */
    public void setFenlist(List<String> fenlist) {
        this.fenlist = fenlist;
    }

    public List<String> getFenlist() {
        return this.fenlist;
    }



    public void initStep()
    {
        this.currentStep.set(0);
    }

    public void nextStep()
    {
        // Stops at totalSteps; with totalSteps 10, a call at step 10 leaves it at 10.
        if(this.currentStep.get() < this.totalSteps)
        {
            this.currentStep.set(this.currentStep.get() + 1);
        }
    }

    public void previousStep()
    {
        if(this.currentStep.get() > 0)
        {
            this.currentStep.set(this.currentStep.get() - 1);
        }
    }

    public void endStep()
    {
        this.currentStep.set(this.totalSteps);
    }

    public String getCurrentFen() {

        String fen = "";
        // An out-of-range step gives an empty string; with five positions, step 5 returns ""
        // because the indexes end at 4.
        if(this.fenlist != null && this.fenlist.size() > 0 && this.fenlist.size() > this.currentStep.get())
        {
            return this.fenlist.get(this.currentStep.get());
        }
        else
        {
            return fen;
        }
    }

    public String getMoves()
    {
        // Read once from the record; returns null until a record carrying moves has arrived.
        if(moves == null && this.qipu != null)
        {
            Qipu qipu = this.qipu.getValue();
            if(qipu != null)
            {
                moves = qipu.moves;
            }

        }
        return moves;
    }

    /**
     * 获得最新的着
     * @return
     */
    public String getLastmove() {
        //a0a1
        String moves = this.getMoves();
        if(moves == null)
            return null;

        // Step n shows move n, stored at characters (n-1)*4 up to n*4, so step 3 gives
        // substring(8, 12). Step 0, or a step past the end of moves, gives null.
        if(this.currentStep.get() > 0) {
            int start = (this.currentStep.get() - 1) * 4;
            int end = start + 4;
            if(end <= moves.length()) {
                return moves.substring(start, end);
            }
        }
        return null;
    }


    /**
     * 是否使用红方展示
     */
    public void inverseBoard()
    {
        // Toggles the flag read by isUseRed, which starts as true; calling it twice restores the
        // original state.
        useRed = !useRed;
    }

    public boolean isUseRed()
    {
        return this.useRed;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getDelay()
    {
        return this.delay;
    }



    public void setBackground(String background)
    {
        this.background = background;
    }

    public String getBackground()
    {
        return this.background;
    }


    /**
     * 设置登录用户信息
     * @param loginAccount
     */
    public void setLoginAccount(LoginAccount loginAccount) {
        this.loginAccount.setValue(loginAccount);
    }

    /**
     * 获取登录用户信息
     */
    public LiveData<LoginAccount> getLoginAccount() {
        return this.loginAccount;
    }

    /**
     * 收藏当前的棋谱
     */
    public LiveData<JSONObject> favoriteQipu() {
        // With no account or record, the session and uuid stay empty strings and the request is
        // still made with those blanks.
        String drupal_session = "";

        LoginAccount loginAccount = this.loginAccount.getValue();
        if(loginAccount != null && loginAccount.drupal_session != null) {
            drupal_session = loginAccount.drupal_session;
        }

        String uuid = "";
        Qipu qipu = getQipuObject();
        if(qipu != null && qipu.uuid != null) {
            uuid = qipu.uuid;
        }


        return qipuRepository.favoriteQipu(uuid, drupal_session);
    }

    /**
     * 分享当前的棋谱
     * @return
     */
    public LiveData<JSONObject> shareQipu() {
        // Same fallbacks as favoriteQipu: a missing session or uuid is sent as an empty string.
        String drupal_session = "";

        LoginAccount loginAccount = this.loginAccount.getValue();
        if(loginAccount != null && loginAccount.drupal_session != null) {
            drupal_session = loginAccount.drupal_session;
        }

        String uuid = "";
        Qipu qipu = getQipuObject();
        if(qipu != null && qipu.uuid != null) {
            uuid = qipu.uuid;
        }


        return qipuRepository.shareQipu(uuid, drupal_session);
    }

    /**
     * 保存棋谱到本地
     */
    public LiveData<Long> saveQipuToLocal() {

        Qipu qipuObj = getQipuObject();
        // Inserts only once per view model. Later calls return the same LiveData holding the first
        // insert's id. Before a record has arrived nothing is inserted, and the LiveData returned
        // gets no value.
        if(this.localId == null && qipuObj != null) {
            // Copies the network record into the database entity field by field. type is always
            // empty, and created takes the current time in milliseconds.
            com.evvinix.xqipu.data.qipu.db.Qipu localQipu = new com.evvinix.xqipu.data.qipu.db.Qipu();
            localQipu.title = qipuObj.title;
            localQipu.event = qipuObj.event;
            localQipu.red = qipuObj.red;
            localQipu.black = qipuObj.black;
            localQipu.result = qipuObj.result;
            localQipu.fen = qipuObj.fen;
            localQipu.moves = qipuObj.moves;
            localQipu.uuid = qipuObj.uuid;
            localQipu.type = "";
            localQipu.fen2 = qipuObj.fen2;
            // plycount arrives as text. When it is missing or not a decimal integer string, it is
            // counted from the moves, 4 characters each.
            try {
                localQipu.plycount = Integer.parseInt(qipuObj.plycount);
            } catch (NumberFormatException e) {
                localQipu.plycount = qipuObj.moves.length() / 4;
            }
            localQipu.site = qipuObj.site;
            localQipu.red_team = qipuObj.red_team;
            localQipu.round = qipuObj.round;
            localQipu.black_team = qipuObj.black_team;

            localQipu.opening = qipuObj.opening;

            localQipu.created = System.currentTimeMillis();

            this.localId = localQipuRepository.insertQipu(localQipu);
        }
        // Returns a fresh empty MutableLiveData when nothing was inserted, so callers can observe
        // the result without a null check.
        return this.localId != null ? this.localId : new MutableLiveData<>();
    }

    /**
     * 获得棋谱的点评
     * @param uuid
     * @return
     */
    public MutableLiveData<List<Qiping>> getQipingList(String uuid) {
        // Like getQipu, fetches only on the first call and ignores the uuid after that.
        if(qipingList == null) {
            qipingList = qipingRepository.getQipuQiping(uuid);
        }
        return qipingList;
    }

    public void setQipingComment(String qipingComment)
    {
        this.qipingComment = qipingComment;
    }

    public String getQipingComment() {
        return this.qipingComment;
    }

    /**
     * Posts the comment for the uuid set through setUuid, not the loaded record's uuid. Without an
     * account, the username and session fall back to empty strings.
     */
    public LiveData<JSONObject> saveQiping(String comment) {
        String drupal_session = "";

        LoginAccount loginAccount = this.loginAccount.getValue();
        if(loginAccount != null && loginAccount.drupal_session != null) {
            drupal_session = loginAccount.drupal_session;
        }
        String username = "";
        if(loginAccount != null && loginAccount.name != null) {
            username = loginAccount.name;
        }

        return qipingRepository.saveQiping(comment, username, drupal_session, uuid);
    }



}
