/*
 * Connects a WebView game page to native Android code: the page calls the @JavascriptInterface
 * methods, and the bridge answers by running JavaScript back in the same WebView. The constructor
 * starts a PikahceEngine process and loads its options from the "engine" preferences.
 * chessEnginePlay turns a position into UCI commands and hands the engine's best move to the
 * page's getComputerResultFromAndroid function. showSaveQipuDialog takes a Qipu as JSON, lets the
 * user fill in its details, then stores it through the local database repository or the cloud
 * repository. shutDown must be called to end the engine process.
 */
package com.evvinix.xqipu.ui.challenge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.google.gson.Gson;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.qipu.QipuRepository;
import com.evvinix.xqipu.data.qipu.db.LocalQipuRepository;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.engine.EngineListener;
import com.evvinix.xqipu.engine.PikahceEngine;
import com.evvinix.xqipu.engine.UciInfo;
import com.evvinix.xqipu.utils.ChessUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

    public class WebAppInterface {
        private Context mContext;
        private ChallengeViewModel mViewModel;
        private QipuRepository mQipuRepository;
        /**
         * Set only when the context is an Activity; while it stays null, saveQipuByLocal returns
         * without saving and without closing the dialog.
         */
        private LocalQipuRepository mLocalQipuRepository;
        private PikahceEngine pikahceEngine;
        //engine options
        private int thread = 2;
        /**
         * These defaults hold until initEngine reads the "engine" preferences, and they remain in
         * place when the context is not an Activity.
         */
        private int hash = 16;
        private int time = 1000;
        private int depth = 18;
        private boolean localFirst = false;
        private WebView mWebView;
        private LayoutInflater mInflater;
        /** Instantiate the interface and set the context */
        WebAppInterface(Context c, ChallengeViewModel viewModel, LayoutInflater inflater , WebView webView) {
            mContext = c;
            mViewModel = viewModel;
            mInflater = inflater;
            mWebView = webView;
            mQipuRepository = new QipuRepository();
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                mLocalQipuRepository = new LocalQipuRepository(activity.getApplication());
            }
            // A new engine process is started for every instance of this bridge; shutDown ends it.
            initEngine();
        }

        /** Ends the engine process; the page's fragment calls this when its view is destroyed. */
        public void shutDown() {
            pikahceEngine.shutDown();
        }

        /**
         * The process is started before the options are sent. Thread count and hash go to the
         * engine once, here. Time and depth stay in fields and are put into each go command by
         * chessEnginePlay. Preferences are read only at this point, so later changes to them reach
         * only a newly created bridge.
         */
        public void initEngine() {
            pikahceEngine = new PikahceEngine();
            pikahceEngine.startProcess();
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                SharedPreferences sharedPref =  activity.getSharedPreferences("engine", Context.MODE_PRIVATE);
                thread = sharedPref.getInt("thread", 2);
                hash = sharedPref.getInt("hash", 16);
                time = sharedPref.getInt("time", 1000);
                depth = sharedPref.getInt("depth", 18);
                localFirst = sharedPref.getBoolean("localFirst", false);
                pikahceEngine.initOptions(thread, hash, new EngineListener() {
                    @Override
                    public void notifySearchResult(String bestMove, UciInfo uciInfo) {

                    }
                });
            }

        }
        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void logMessage(String msg) {
            Log.d("WebAppInterface", msg);
        }

        /**
         * fen is a FEN position; mode is not read. The request is dropped, not queued, when the
         * engine is missing, not ready or already searching.
         */
        @JavascriptInterface
        public void chessEnginePlay(String fen, int mode){
            if (pikahceEngine != null &&  pikahceEngine.isOk() ){
                if (pikahceEngine.isRun()){
                    return;
                }
            }
            else{
                return;
            }
            int goDepth = depth;//engine go depth
            int goTime = time; //engine go time

            // Two UCI lines: "position fen <fen>" then "go depth D movetime T". With defaults that
            // is "go depth 18 movetime 1000", and the search stops at whichever limit comes first.
            String command = "position fen " + fen + "\n";
            command += "go" + " depth " + goDepth + " movetime " + goTime ;
            command+="\n";
            // The listener's wait is movetime plus 1000, so with the default time of 1000 it is
            // 2000, which is 1000 longer than the search itself may run.
            int timeout = goTime + 1000;

            // With a non-Activity context nothing is sent, because the result can only be handed
            // back through runOnUiThread.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                pikahceEngine.sendCommand(command, timeout, new EngineListener() {
                    @Override
                    public void notifySearchResult(String bestMove, UciInfo uciInfo) {
                        // JavascriptInterface methods run on a WebView background thread, and
                        // WebView methods must be called on the main thread, so the result is
                        // posted there before loadUrl.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The best move is wrapped in single quotes as a JavaScript string
                                // literal, so the page's function receives it as a string
                                // argument.
                                mWebView.loadUrl("javascript:getComputerResultFromAndroid('" + bestMove + "')");
                            }

                        });
                    }
                });
            }
        }

        @JavascriptInterface
        public void showSaveQipuDialog(String qipujson) {
            //params check
            Gson gson = new Gson();
            // Gson gives null for a null or empty string, and in that case no dialog is shown.
            Qipu qipu = gson.fromJson(qipujson, Qipu.class);
            if(qipu == null){
                return;
            }
            View saveQipuView = mInflater.inflate(R.layout.dialog_save_qipu, null);
            TextView customTitle = new TextView(this.mContext);
            customTitle.setText("保存棋谱");
            customTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            customTitle.setPadding(10, 10, 0, 10);
            customTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            //result options start
            String[] results = new String[]{"红先胜","红先和","红先负"};
            ArrayAdapter<String> resultAdapter =  new ArrayAdapter<>
                    (this.mContext, R.layout.dropdown_menu_popup_item, results);
            // textView and editTextResult below look up the same view id, so this adapter serves
            // the same field that onClick later reads the result from.
            AutoCompleteTextView textView = saveQipuView.findViewById(R.id.edit_text_result);
            textView.setAdapter(resultAdapter);
            //result options end

            EditText editTextTitle = saveQipuView.findViewById(R.id.edit_text_title);
            EditText editTextEvent = saveQipuView.findViewById(R.id.edit_text_event);
            EditText editTextRed = saveQipuView.findViewById(R.id.edit_text_red);
            EditText editTextBlack = saveQipuView.findViewById(R.id.edit_text_black);
            AutoCompleteTextView editTextResult =
                    saveQipuView.findViewById(R.id.edit_text_result);
            RadioGroup radioGroupStore = saveQipuView.findViewById(R.id.radio_group_store);
            radioGroupStore.check(R.id.radio_local);

            LocalDate date = LocalDate.now();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            // The title defaults to the event text followed by today's date in yyyy-MM-dd form,
            // and the user may overwrite it.
            editTextTitle.setText("人机挑战 " + date.format(formatter));
            editTextEvent.setText("人机挑战");
            AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
            builder.setCustomTitle(customTitle);
            builder.setView(saveQipuView);
            builder.setCancelable(false);
            // The buttons get null listeners here and real ones after show(), because getButton
            // returns the buttons only once the dialog is shown. With its own listener, the Save
            // button leaves the dialog open when the title check fails, since the dialog is closed
            // only through explicit dismiss calls.
            builder.setPositiveButton("保存", null);
            builder.setNegativeButton("取消", null);
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton( AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The form values are copied onto qipu before the title check, so they are
                    // already on the object even when an empty title is rejected.
                    String qipuTitle = editTextTitle.getText().toString();
                    String qipuEvent = editTextEvent.getText().toString();
                    String qipuRed = editTextRed.getText().toString();
                    String qipuBlack = editTextBlack.getText().toString();
                    String qipuResult = editTextResult.getText().toString();
                    qipu.title = qipuTitle;
                    qipu.event = qipuEvent;
                    qipu.red = qipuRed;
                    qipu.black = qipuBlack;
                    qipu.result = qipuResult;
                    LoginAccount lcAccount = mViewModel.getLoginAccount().getValue();
                    if(qipuTitle.isEmpty()){
                        Toast.makeText(mContext,"棋谱标题不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Any choice other than radio_local goes to the cloud path.
                    int radioButtonId = radioGroupStore.getCheckedRadioButtonId();
                    if(radioButtonId == R.id.radio_local){
                        //save local
                        saveQipuByLocal(qipu, lcAccount, dialog);
                    }
                    else{
                        saveQipuByCloud(qipu, lcAccount, dialog);
                    }

                }
            });

            dialog.getButton( AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "您取消了保存棋谱信息.", Toast.LENGTH_SHORT ).show();
                    dialog.dismiss();
                }
            });
        }

        /**
         * saveQipu returns its JSON reply directly. An "error" of "0" with a non-empty "uuid"
         * counts as success: the dialog closes and the app navigates to the qipuitem page with the
         * uuid and the record re-encoded as qipu_json. On any other error code the server's
         * "message" is shown and the dialog stays open. A missing key throws JSONException, which
         * is caught and reported with a toast.
         */
        private void saveQipuByCloud(Qipu qipu,LoginAccount lcAccount, AlertDialog dialog) {
            JSONObject jsonObject = mQipuRepository.saveQipu(qipu, lcAccount);
            try {
                if (jsonObject == null) {
                    Toast.makeText(mContext, "保存棋谱出现错误，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                String status = jsonObject.getString("error");
                if (status.equals("0")) {
                    //save ok.
                    String qipu_uuid = jsonObject.getString("uuid");
                    if (qipu_uuid != null && !qipu_uuid.isEmpty()) {
                        Toast.makeText(mContext, "保存棋谱成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        //goto qipuitem page
                        Bundle bundle = new Bundle();
                        // The uuid is stored on qipu before serializing, so the qipu_json passed
                        // to the next page carries it too.
                        qipu.uuid = qipu_uuid;
                        bundle.putString("uuid", qipu.uuid);
                        bundle.putString("qipu_json", new Gson().toJson(qipu));
                        if (mContext instanceof Activity) {
                            Activity activity = (Activity) mContext;
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_qipuitem, bundle);
                                }
                            });
                        }
                    }
                    else{
                        Toast.makeText(mContext, "保存棋谱出现错误，请重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    String statusMsg = jsonObject.getString("message");
                    Toast.makeText(mContext, "保存棋谱有误:" + statusMsg, Toast.LENGTH_SHORT).show();
                    return;
                }

            } catch (JSONException e) {
                Toast.makeText(mContext, "注册信息有误，请重试", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Copies the page's Qipu into the database entity, and fields the page does not supply are
         * set to empty strings. The dialog closes whether or not the insert returns a positive row
         * id, with a toast telling which happened.
         */
        private void saveQipuByLocal(Qipu qipu, LoginAccount lcAccount, AlertDialog dialog)
        {
            if(mLocalQipuRepository == null){

                return;
            }
            Log.d("WebAppInterface","saveQipuByLocal:123123");
            com.evvinix.xqipu.data.qipu.db.Qipu lcQipu = new com.evvinix.xqipu.data.qipu.db.Qipu();
            lcQipu.title = qipu.title;
            lcQipu.event = qipu.event;
            lcQipu.red = qipu.red;
            lcQipu.black = qipu.black;
            lcQipu.result = qipu.result;
            lcQipu.fen = qipu.fen;
            lcQipu.moves = qipu.moves;
            //notes only for qipu from cloud, init them to empty
            lcQipu.uuid = "";
            lcQipu.type = "";
            // fen2 is derived by ChessUtils from the starting fen and the move list.
            lcQipu.fen2 = ChessUtils.getFen2ByFenAndMoves(lcQipu.fen,qipu.moves);
            // Counts one ply per four characters of moves, so a 40-character string gives 10;
            // moves must not be null at this point.
            lcQipu.plycount = lcQipu.moves.length() / 4;
            lcQipu.site = "";
            lcQipu.red_team = "";
            lcQipu.round = "";
            lcQipu.black_team = "";
            lcQipu.opening = "";
            // created holds the current time in epoch milliseconds.
            lcQipu.created = System.currentTimeMillis();
            Long qipuid = mLocalQipuRepository.saveQipu(lcQipu);
            Log.d("WebAppInterface","id:" + qipuid);
            Log.d("WebAppInterface","moves:" + lcQipu.moves);
            if (qipuid > 0) {
                Toast.makeText(mContext, "保存棋谱成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
            else {
                Toast.makeText(mContext, "保存棋谱出错", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
    }
