/*
 * Bridges a WebView page and native code. The page calls the @JavascriptInterface methods to show
 * toasts, write log lines, ask the engine to analyse a FEN position, and open a dialog that saves
 * a game record. Building the object starts the engine process and loads its settings from the
 * "engine" preferences. The fields thread, hash, time and depth then shape every analysis command.
 * Analysis results come back through an engine listener and are pushed into the page by calling
 * its showLocalTip function on the UI thread, while saves go to either the local database
 * repository or the cloud repository.
 */
package com.evvinix.xqipu.ui.tuiyan;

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
    private TuiyanViewModel mViewModel;
    private LayoutInflater mInflater;

    private WebView mWebView;
    private PikahceEngine pikahceEngine;
    private QipuRepository mQipuRepository;
    /**
     * Stays null unless the context is an Activity, and local saves then return without storing
     * anything.
     */
    private LocalQipuRepository mLocalQipuRepository;

    /**
     * Engine settings whose defaults stay in force for a non-Activity context and serve as
     * fallbacks for missing preference keys; time is in milliseconds and sets both the search's
     * movetime and, plus one second, the command timeout.
     */
    private int thread = 2;
    private int hash = 16;
    private int time = 1000;
    private int depth = 18;
    private boolean localFirst = false;

    WebAppInterface(Context c, TuiyanViewModel viewModel, LayoutInflater inflater, WebView webView) {
        mContext = c;
        mViewModel = viewModel;
        mInflater = inflater;
        mWebView = webView;

        mQipuRepository = new QipuRepository();
        if(mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            mLocalQipuRepository = new LocalQipuRepository(activity.getApplication());
        }

        // The engine is started here, so every later JS call finds pikahceEngine set; shutDown
        // ends this process.
        initEngine();
    }

    public void initEngine() {
        // create engine instance
        pikahceEngine = new PikahceEngine();
        pikahceEngine.startProcess();

        if(mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            SharedPreferences preferences = activity.getSharedPreferences("engine", Context.MODE_PRIVATE);
            // Preferences override the defaults only for an Activity context, and only then are
            // thread and hash sent to the engine through initOptions, whose listener ignores any
            // result.
            thread = preferences.getInt("thread",  2);
            hash = preferences.getInt("hash",  16);
            time = preferences.getInt("time",  1000);
            depth = preferences.getInt("depth", 18);
            localFirst = preferences.getBoolean("localFirst",   false);

            //设置引擎参数
            pikahceEngine.initOptions(thread, hash, new EngineListener() {
                @Override
                public void notifySearchResult(String bestMove, UciInfo uci) {
                }
            });
        }
    }

    /** Ends the engine process; the page's fragment calls this when its view is destroyed. */
    public void shutDown() {
        pikahceEngine.shutDown();
    }

    //定义JS需要调用的方法
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void logMessage(String message) {
        Log.d("WebAppInterface", message);
    }

    //调用chess engine analysis
    @JavascriptInterface
    public void chessEngineAnalysis(String fen) {
        // Drops the request when the engine is missing, not ready, or still busy with an earlier
        // search, so overlapping calls from the page are ignored rather than queued.
        if (pikahceEngine == null || !pikahceEngine.isOk() || pikahceEngine.isRun()) return;

        // Builds two newline-terminated commands; with the defaults they read "position fen <fen>"
        // and then "go depth 18 movetime 1000".
        String cmd = "position fen " + fen;
        cmd += "\n";
        cmd += "go depth " + depth + " movetime " + time;
        cmd += "\n";

        // Allows one second beyond the move time for a reply, so the default time of 1000 gives a
        // timeout of 2000.
        int timeout = time + 1000;

        // Only an Activity can post the result back to the UI thread, so for any other context no
        // command is sent at all.
        if(mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            pikahceEngine.sendCommand(cmd, timeout, new EngineListener() {
                @Override
                public void notifySearchResult(String bestMove, UciInfo uciInfo) {
                    // Nulls when the engine was busy or the position has no move: no tip.
                    if (uciInfo == null) return;
                    // Mate scores become large values so that shorter mates rank higher: a mate
                    // score of 3 becomes 30000 - 3 = 29997, and -3 becomes -(30000 + -3) = -29997.
                    int score = uciInfo.score;
                    if (uciInfo.isMate) {
                        if (score > 0) {
                            score = 30000 - score;
                        } else {
                            score = 30000 + score;
                            score = -score;
                        }
                    }

                    // Define the JSON string
                    final String json = "{" +
                            "\"moves\":[{" +
                            "\"move\":\"" + bestMove + "\"," +
                            "\"rank\":\"0\"," +
                            "\"pv\":\"" + String.join(" ", uciInfo.pv) + "\"," +
                            "\"score\":\"" + String.valueOf(score) + "\"" +
                            "}]," +
                            "\"skip\":1" +
                            "}";
                    // WebView methods must be called on the UI thread, so the JavaScript call is
                    // posted there instead of being made from the listener.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The JSON is passed as a single-quoted string argument, so
                            // showLocalTip receives text holding one move with rank 0, its
                            // principal variation joined by spaces, and the adjusted score.
                            mWebView.loadUrl("javascript:showLocalTip('" + json + "')");
                        }
                    });
                }
            });
        }
    }

    //显示保存棋谱对话框
    @JavascriptInterface
    public void showSaveQipuDialog(String qipujson) {

        Gson gson = new Gson();
        Qipu qipu = gson.fromJson(qipujson, Qipu.class);
        // Gson returns null for input such as the literal null, and then no dialog is shown.
        if(qipu == null) return;

        View dialogView = mInflater.inflate(R.layout.dialog_save_qipu, null);

        //自定义对话框标题
        TextView tv = new TextView(mContext);
        tv.setText("保存棋谱");
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tv.setPadding(10, 10, 0, 10);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        // Offers three fixed result choices, but the field stays free text, so whatever is typed
        // is saved.
        String[] items = new String[]{"红先胜", "红先和", "红先负"};
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_menu_popup_item, items);
        AutoCompleteTextView acTextView = dialogView.findViewById(R.id.edit_text_result);
        acTextView.setAdapter(arrayAdapter);

        EditText editTextTitle = dialogView.findViewById(R.id.edit_text_title);
        EditText editTextEvent = dialogView.findViewById(R.id.edit_text_event);
        EditText editTextRed = dialogView.findViewById(R.id.edit_text_red);
        EditText editTextBlack = dialogView.findViewById(R.id.edit_text_black);
        // This is the same view as acTextView, looked up again by the same id.
        AutoCompleteTextView editTextResult = dialogView.findViewById(R.id.edit_text_result);
        RadioGroup radioGroupStore = dialogView.findViewById(R.id.radio_group_store);
        radioGroupStore.check(R.id.radio_local);

        // The default title carries today's date, formatted like 2024-01-31 (year-month-day).
        final String title = "智能推演 " + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        editTextTitle.setText(title);
        editTextEvent.setText("智能推演");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(tv);
        builder.setView(dialogView).setCancelable(false);
        // The buttons get null listeners here and real ones after show(). A listener set through
        // getButton replaces the automatic dismiss, so the dialog stays open when the title is
        // empty.
        builder.setPositiveButton("保存", null);
        builder.setNegativeButton("取消", null);
        final AlertDialog dialog = builder.create();
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields at click time, so every press writes the current text into the
                // same Qipu object before saving.
                String title = editTextTitle.getText().toString();
                String event = editTextEvent.getText().toString();
                String red = editTextRed.getText().toString();
                String black = editTextBlack.getText().toString();
                String result = editTextResult.getText().toString();

                qipu.title = title;
                qipu.event = event;
                qipu.red = red;
                qipu.black = black;
                qipu.result = result;

                // The ViewModel's value can be null, and it is passed to both save paths
                // unchecked.
                LoginAccount loginUser = mViewModel.getLoginAccount().getValue();
                if(title.isEmpty()) {
                    Toast.makeText(mContext, "棋谱标题不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Any choice other than the local radio button sends the record to the cloud.
                    int radioId = radioGroupStore.getCheckedRadioButtonId();
                    if(R.id.radio_local == radioId) {
                        saveQipuByLocal(qipu, loginUser, dialog);
                    } else {
                        saveQipuByCloud(qipu, loginUser, dialog);
                    }
                }
            }
        });

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "您取消了保存棋谱信息.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    private void saveQipuByCloud(Qipu qipu, LoginAccount loginUser, AlertDialog dialog) {
        // The reply decides the outcome: a null reply or an empty uuid means failure, and an error
        // other than "0" shows the server's message.
        JSONObject response = mQipuRepository.saveQipu(qipu, loginUser);
        try {
            if (response == null) {
                Toast.makeText(mContext, "保存棋谱出现错误，请重试", Toast.LENGTH_SHORT).show();
            } else {
                // getString throws JSONException when a key is absent, which leads to the catch
                // below.
                String error = response.getString("error");
                if (error.equals("0")) {
                    String uuid = response.getString("uuid");
                    if(uuid == null || uuid.isEmpty()) {
                        Toast.makeText(mContext, "保存棋谱出现错误，请重试", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "保存棋谱成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                        Bundle bundle = new Bundle();
                        // The uuid is written back into qipu before it is serialised, so the item
                        // screen receives both the id and a full JSON copy that includes it.
                        qipu.uuid = uuid;
                        bundle.putString("uuid", qipu.uuid);
                        bundle.putString("qipu_json", new Gson().toJson(qipu));

                        if(mContext instanceof Activity) {
                            Activity activity = (Activity) mContext;
                            // Navigation is posted to the UI thread, where NavController calls
                            // have to run.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The NavController is the activity's nav host's.
                                    Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).navigate(R.id.navigation_qipuitem, bundle);
                                }
                            });
                        }
                    }
                } else {
                    String message = response.getString("message");
                    Toast.makeText(mContext, "保存棋谱有误:" + message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            Toast.makeText(mContext, "注册信息有误，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveQipuByLocal(Qipu qipu, LoginAccount loginUser, AlertDialog dialog) {
        // Without a local repository the click does nothing visible and the dialog stays open.
        if(mLocalQipuRepository == null) return;
        Log.d("WebAppInterface", "saveQipuByLocal:123123");
        com.evvinix.xqipu.data.qipu.db.Qipu localQipu = new com.evvinix.xqipu.data.qipu.db.Qipu();
        localQipu.title = qipu.title;
        localQipu.event = qipu.event;
        localQipu.red = qipu.red;
        localQipu.black = qipu.black;
        localQipu.result = qipu.result;
        localQipu.fen = qipu.fen;
        localQipu.moves = qipu.moves;

        // Fields the dialog does not collect are set to empty strings, and uuid stays empty for
        // local records.
        localQipu.uuid = "";
        localQipu.type = "";
        // fen2 is derived by ChessUtils from the starting fen and the move string.
        localQipu.fen2 = ChessUtils.getFen2ByFenAndMoves(localQipu.fen, qipu.moves);
        // Counts each move as four characters, so an 8-character moves string gives 8 / 4 = 2
        // plies.
        localQipu.plycount = localQipu.moves.length() / 4;
        localQipu.site = "";
        localQipu.red_team = "";
        localQipu.round = "";
        localQipu.black_team = "";
        localQipu.opening = "";
        // Creation time in epoch milliseconds.
        localQipu.created = System.currentTimeMillis();

        Long id = mLocalQipuRepository.saveQipu(localQipu);
        Log.d("WebAppInterface", "id:" + id);
        Log.d("WebAppInterface", "moves:" + localQipu.moves);
        // Any id above zero counts as stored; the dialog closes in both branches, so on failure
        // only the toast remains.
        if(id > 0) {
            Toast.makeText(mContext, "保存棋谱成功", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } else {
            Toast.makeText(mContext, "保存棋谱出错", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
