/*
 * Shows one locally stored game record (qipu) on a board view and lets the user step through its
 * moves, play them automatically, and act on the record. onCreateView reads the record id from the
 * arguments, loads the playback delay and background from the "system" preferences into the view
 * model, wires the buttons, and observes the record; when it arrives, the list of positions is
 * built from its start FEN and move string and handed to the view model. Each step button first
 * moves the view model's position and then calls updateFenImage, which redraws from getCurrentFen
 * and getLastmove. The options menu edits, exports, deletes or uploads the record, shares the
 * current FEN, or navigates to other screens. The timer field is shared between the auto-play
 * button and onDestroyView, which cancels it.
 */
package com.evvinix.xqipu.ui.localqipuitem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.db.Qipu;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentLocalqipuitemBinding;
import com.evvinix.xqipu.utils.ChessUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class LocalqipuitemFragment extends Fragment {
    private FragmentLocalqipuitemBinding binding;
    private LocalqipuitemViewModel qipuitemViewModel;
    /**
     * Kept from onCreateView so that showEditQipuDialog can inflate the dialog layout later,
     * outside the view-creation call.
     */
    private LayoutInflater mInflater;
    private NavController navController;
    /**
     * Non-null only while auto-play is running; the auto button decides whether to start or stop
     * by checking whether it is null.
     */
    private Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = inflater;
        // Without this call, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // invoked and this page's menu never appears.
        setHasOptionsMenu(true);

        // The provider is keyed to this fragment, so every lookup from this fragment returns the
        // same view model instance that holds the step position.
        qipuitemViewModel = new ViewModelProvider(this).get(LocalqipuitemViewModel.class);
        binding = FragmentLocalqipuitemBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Looked up from the activity's nav host and reused by the menu actions and the dialogs,
        // which navigate after the clicked view may be gone.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_activity_main);

        // This must come after qipuitemViewModel is assigned, because initLoginAccount stores the
        // account through setLoginAccount.
        initLoginAccount(); // 需要提前初始化用户信息

        // getInt returns 0 when no "id" argument was passed, and 0 is then the id requested from
        // the view model.
        int qipuid = getArguments().getInt("id"); // 从参数中获取棋谱id
        String qipuJsonString = getArguments().getString("qipu_json");
        if (qipuJsonString != null && !qipuJsonString.isEmpty()) {
        }
        // 初始化棋谱显示的速度和背景设置
        SharedPreferences sharedPref = getActivity().getSharedPreferences("system", Context.MODE_PRIVATE);
        // The same delay in milliseconds is given to the view model and used as both the first
        // delay and the period of the auto-play timer.
        int delay = sharedPref.getInt("delay", 2000);
        String back = sharedPref.getString("background", "white");
        qipuitemViewModel.setDelay(delay);
        qipuitemViewModel.setBackground(back);
        // 给页面中按钮等组件编写点击事件函数
        binding.buttonQipuInit.setOnClickListener(view -> {
            // Each step button changes the position in the view model before redrawing; calling
            // updateFenImage first would show the old position.
            qipuitemViewModel.initStep();
            updateFenImage();
        });
        binding.buttonQipuNext.setOnClickListener(view -> {
            qipuitemViewModel.nextStep();
            updateFenImage();
        });
        binding.buttonQipuPrevious.setOnClickListener(view -> {
            qipuitemViewModel.previousStep();
            updateFenImage();
        });
        binding.buttonQipuEnd.setOnClickListener(view -> {
            qipuitemViewModel.endStep();
            updateFenImage();
        });
        binding.buttonQipuInverse.setOnClickListener(view -> {
            Log.d("QipuitemFragment", "qipuInverseButton click.");
            // Only the board orientation changes here; the FEN is not redrawn, and the view just
            // receives the new isUseRed flag.
            qipuitemViewModel.inverseBoard();
            binding.qipuFenimage.setUseRed(qipuitemViewModel.isUseRed());
        });
        binding.buttonQipuAuto.setOnClickListener(view -> {
            // A running timer is cancelled so that no further ticks are scheduled, and the label
            // goes back so the next press starts it again.
            if (timer != null) {
                timer.cancel();
                timer = null;
                binding.buttonQipuAuto.setText("自动");
            }else{
                timer = new Timer();
                // The TimerTask runs on the Timer's background thread, so each tick posts the step
                // and redraw to the UI thread. The first tick comes after delay ms and then
                // repeats every delay ms. With the default of 2000, that is one move every two
                // seconds. A tick posted just before the view was destroyed finds binding null
                // and is skipped.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(()-> {
                            if (binding == null) return;
                            qipuitemViewModel.nextStep();
                            updateFenImage();
                        });
                    }
                }, delay, delay);
                binding.buttonQipuAuto.setText("暂停");
            }
        });
        binding.buttonQipuAnalysis.setOnClickListener(view -> {
            // If the record has not loaded yet, qipu is null and navigation still happens, with an
            // empty bundle.
            Bundle bundle = new Bundle();
            Qipu qipu = qipuitemViewModel.getQipuObject();
            if(qipu != null){
                bundle.putString("moves", qipu.moves);
                bundle.putString("fen", qipu.fen);
                String uuid = qipu.uuid;
                // Only records that already have a uuid from an earlier upload can be analysed;
                // without one, a toast is shown and the method returns before navigating.
                if (uuid != null && !uuid.isEmpty()) {
                    // 有uuid
                    bundle.putString("uuid", uuid);
                }else{
                    Toast.makeText(getContext(), "目前只有发布到网络的棋谱才支持此功能!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Navigation.findNavController(view).navigate(R.id.navigation_analysis, bundle);
        });
        binding.buttonQipuTuiyan.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Passes the FEN of the step shown now, not the record's start FEN, so the next screen
            // continues from the current position.
            String fen = qipuitemViewModel.getCurrentFen();
            bundle.putString("fen", fen);
            Navigation.findNavController(view).navigate(R.id.navigation_tuiyan, bundle);
        });

        binding.buttonQipuChallenge.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            String fen = qipuitemViewModel.getCurrentFen();
            bundle.putString("fen", fen);
            Navigation.findNavController(view).navigate(R.id.navigation_challenge, bundle);
        });


        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so
        // onChanged never runs against a null binding.
        qipuitemViewModel.getQipu(qipuid).observe(getViewLifecycleOwner(), new Observer<Qipu>() {
            @Override
            public void onChanged(Qipu qipu) {
                if (qipu != null) {
                    String fen = qipu.fen;
                    // An empty stored FEN means the game starts from the standard position, so
                    // ChessUtils.START_FEN is used for both the board and the position list.
                    if (fen.equals("")) {
                        fen = ChessUtils.START_FEN;
                    }
                    binding.qipuFenimage.setBackColor(qipuitemViewModel.getBackground());
                    binding.qipuFenimage.setFen(fen);

                    String moves = qipu.moves;
                    // Each move takes four characters of the move string, and integer division
                    // already drops any remainder; a 42-character string gives 42/4 = 10 steps.
                    int totalSteps = (int)Math.floor(moves.length()/4);
                    // The position list and total step count are what nextStep, previousStep and
                    // endStep in the view model move through.
                    List<String> fenlist = ChessUtils.getFenList(fen, moves);
                    qipuitemViewModel.setFenlist(fenlist);
                    qipuitemViewModel.setTotalSteps(totalSteps);

                    // Hands both the record and the view model to the data-binding layout, which
                    // fills in the record's text fields and the step display.
                    binding.setQipu(qipu);
                    binding.setViewmodel(qipuitemViewModel);

                }
            }
        });

        return root;
    }

    /**
     * Update the current fen image
     */
    public void updateFenImage(){
        // Both values come from the view model's current step; binding must be non-null, which is
        // why the auto-play tick checks it before calling here.
        String fen = qipuitemViewModel.getCurrentFen();
        String lastmove = qipuitemViewModel.getLastmove();
        binding.qipuFenimage.setFenAndLastmove(fen, lastmove);
    }

    /**
     * 初始化LoginAccount的一些信息
     */
    public void initLoginAccount(){
        // Values missing from the "account" preferences fall back to defaults such as uid 0 and an
        // empty session, so the account object is built even when nobody has logged in.
        SharedPreferences sharedUser = getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
        LoginAccount loginAccount = new LoginAccount();
        loginAccount.name = sharedUser.getString("name", "匿名");
        loginAccount.drupal_session = sharedUser.getString("drupal_session", "");
        loginAccount.uid = sharedUser.getInt("uid", 0);
        loginAccount.expire = sharedUser.getInt("expire", 0);
        loginAccount.is_vip = sharedUser.getInt("is_vip", 0);
        loginAccount.vip_expire = sharedUser.getInt("vip_expire", 0);
        qipuitemViewModel.setLoginAccount(loginAccount);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 隐藏底部导航栏
        BottomNavigationView navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(BottomNavigationView.GONE);
        // Background and board are applied again so that a change made on another screen, or the
        // current step, shows when the user returns.
        binding.qipuFenimage.setBackColor(qipuitemViewModel.getBackground());
        updateFenImage();
    }

    @Override
    public void onDestroyView() {
        // 当离开这个页面的时候,要及时停止timer
        if (timer != null) {
            timer.cancel();
            timer = null;
            // The label is reset while binding is still set; it must come before binding is nulled
            // below.
            binding.buttonQipuAuto.setText("自动");
        }
        super.onDestroyView();
        // From here on, binding is null, and any auto-play tick already posted to the UI thread
        // returns early because of its null check.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 恢复底部导航栏
        BottomNavigationView navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(BottomNavigationView.VISIBLE);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // These items belong to the default menu and may be absent, so each lookup is checked for
        // null before it is hidden.
        MenuItem menuAdd = menu.findItem(R.id.option_default_add);
        MenuItem menuImporting = menu.findItem(R.id.option_default_importing);
        MenuItem menuSearch = menu.findItem(R.id.option_default_search);
        MenuItem menuTuiyan = menu.findItem(R.id.option_default_tuiyan);
        MenuItem menuRobots = menu.findItem(R.id.option_default_robots);
        // 把默认的一些菜单隐去
        if (menuAdd != null) menuAdd.setVisible(false);
        if (menuSearch != null) menuSearch.setVisible(false);
        if (menuTuiyan != null) menuTuiyan.setVisible(false);
        if (menuRobots != null) menuRobots.setVisible(false);
        if (menuImporting != null) menuImporting.setVisible(false);
    }

    @Override // 加载本页的菜单
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds this page's edit, share, export, delete, upload, GIF and OCR items to the menu.
        inflater.inflate(R.menu.option_localqipu_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The method returns false for every item, including those handled below.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if(id == R.id.option_localqipu_edit){
            Qipu qipu = qipuitemViewModel.getQipuObject();
            if(qipu != null){
                showEditQipuDialog(qipu);
            }
        }else if(id == R.id.option_localqipu_copyfen){
            // Shares the FEN of the current step as plain text through the system chooser; a null
            // or empty FEN does nothing.
            String fen = qipuitemViewModel.getCurrentFen();
            if(fen != null && !fen.isEmpty()){
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TITLE, "拷贝当前Fen值");
                sendIntent.putExtra(Intent.EXTRA_TEXT, fen);
                sendIntent.setType("text/plain");
                Intent intentChooser = Intent.createChooser(sendIntent, null);
                //通过intent打开能获取到数据的APP
                startActivity(intentChooser);
            }
        }else if(id == R.id.option_localqipu_export){
            Qipu qipu = qipuitemViewModel.getQipuObject();
            if(qipu != null){
                Bundle bundle = new Bundle();
                // The whole record is serialized with Gson and passed as "qipu_json", so the
                // export screen gets all of its fields without a database lookup.
                bundle.putString("qipu_json", new Gson().toJson(qipu));
                navController.navigate(R.id.navigation_export, bundle);
            }
        }else if(id == R.id.option_localqipu_delete){
            Qipu qipu = qipuitemViewModel.getQipuObject();
            if(qipu != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("您确定要删除这个棋谱吗？");
                builder.setPositiveButton("确定删除", null);
                builder.setNegativeButton("暂不删除", null);
                AlertDialog dialog = builder.create();
                dialog.show();
                // Listeners are attached to the buttons after show(), since getButton returns null
                // before the dialog is shown; with them set this way, each click dismisses the
                // dialog explicitly.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        qipuitemViewModel.deleteQipu();
                        Toast.makeText(getContext(), "棋谱已被删除!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        // The deleted record can no longer be shown, so the user is sent back to
                        // the list of local records.
                        navController.navigate(R.id.navigation_localqipus); // 删除以后回到棋谱列表
                    }
                });
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss(); // 啥也不干
                    }
                });
            }
        }else if(id == R.id.option_localqipu_upload){
            Qipu qipu = qipuitemViewModel.getQipuObject();
            if(qipu != null){
                uploadQipu(qipu);
            }
        }else if(id == R.id.option_localqipu_gif){ // GIF图片生成
            Qipu qipu = qipuitemViewModel.getQipuObject();
            if(qipu != null){
                Bundle bundle = new Bundle();
                bundle.putString("qipu_json", new Gson().toJson(qipu));
                navController.navigate(R.id.navigation_buildgif, bundle);
            }
        } else if (id == R.id.option_localqipu_ocr) {
            Qipu qipu = qipuitemViewModel.getQipuObject();
            if (qipu != null) {
                // toIntExact throws ArithmeticException if the id is outside the int range.
                int qipuId = Math.toIntExact(qipu.id);
                Bundle bundle = new Bundle();
                bundle.putInt("id", qipuId);
                // This screen is popped from the back stack before the image-to-text screen opens
                // with the record id, so going back from there does not return here.
                navController.popBackStack();
                navController.navigate(R.id.navigation_image2txt, bundle);
            }
        }
        return false;
    }

    /**
     * 编辑当前Qipu的属性
     * @param qipu
     */
    public void showEditQipuDialog(Qipu qipu){
        if(qipu == null) return;
        // Inflated without a parent because the dialog, not a container, will hold this view.
        View dialog_layout = mInflater.inflate(R.layout.dialog_edit_qipu, null);
        TextView title = new TextView(getContext());
        title.setText("编辑棋谱信息");
        title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        title.setPadding(10, 10, 0, 10);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); //文字大小

        String[] results = new String[]{"红先胜", "红先和", "红先负"};
        // The result and type lists only offer suggestions; an AutoCompleteTextView still accepts
        // any typed text, and that text is what gets saved.
        ArrayAdapter resultAdapter = new ArrayAdapter(getContext(), R.layout.dropdown_menu_popup_item, results);
        AutoCompleteTextView resultText = dialog_layout.findViewById(R.id.edit_text_result);
        resultText.setText(qipu.result);
        resultText.setAdapter(resultAdapter);

        String[] types = new String[]{"全局", "开局", "中局", "残局"};
        ArrayAdapter typeAdapter = new ArrayAdapter(getContext(), R.layout.dropdown_menu_popup_item, types);
        AutoCompleteTextView typeText = dialog_layout.findViewById(R.id.edit_text_type);
        typeText.setText(qipu.type);
        typeText.setAdapter(typeAdapter);

        EditText editTextTitle = dialog_layout.findViewById(R.id.edit_text_title);
        EditText editTextEvent = dialog_layout.findViewById(R.id.edit_text_event);
        EditText editTextRed = dialog_layout.findViewById(R.id.edit_text_red);
        EditText editTextBlack = dialog_layout.findViewById(R.id.edit_text_black);
        // Same view as resultText, since both are looked up by the same id.
        AutoCompleteTextView editTextResult = dialog_layout.findViewById(R.id.edit_text_result);
        EditText editTextSite = dialog_layout.findViewById(R.id.edit_text_site);
        EditText editTextRound = dialog_layout.findViewById(R.id.edit_text_round);
        EditText editTextRedTeam = dialog_layout.findViewById(R.id.edit_text_red_team);
        EditText editTextBlackTeam = dialog_layout.findViewById(R.id.edit_text_black_team);
        EditText editTextOpening = dialog_layout.findViewById(R.id.edit_text_opening);

        editTextTitle.setText(qipu.title);
        editTextEvent.setText(qipu.event);
        editTextRed.setText(qipu.red);
        editTextBlack.setText(qipu.black);
        editTextSite.setText(qipu.site);
        editTextRound.setText(qipu.round);
        editTextRedTeam.setText(qipu.red_team);
        editTextBlackTeam.setText(qipu.black_team);
        editTextOpening.setText(qipu.opening);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCustomTitle(title);
        builder.setView(dialog_layout);
        // Not cancelable, so the dialog closes only through the save and cancel handlers below.
        builder.setCancelable(false);
        builder.setPositiveButton("保存", null);
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() { // 保存
            @Override
            public void onClick(View view) {
                String title = editTextTitle.getText().toString();
                // Only the title is required. An empty title keeps the dialog open, and neither the
                // qipu nor storage is changed.
                if (title.isEmpty()) {
                    Toast.makeText(getContext(), "棋谱标题不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Fields are copied into the same Qipu instance held by the caller, so that object
                // changes even before it is persisted.
                qipu.title = editTextTitle.getText().toString();
                qipu.event = editTextEvent.getText().toString();
                qipu.red = editTextRed.getText().toString();
                qipu.black = editTextBlack.getText().toString();
                qipu.result = editTextResult.getText().toString();
                qipu.site = editTextSite.getText().toString();
                qipu.round = editTextRound.getText().toString();
                qipu.red_team = editTextRedTeam.getText().toString();
                qipu.black_team = editTextBlackTeam.getText().toString();
                qipu.type = typeText.getText().toString();
                qipu.opening = editTextOpening.getText().toString();

                // setQipu and updateQipu store the edited record through the view model, and
                // binding.setQipu refreshes the text shown on the page at once.
                qipuitemViewModel.setQipu(qipu);
                qipuitemViewModel.updateQipu();
                binding.setQipu(qipu);
                Toast.makeText(getContext(), "棋谱信息已更新.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() { // 取消
            @Override
            public void onClick(View view) {
                // Cancelling leaves the qipu object untouched, because fields are only copied in
                // the save handler.
                Toast.makeText(getContext(), "您取消了保存棋谱信息.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * 上传本地棋谱到网络
     */
    public void uploadQipu(Qipu qipu){
        // A record with a uuid was uploaded before, so the user is offered the network copy; only
        // a record without one is sent to the server.
        if(qipu == null) return;
        String uuid = qipu.uuid;
        if(uuid != null && !uuid.isEmpty()){ // 有uuid,显示弹窗提示
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("已上传");
            builder.setMessage("原来已上传，您可查看网络棋谱，也可以取消关闭");
            builder.setCancelable(false);
            builder.setPositiveButton("查看网络棋谱", null);
            builder.setNegativeButton("取消", null);
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() { // 查看网络棋谱
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", qipu.uuid);
                    // Opens the network record screen by uuid alone, unlike the post-upload dialog
                    // below, which also passes the record as JSON.
                    navController.navigate(R.id.navigation_qipuitem, bundle);
                }
            });
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() { // 取消
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        }else { // 没有uuid,上传
            // The view model returns a LiveData with the server's JSON reply; an "error" value of
            // "0" means success, and a missing key throws JSONException, which is caught below.
            qipuitemViewModel.uploadQipu().observe(getViewLifecycleOwner(), response -> {
                // 处理上传后服务器返回的结果: 成功时返回uuid, 并更新本地Qipu
                if (response != null) {
                    try {
                        String error = response.getString("error");
                        if (error.equals("0")) {
                            String qipu_uuid = response.getString("uuid");
                            // A successful reply with an empty uuid is still treated as a failure,
                            // and nothing is stored locally.
                            if (qipu_uuid.isEmpty()) {
                                Toast.makeText(getContext(), "上传棋谱出错，请重试", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Storing the uuid marks the record as uploaded, so later upload
                            // attempts take the first branch and the analysis button starts
                            // working.
                            qipu.uuid = qipu_uuid;
                            qipuitemViewModel.setQipu(qipu);
                            qipuitemViewModel.updateQipu();
                            binding.setQipu(qipu); // 立刻显示出上传结果
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle("上传成功");
                            builder.setMessage("上传成功，您可查看网络棋谱，也可以取消关闭");
                            builder.setCancelable(false);
                            builder.setPositiveButton("查看网络棋谱", null);
                            builder.setNegativeButton("取消", null);
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() { // 查看网络棋谱
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("uuid", qipu.uuid);
                                    // The new uuid and the record as JSON are both passed, so the
                                    // network record screen can show the record straight away.
                                    bundle.putString("qipu_json", new Gson().toJson(qipu));
                                    navController.navigate(R.id.navigation_qipuitem, bundle);
                                }
                            });
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() { // 取消
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // Any nonzero "error" value gets the same toast as a JSON parsing
                            // failure, and the record is left unchanged.
                            Toast.makeText(getContext(), "上传棋谱出错，请重试", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(getContext(), "上传棋谱出错，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
