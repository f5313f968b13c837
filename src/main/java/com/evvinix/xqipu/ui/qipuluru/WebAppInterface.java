/*
 * Receives calls from the entry page's JavaScript and turns them into app actions: toasts, log
 * lines, navigation to the position-setting screen, and saving a finished record. The WebView
 * calls methods marked @JavascriptInterface on a background thread, which is why navigation is
 * posted to the UI thread with runOnUiThread. A save starts from the page's JSON and goes through
 * a dialog that fills in title, event, players and result. It then goes to either the on-device
 * repository or the server repository, depending on the chosen radio button. A cloud save that
 * returns a uuid ends by opening the record's detail page.
 */
package com.evvinix.xqipu.ui.qipuluru;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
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
import com.evvinix.xqipu.utils.ChessUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存棋谱界面和 Web 端对应的事件.
 */
public class WebAppInterface {
    /**
     * Expected to be the hosting Activity; navigation and local saving do nothing when it is not.
     */
    private Context mContext;
    private QipuluruViewModel mQipuluruViewModel;
    private LayoutInflater mInflater;
    private WebView mWebView;
    private QipuRepository mQipuRepository;
    /**
     * Null unless the context is an Activity; when null, saveQipuByLocal returns without saving
     * and the dialog stays open.
     */
    private LocalQipuRepository mLocalQipuRepository;

    /** 构造方法 */
    WebAppInterface(
            Context c,
            QipuluruViewModel qipuluruViewModel,
            LayoutInflater inflater,
            WebView webView) {
        mContext = c;
        mQipuluruViewModel = qipuluruViewModel;
        this.mInflater = inflater;
        this.mWebView = webView;
        this.mQipuRepository = new QipuRepository();
        if(this.mContext instanceof Activity) {
            Activity activity = (Activity) this.mContext;
            this.mLocalQipuRepository = new LocalQipuRepository(activity.getApplication());
        }
    }

    /**
     * 展示消息
     * @param toast
     */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void logMessage(String message) {
        // Lets page scripts write to logcat under the tag WebAppInterface.
        Log.d("WebAppInterface", message);
    }

    /**
     * 设置局面的对话框
     */
    @JavascriptInterface
    public void showSetfenDialog() {
        // An empty bundle: the set-position screen receives no arguments from here.
        Bundle bundle = new Bundle();

        if(this.mContext instanceof Activity) {
            final Activity act = (Activity) this.mContext;

            act.runOnUiThread (
                new Runnable() {
                    @Override
                    public void run() {
                        // The nav controller is the activity's nav host's.
                        NavController navController = Navigation.findNavController(act, R.id.nav_host_fragment_activity_main);
                        navController.navigate(R.id.navigation_setfen, bundle);
                    }
                }
            );
        }
    }

    /**
     * 弹出保存棋谱的对话框.
     */
    @JavascriptInterface
    public void showSaveQipuDialog(String qipujson) {
        // Gson returns null for an empty string, and the dialog is then skipped; malformed JSON
        // throws from fromJson instead.
        Qipu qipu = new Gson().fromJson(qipujson, Qipu.class);
        if(qipu == null) {
            return;
        }
        // Null parent, because the dialog attaches the view through setView.
        View formElementsView = mInflater.inflate(R.layout.dialog_save_qipu, null);


        TextView titleView = new TextView(mContext);
        titleView.setText("保存棋谱");
        titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleView.setPadding(10, 10, 0, 10);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        // These are suggestions only; the AutoCompleteTextView still accepts free text, which is
        // saved as typed.
        String[] results = new String[]{
                "红先胜",
                "红先和",
                "红先负",
        };

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, R.layout.dropdown_menu_popup_item, results);
        AutoCompleteTextView resultView = formElementsView.findViewById(R.id.edit_text_result);
        resultView.setAdapter(arrayAdapter);

        final EditText editTextTitle = formElementsView.findViewById(R.id.edit_text_title);
        final EditText editTextEvent = formElementsView.findViewById(R.id.edit_text_event);
        final EditText editTextRed = formElementsView.findViewById(R.id.edit_text_red);
        final EditText editTextBlack = formElementsView.findViewById(R.id.edit_text_black);
        final AutoCompleteTextView editTextResult = formElementsView.findViewById(R.id.edit_text_result);
        final RadioGroup radioGroupStore = formElementsView.findViewById(R.id.radio_group_store);
        // Local storage is preselected.
        radioGroupStore.check(R.id.radio_local);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(titleView);
        builder.setView(formElementsView);
        // Not cancelable, so the dialog closes only through the save or cancel handlers below.
        builder.setCancelable(false);
        // Null listeners here; the real ones are attached after show(), because the buttons only
        // exist once the dialog is shown.
        builder.setPositiveButton("保存", null);
        builder.setNegativeButton("取消", null);

        final AlertDialog dialog = builder.create();
        dialog.show();

        // Hacking the positive button to keep the Dialog open after clicking OK if data is not valid.
        Button saveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String title = editTextTitle.getText().toString();
                String event = editTextEvent.getText().toString();
                String red = editTextRed.getText().toString();
                String black = editTextBlack.getText().toString();
                String result = editTextResult.getText().toString();

