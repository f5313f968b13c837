/*
 * Bridges the robots web page to native features. The page calls the @JavascriptInterface methods
 * to show toasts, log lines, open a settings dialog, ask the engine for a move and save the
 * finished game. Results go back by loading "javascript:" URLs that call page functions on the UI
 * thread. The constructor starts an engine process configured from the "engine" preferences, and
 * the owning fragment calls shutDown when its view goes away. A saved game goes either to a remote
 * repository, followed by navigation to the saved game's screen, or to a local database
 * repository.
 */
package com.evvinix.xqipu.ui.robots;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavController;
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
    private LayoutInflater mInflater;

    private RobotsViewModel mViewModel;
    private WebView mWebView;
    private QipuRepository mQipuRepository;
    private LocalQipuRepository mLocalQipuRepository;
    /**
     * These engine defaults are kept when the context is not an Activity; otherwise initEngine
     * replaces them from preferences. time is in milliseconds and sets the move time for levels 3
     * and 4 as well as the reply timeout.
     */
    private int thread = 2;
    private int hash = 16;
    private int time = 1000;
    private int depth = 18;
    private boolean localFirst = false;

    private PikahceEngine pikahceEngine;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context c, RobotsViewModel viewModel, LayoutInflater inflater, WebView myWebView) {
        mContext = c;
        mViewModel = viewModel;
        mInflater = inflater;
        mWebView = myWebView;
        mQipuRepository = new QipuRepository();
        // The local repository is built from the Activity's Application, so it stays null for any
        // other context, and saveQipuByLocal then does nothing.
        if(mContext instanceof Activity) {
            Activity activity = (Activity)mContext;
            mLocalQipuRepository = new LocalQipuRepository(activity.getApplication());
        }
        initEngine();
    }

    public void initEngine() {
        pikahceEngine = new PikahceEngine();
        // The process is started before any options are sent. initOptions, with the thread count
        // and hash size, is called only when the preferences can be read through an Activity.
        pikahceEngine.startProcess();
        if(mContext instanceof Activity) {
            Activity activity = (Activity)mContext;
            SharedPreferences sharedPreferences = activity.getSharedPreferences("engine", Context.MODE_PRIVATE);
            thread = sharedPreferences.getInt("thread", 2);
            hash = sharedPreferences.getInt("hash", 16);
            time = sharedPreferences.getInt("time", 1000);
            depth = sharedPreferences.getInt("depth", 18);
            localFirst = sharedPreferences.getBoolean("localFirst", false);
            pikahceEngine.initOptions(thread, hash, new EngineListener() {
                @Override
                public void notifySearchResult(String bestMove, UciInfo uciInfo) {
                    // 初始化成功后，不关心返回信息
                }
            });
        }
    }

    /** Ends the engine process; the page's fragment calls this when its view is destroyed. */
    public void shutDown() {
        pikahceEngine.shutDown();
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    /** 是否将死显示 */
    @JavascriptInterface
    public void showIsMate(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void logMessage(String message) {
        Log.d("WebAppInterface", message);
    }
    @JavascriptInterface
    public void showSettingsDialog(String savedLevel, String savedIsRed) {
        // The page calls this on the WebView's bridge thread; the dialog is built and shown on the
        // UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters this same method on the main looper with the same arguments, so the rest
            // of the method runs on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> showSettingsDialog(savedLevel, savedIsRed));
            return;
        }
        View dialogView = mInflater.inflate(R.layout.dialog_robots_settings, null);
        final TextView customTitle = new TextView(mContext);
        customTitle.setText("配置");
        customTitle.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        customTitle.setPadding(10, 10, 0, 10);
        customTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        final RadioGroup radioGroupLevel = dialogView.findViewById(R.id.radio_group_level);
        final RadioGroup radioGroupIsRed = dialogView.findViewById(R.id.radio_group_isRed);

        // Any level string other than "1", "2" or "4", including "3" or an unknown value, selects
        // radio_level3.
        if(savedLevel.equals("1")) {
            radioGroupLevel.check(R.id.radio_level1);
        }
        else if(savedLevel.equals("2")) {
            radioGroupLevel.check(R.id.radio_level2);
        }
        else if(savedLevel.equals("4")) {
            radioGroupLevel.check(R.id.radio_level4);
        }
        else {
            radioGroupLevel.check(R.id.radio_level3);
        }

        // Only "0" selects radio_isRed0; any other value selects radio_isRed1.
        if(savedIsRed.equals("0")) {
            radioGroupIsRed.check(R.id.radio_isRed0);
        }
        else {
            radioGroupIsRed.check(R.id.radio_isRed1);
        }

        new AlertDialog.Builder(mContext)
                .setCustomTitle(customTitle)
                .setView(dialogView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int selectedLevelId = radioGroupLevel.getCheckedRadioButtonId();
                        int selectedIsRedId = radioGroupIsRed.getCheckedRadioButtonId();
                        // The defaults mirror the preselection: level "3" unless another level is
                        // checked, and "1" unless radio_isRed1 is unchecked. For example, checking
                        // radio_level2 and radio_isRed0 sends ('2', '0').
                        String selectedLevel = "3";
                        String selectedIsRed = "1";
                        if(R.id.radio_level1 == selectedLevelId) {
                            selectedLevel = "1";
                        }
                        else if(R.id.radio_level2 == selectedLevelId) {
                            selectedLevel = "2";
                        }
                        else if(R.id.radio_level4 == selectedLevelId) {
                            selectedLevel = "4";
                        }
                        if(R.id.radio_isRed1 != selectedIsRedId) {
                            selectedIsRed = "0";
                        }
                        if (mContext instanceof Activity) {
                            String finalLevel = selectedLevel;
                            String finalIsRed = selectedIsRed;

                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both values come from the fixed digit strings above, so the
                                    // quoted JavaScript call is always well formed.
                                    mWebView.loadUrl("javascript:saveSettingsFromAndroid('" + finalLevel + "', '" + finalIsRed + "')");
                                }
                            });
                        }
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }
    @JavascriptInterface
    public void chessEnginePlay(String fen, int level) {
        // Maps the level to search limits. Level 1 gives depth 4 and 1000 ms, level 2 gives depth
        // 6 and 1000 ms, level 4 uses the saved depth and time, and any other level, 3 included,
        // gives depth 12 with the saved time.
        int limitTime = time;
        int goDepth = 12;
        if(level == 1) {
            goDepth = 4;
            limitTime = 1000;
        }
        else if(level == 2) {
            goDepth = 6;
            limitTime = 1000;
        }
        else if(level == 4) {
            goDepth = depth;
        }
        // A request that arrives while the engine is not ready, or is still searching, is dropped,
        // and the page gets no reply for it.
        if(pikahceEngine == null || !pikahceEngine.isOk() || pikahceEngine.isRun()) {
          return;
        }
        String command = "position fen " + fen + "\n";
        // For example, level 2 with fen F gives "position fen F\ngo depth 6 movetime 1000\n".
        command += "go depth " + goDepth + " movetime " + limitTime + "\n"; // UCI 引擎指令
        // The wait is the saved time plus one second whatever the level; for example, a saved time
        // of 1000 ms gives 2000 ms.
        int timeout = time + 1000;

        if (mContext instanceof Activity) {
            Activity activity = (Activity)mContext;
            // Only an Activity context can hand the result back, because the reply has to be
            // posted to its UI thread before loadUrl runs.
            pikahceEngine.sendCommand(command, timeout, new EngineListener() {
                @Override
                public void notifySearchResult(String bestMove, UciInfo uciInfo) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 当操作完成后，调用HTML页面上的JavaScript函数
                            mWebView.loadUrl("javascript:getComputerResultFromAndroid('" + bestMove + "')");
                        }
                    });
                }
            });
        }
    }
    @JavascriptInterface
    public void showSaveQipuDialog(String qipujson) {
        // Gson fills a Qipu from the page's JSON; if that yields null, no dialog is shown.
        Gson gson = new Gson();
        // 将 JSON 字符串转换回 Qipu 对象
        final Qipu qipu = gson.fromJson(qipujson, Qipu.class);
        if(qipu == null) return;
        View dialogView = mInflater.inflate(R.layout.dialog_save_qipu, null);

        final TextView customTitle = new TextView(mContext);
        customTitle.setText("保存棋谱");
        customTitle.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        customTitle.setPadding(10, 10, 0, 10);
        customTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); // 设置文字大小为20sp


        // 获取下拉列表视图
        String[] options = {"红先胜", "红先和", "红先负"};

        // The result field offers three fixed outcomes from red's side. Being an
        // AutoCompleteTextView, it still accepts typed text, which is saved as entered.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.dropdown_menu_popup_item, options);
        final AutoCompleteTextView editTextResult = dialogView.findViewById(R.id.edit_text_result);
        editTextResult.setAdapter(adapter);

        // 初始化界面上的控件
        final EditText editTextTitle = dialogView.findViewById(R.id.edit_text_title);
        final EditText editTextEvent = dialogView.findViewById(R.id.edit_text_event);
        final EditText editTextRed = dialogView.findViewById(R.id.edit_text_red);
        final EditText editTextBlack = dialogView.findViewById(R.id.edit_text_black);
        final RadioGroup radioGroupStore = dialogView.findViewById(R.id.radio_group_store);
        radioGroupStore.check(R.id.radio_local); // 默认选择本地存储

        // 设置默认值
        editTextTitle.setText("人机对战 " + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        editTextEvent.setText("人机对战");
        // Player names from the page are filled in only when present, so a null name leaves its
        // field empty.
        if(qipu.red != null) {
            editTextRed.setText(qipu.red);
        }
        if(qipu.black != null) {
            editTextBlack.setText(qipu.black);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(customTitle);
        builder.setView(dialogView);
        // Back presses and outside touches cannot close the dialog; only the two buttons do.
        builder.setCancelable(false);
        // The buttons get null listeners here and their real listeners after show, because
        // getButton returns them only once the dialog is shown. A listener set that way does not
        // dismiss the dialog by itself, so an empty title keeps it open.
        builder.setPositiveButton("保存", null);
        builder.setNegativeButton("取消", null);

        final AlertDialog dialog = builder.create();
        dialog.show();
        Button saveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = editTextTitle.getText().toString();
                String event = editTextEvent.getText().toString();
                String red = editTextRed.getText().toString();
                String black = editTextBlack.getText().toString();
                String red_result = editTextResult.getText().toString();
                // The edited values are written into qipu before validation, so a rejected attempt
                // leaves them there until the next press overwrites them.
                qipu.title = title;
                qipu.event = event;
                qipu.red = red;
                qipu.black = black;
                qipu.result = red_result;

                // This may be null if the fragment never set an account, and it is passed on as is
                // to both save paths.
                LoginAccount loginAccount = mViewModel.getLoginAccount().getValue();

                // 检查输入是否完整，例如标题不能为空
                if (title.isEmpty()) {
                    Toast.makeText(mContext, "棋谱标题不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                int selectedId = radioGroupStore.getCheckedRadioButtonId();
                // Any store choice other than radio_local, including no choice, goes to the cloud.
                if (R.id.radio_local == selectedId) {
                    saveQipuByLocal(qipu, loginAccount, dialog);
                } else {
                    saveQipuByCloud(qipu, loginAccount, dialog);
                }
            }
        });
        Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "您取消了保存棋谱信息.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

        });
    }

    /**
     * Reads the remote repository's JSON reply. Null means failure; error "0" with a non-empty
     * uuid means success; any other error shows the reply's message. getString throws for a
     * missing key, and that exception lands in the catch, which shows a generic toast.
     */
    private void saveQipuByCloud(Qipu qipu, LoginAccount loginAccount, AlertDialog dialog) {
        // 将Qipu对象保存到云端
        JSONObject result = mQipuRepository.saveQipu(qipu, loginAccount);
        try {

            if(result == null) {
                Toast.makeText(mContext, "保存棋谱出现错误，请重试", Toast.LENGTH_SHORT).show();
            }
            else if(result.getString("error").equals("0")) {
                String uuid = result.getString("uuid");
                if(uuid == null || uuid.isEmpty()) {
                    Toast.makeText(mContext, "保存棋谱出现错误，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(mContext, "保存棋谱成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                Bundle bundle = new Bundle();
                // The uuid is set on qipu before it is serialized, so the JSON handed to the item
                // screen carries the server's id alongside the separate "uuid" argument.
                qipu.uuid = uuid;
                bundle.putString("uuid", qipu.uuid);
                String qipujson = new Gson().toJson(qipu);
                bundle.putString("qipu_json", qipujson);
                if(mContext instanceof Activity) {
                    final Activity activity = (Activity)mContext;
                    // Navigation is posted to the UI thread and goes through the activity's main
                    // nav host.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 使用给定的navController来导航到指定的fragment
                            NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
                            navController.navigate(R.id.navigation_qipuitem, bundle);
                        }
                    });
                }
            }
            else {
                String message = result.getString("message");
                Toast.makeText(mContext, "保存棋谱有误:" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(mContext, "注册信息有误，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveQipuByLocal(Qipu qipu, LoginAccount loginAccount, AlertDialog dialog) {
        // With no local repository, the method returns and the dialog stays open.
        if(this.mLocalQipuRepository == null) return;
        Log.d("WebAppInterface", "saveQipuByLocal:123123");
        com.evvinix.xqipu.data.qipu.db.Qipu myLocalQipu = new com.evvinix.xqipu.data.qipu.db.Qipu();
        myLocalQipu.title = qipu.title;
        myLocalQipu.event = qipu.event;
        myLocalQipu.red = qipu.red;
        myLocalQipu.black = qipu.black;
        myLocalQipu.result = qipu.result;
        myLocalQipu.fen = qipu.fen;
        myLocalQipu.moves = qipu.moves;
        // Fields the page does not supply are stored as empty strings, not null.
        myLocalQipu.uuid = "";
        myLocalQipu.type = "";
        // fen2 is derived by ChessUtils from the start position and the move list.
        myLocalQipu.fen2 = ChessUtils.getFen2ByFenAndMoves(myLocalQipu.fen, qipu.moves);
        // Counts four characters per move; for example, a 40-character moves string gives 10
        // plies, and integer division drops any remainder.
        myLocalQipu.plycount = myLocalQipu.moves.length() / 4;
        myLocalQipu.site = "";
        myLocalQipu.red_team = "";
        myLocalQipu.round = "";
        myLocalQipu.black_team = "";
        myLocalQipu.opening = "";
        // The creation time is stored as epoch milliseconds.
        myLocalQipu.created = System.currentTimeMillis();
        Long id = this.mLocalQipuRepository.saveQipu(myLocalQipu);
        Log.d("WebAppInterface", "id:" + id);
        Log.d("WebAppInterface", "moves:" + myLocalQipu.moves);

        // Only a positive id returned by the repository counts as success. The dialog closes in
        // both cases, and only the toast differs.
        if(id > 0) {
            Toast.makeText(mContext, "保存棋谱成功", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
        else {
            Toast.makeText(mContext, "保存棋谱出错", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