                // The parsed record is updated on every click, including clicks rejected for an
                // empty title.
                qipu.title = title;
                qipu.event = event;
                qipu.red = red;
                qipu.black = black;
                qipu.result = result;

                LoginAccount loginAccount = mQipuluruViewModel.getLoginAccount().getValue();



                // 通过检查 标题是否为空值.
                if(title.isEmpty()) {
                    Toast.makeText(mContext, "棋谱标题不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Anything other than the local button goes to the cloud save, including no
                    // selection (-1).
                    int id = radioGroupStore.getCheckedRadioButtonId();
                    if(R.id.radio_local == id) {
                        // 保存到本地
                        saveQipuByLocal(qipu, loginAccount, dialog);
                    } else {
                        saveQipuByCloud(qipu, loginAccount, dialog);
                    }
                }
            }
        });

        // 取消保存棋谱
        Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 简单取消.
                Toast.makeText(mContext, "您取消了保存棋谱信息.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * 保存棋谱到本地
     * @param qipu
     * @param loginAccount
     * @param dialog
     */
    private void saveQipuByLocal(final Qipu qipu,
                                 LoginAccount loginAccount,
                                 final AlertDialog dialog) {
        // 尝试保存到本地.
        if(mLocalQipuRepository == null) {
            return;
        }

        Log.d("WebAppInterface", "saveQipuByLocal:123123");
        // Builds the database entity from the record as updated by the dialog. uuid and the extra
        // tags are empty because the record has not been uploaded.
        com.evvinix.xqipu.data.qipu.db.Qipu localQipu = new com.evvinix.xqipu.data.qipu.db.Qipu();

        localQipu.title = qipu.title;
        localQipu.event = qipu.event;
        localQipu.red = qipu.red;
        localQipu.black = qipu.black;
        localQipu.result = qipu.result;
        localQipu.fen = qipu.fen;
        localQipu.moves = qipu.moves;
        localQipu.uuid = "";
        localQipu.type = "";
        // ChessUtils computes the final position from the start fen and the moves.
        localQipu.fen2 = ChessUtils.getFen2ByFenAndMoves(localQipu.fen, qipu.moves);
        // Four characters per move, so 40 characters give 10 plies.
        localQipu.plycount = localQipu.moves.length() / 4;
        localQipu.site = "";
        localQipu.red_team = "";
        localQipu.round = "";
        localQipu.black_team = "";

        localQipu.opening = "";

        localQipu.created = System.currentTimeMillis();

        // The returned id decides the outcome; a positive value means a row was saved.
        Long id = mLocalQipuRepository.saveQipu(localQipu);

        Log.d("WebAppInterface", "id:" + id);
        Log.d("WebAppInterface", "moves:" + localQipu.moves);


        // The dialog closes in both branches, so a failed local save cannot be retried from it.
        if(id > 0) {
            Toast.makeText(mContext, "保存棋谱成功", Toast.LENGTH_SHORT).show();
            dialog.dismiss();


        } else {
            Toast.makeText(mContext, "保存棋谱出错", Toast.LENGTH_SHORT).show();
            dialog.dismiss();

        }

    }


    /**
     * 保存棋谱到服务器.
     * @param qipu
     * @param loginAccount
     * @param dialog
     */
    private void saveQipuByCloud(final Qipu qipu,
                                 final LoginAccount loginAccount,
                                 final AlertDialog dialog) {
        // Success needs "error" equal to "0" and a non-empty "uuid". Every other case shows a
        // toast and leaves the dialog open so the user can save again.
        JSONObject response = this.mQipuRepository.saveQipu(qipu, loginAccount);

        try {
            if (response != null) {
                // getString throws JSONException when a key is absent, which is handled by the
                // catch below.
                String error = response.getString("error");
                if(error.equals("0")) {
                    String uuid = response.getString("uuid");
                    if(uuid != null && !uuid.isEmpty()) {


                        Toast.makeText(mContext, "保存棋谱成功", Toast.LENGTH_SHORT).show();

                        dialog.dismiss();

                        // 关闭当前窗口, 打开棋谱详情窗口.
                        Bundle bundle = new Bundle();
                        // Stored on the record so that the JSON handed to the detail page carries
                        // the server uuid.
                        qipu.uuid = uuid;
                        bundle.putString("uuid", qipu.uuid);
                        bundle.putString("qipu_json", new Gson().toJson(qipu));

                        if(this.mContext instanceof Activity) {
                            final Activity act = (Activity) this.mContext;
                            act.runOnUiThread (
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        NavController navController = Navigation.findNavController(act, R.id.nav_host_fragment_activity_main);
                                        navController.navigate(R.id.navigation_qipuitem, bundle);
                                    }
                                }
                            );
                        }
                        // Skips the failure handling below; the dialog has already been dismissed.
                        return;
                    } else {
                        Toast.makeText(mContext, "保存棋谱出现错误，请重试", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    String message = response.getString("message");
                    Toast.makeText(mContext, "保存棋谱有误:" + message, Toast.LENGTH_SHORT).show();
                }
            } else {

                Toast.makeText(mContext, "保存棋谱出现错误，请重试", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // Reached when a key the code reads is missing from the response; the dialog stays
            // open.
            Toast.makeText(mContext, "注册信息有误，请重试", Toast.LENGTH_SHORT).show();
        }

    }

}
