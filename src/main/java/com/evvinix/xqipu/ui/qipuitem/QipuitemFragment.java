/*
 * Displays one chess record and its comments, and lets the user step through the record's
 * positions. Navigation arguments supply a uuid and an optional JSON copy of the record, and both
 * are handed to the ViewModel. When the record's LiveData emits, the observer builds the list of
 * positions from the start FEN and the move string, and stores it in the ViewModel. The step
 * buttons and the auto-play timer then change the step there and redraw the board through
 * updateFenImage. The options menu and the comment dialog read the same ViewModel, and logged-in
 * actions compare the stored session expiry with the current Unix time.
 */
package com.evvinix.xqipu.ui.qipuitem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.evvinix.xqipu.MainActivity;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qiping.Qiping;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentQipuitemBinding;
import com.evvinix.xqipu.domain.adapter.QipuQipingAdapter;
import com.evvinix.xqipu.utils.ChessUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class QipuitemFragment extends Fragment {
    private FragmentQipuitemBinding binding;
    private QipuitemViewModel qipuitemViewModel;
    /**
     * Non-null only while auto-play is running; the Auto button uses this to choose between
     * starting and stopping, and onDestroyView cancels it.
     */
    private Timer timer;
    /**
     * The ad view currently shown, kept so it can be destroyed when a new ad replaces it and again
     * in onDestroy.
     */
    private NativeExpressADView nativeAdView;
    /**
     * The adapter shares this list object, so the code adds items here and then calls
     * notifyDataSetChanged. The list lives on the fragment, so it keeps its items when the view is
     * rebuilt.
     */
    private ArrayList<Qiping> qipingArrayList = new ArrayList<>();
    private NavController navController;
    private QipuQipingAdapter adapter;
    /**
     * Kept from onCreateView so the comment dialog can be inflated later, when the button is
     * tapped.
     */
    private LayoutInflater mInflater;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mInflater = inflater;

        // 这个fragment有自己的菜单选项
        this.setHasOptionsMenu(true);

        // The ViewModel is scoped to this fragment, so its step position, draft comment and record
        // outlive a rebuilt view.
        qipuitemViewModel = new ViewModelProvider(this).get(QipuitemViewModel.class);
        binding = FragmentQipuitemBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        FragmentActivity activity = this.getActivity();
        // The controller is looked up through the activity's nav host because root is not attached
        // to a window yet. The menu handlers use this stored controller for export, local save and
        // GIF.
        navController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);

        // 初始化用户登录状态到ViewModel
        initLoginAccount();

        // 初始化棋评
        initQipingList();

        // 从arguments中取出影响用的ViewModel的参数包括uuid
        String uuid = getArguments().getString("uuid");
        // getArguments() is dereferenced without a check, so this screen must always be opened
        // with an arguments bundle.
        qipuitemViewModel.setUuid(uuid);

        // 显示棋谱信息
        String qipuString = getArguments().getString("qipu_json");
        // The JSON copy is optional. A missing or empty string, or JSON that parses to null,
        // leaves the ViewModel with only the uuid.
        if (qipuString != null && !qipuString.isEmpty()) {
            Gson gson = new Gson();
            Qipu qipuInfo = gson.fromJson(qipuString, Qipu.class);
            if (qipuInfo != null) {
                qipuitemViewModel.setQipu(qipuInfo);
            }
        }

        // 读取自动行棋时间间隔和棋盘背景，如果没设置就使用默认自动行棋2秒
        SharedPreferences preferences = getActivity().getSharedPreferences("system", Context.MODE_PRIVATE);
        // The delay is in milliseconds and also serves as the auto-play period below; the default
        // is 2000 ms.
        int delay = preferences.getInt("delay", 2000);
        String background = preferences.getString("background", "white");
        qipuitemViewModel.setDelay(delay);
        qipuitemViewModel.setBackground(background);

        // 绑定棋谱控制按钮回调动作
        Button qipuInitButton = binding.buttonQipuInit;
        // Each step button first changes the current step in the ViewModel, then redraws the board
        // from that step's FEN and last move.
        qipuInitButton.setOnClickListener(view -> {
            qipuitemViewModel.initStep();
            updateFenImage();
        });
        Button qipuNextButton = binding.buttonQipuNext;
        qipuNextButton.setOnClickListener(view -> {
            qipuitemViewModel.nextStep();
            updateFenImage();
        });
        Button qipuPreviousButton = binding.buttonQipuPrevious;
        qipuPreviousButton.setOnClickListener(view -> {
            qipuitemViewModel.previousStep();
            updateFenImage();
        });
        Button qipuEndButton = binding.buttonQipuEnd;
        qipuEndButton.setOnClickListener(view -> {
            qipuitemViewModel.endStep();
            updateFenImage();
        });
        Button qipuInverseButton = binding.buttonQipuInverse;
        qipuInverseButton.setOnClickListener(view -> {
            Log.d("QipuitemFragment", "qipuInverseButton click.");
            // Flipping only changes the board orientation, so the FEN is not redrawn; the view is
            // just told which side now sits at the bottom.
            qipuitemViewModel.inverseBoard();
            // 棋盘颠倒后重新更新
            binding.qipuFenimage.setUseRed(qipuitemViewModel.isUseRed());
        });
        Button qipuAutoButton = binding.buttonQipuAuto;
        qipuAutoButton.setOnClickListener(view -> {
            // A cancelled java.util.Timer cannot be scheduled again, so stopping drops the
            // reference and the next tap creates a new Timer.
            if (timer != null) {
                timer.cancel();
                timer = null;
                qipuAutoButton.setText("自动");
            } else {
                timer = new Timer();
                // The first step fires after one delay, then every delay ms; with the default 2000
                // ms, moves advance at 2 s, 4 s, 6 s and so on.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on a background thread, so stepping the ViewModel and
                        // redrawing the board are posted to the UI thread; a step posted just
                        // before the view was destroyed finds binding null and is skipped.
                        getActivity().runOnUiThread(() -> {
                            if (binding == null) return;
                            qipuitemViewModel.nextStep();
                            updateFenImage();
                        });
                    }
                }, delay, delay);
                qipuAutoButton.setText("暂停");
            }
        });

        // 跳转到局面分析页
        Button qipuAnalysisButton = binding.buttonQipuAnalysis;
        qipuAnalysisButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", uuid);

            // 如果已经有棋谱数据，就把moves和fen一起传过去
            Qipu currentQipu = qipuitemViewModel.getQipu(uuid).getValue();
            if (currentQipu != null) {
                bundle.putString("moves", currentQipu.moves);
                bundle.putString("fen", currentQipu.fen);
            }
            Navigation.findNavController(view).navigate(R.id.navigation_analysis, bundle);
        });

        // 跳转到推演页面
        Button qipuTuiyanButton = binding.buttonQipuTuiyan;
        qipuTuiyanButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The play-out page receives the position at the current step, not the record's
            // starting position.
            bundle.putString("fen", qipuitemViewModel.getCurrentFen());
            Navigation.findNavController(view).navigate(R.id.navigation_tuiyan, bundle);
        });

        // 跳转到求解页面
        Button qipuChallengeButton = binding.buttonQipuChallenge;
        qipuChallengeButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Like the play-out button, the puzzle page starts from the position currently on the
            // board.
            bundle.putString("fen", qipuitemViewModel.getCurrentFen());
            Navigation.findNavController(view).navigate(R.id.navigation_challenge, bundle);
        });

        // 跳转到完整棋评页面
        Button viewQipingButton = binding.buttonQipuViewqipings;
        viewQipingButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", uuid);
            Qipu qipuObject = qipuitemViewModel.getQipuObject();
            if (qipuObject != null) {
                // The title is sent only when the record object is already loaded.
                bundle.putString("title", qipuObject.title);
            }
            Navigation.findNavController(view).navigate(R.id.navigation_qipuqipings, bundle);
        });

        // 添加棋评功能
        Button addQipingButton = binding.buttonQipuAddqiping;
        addQipingButton.setOnClickListener(view -> {
            addqipingClickCallback();
        });

        // 显示棋谱
        qipuitemViewModel.getQipu(uuid).observe(getViewLifecycleOwner(), qipu -> {
            if (qipu != null) {
                String fen = qipu.fen;
                // 如果fen为空就给定初始局面
                if (fen.equals("")) {
                    // An empty FEN means the record starts from the standard opening position.
                    fen = ChessUtils.START_FEN;
                }

                // 设置棋盘背景和初始局面
                binding.qipuFenimage.setBackColor(qipuitemViewModel.getBackground());
                binding.qipuFenimage.setFen(fen);

                // 计算这个棋谱一共有多少步
                String moves = qipu.moves;
                // Each move takes four characters, and integer division drops any leftover. For
                // example, a 40-character move string gives 10 steps, and a 42-character one also
                // gives 10.
                int totalSteps = (int) Math.floor(moves.length() / 4);

                // 计算这个棋谱的状态fen串
                List<String> fenlist = ChessUtils.getFenList(fen, moves);

                // 保存到viewmodel中
                qipuitemViewModel.setFenlist(fenlist);
                qipuitemViewModel.setTotalSteps(totalSteps);

                // viewmodel赋值给binding.model用于绑定棋谱数据显示
                binding.setQipu(qipu);
                binding.setViewmodel(qipuitemViewModel);

                // 根据棋谱数据填充情况设置对应显示状态，有数据的显示，没数据的就不显示
                setQipuInfoVisibility();
            }
        });


        // 没有棋评时的提示文字
        TextView noQipingTextView = binding.textQiping;
        // 显示棋评列表
        qipuitemViewModel.getQipingList(uuid).observe(getViewLifecycleOwner(), qipings -> {
            if (qipings != null) {
                // 将棋评列表填充数据
                if (adapter.getItemCount() == 0) {
                    qipingArrayList.addAll(qipings);
                    adapter.notifyDataSetChanged();
                }
            }
            // 如果还没有数据就显示没有棋评
            if (noQipingTextView != null) {
                // The hint is checked after the fill above, so it disappears once any comment is
                // present.
                if (adapter.getItemCount() == 0) {
                    noQipingTextView.setText("当前还没有棋评，赶快添加吧。");
                    noQipingTextView.setVisibility(View.VISIBLE);
                } else {
                    noQipingTextView.setVisibility(View.GONE);
                }

                // 如果棋评达到十条，就展示查看全部按钮
                if (adapter.getItemCount() >= 10) {
                    binding.buttonQipuViewqipings.setVisibility(View.VISIBLE);
                }
            }
        });

        // 判断如果没VIP才显示广告
        MainActivity activity1 = (MainActivity) getActivity();
        // A missing activity counts as non-VIP (0), so the ad is requested in that case.
        int isVip = activity1 != null ? activity1.checkIsVip() : 0;

        if (isVip == 0) {
            // 显示广告
            showNativeExpressAD(binding.nativeAdContainer, "YOUR_AD_POS_ID");
        }
        return root;
    }

    /**
     * Hides the event, opening, red player, black player and round views whenever the field is
     * null or empty. It never makes a view visible again, so a view hidden once stays hidden for
     * the life of this view.
     */
    public void setQipuInfoVisibility() {
        Qipu qipu = qipuitemViewModel.getQipuObject();
        if (qipu != null) {
            if (qipu.event == null || qipu.event.isEmpty()) {
                binding.qipuEvent.setVisibility(View.GONE);
            }
            if (qipu.opening == null || qipu.opening.isEmpty()) {
                binding.qipuOpening.setVisibility(View.GONE);
            }
            if (qipu.red == null || qipu.red.isEmpty()) {
                binding.qipuRed.setVisibility(View.GONE);
            }
            if (qipu.black == null || qipu.black.isEmpty()) {
                binding.qipuBlack.setVisibility(View.GONE);
            }
            if (qipu.round == null || qipu.round.isEmpty()) {
                binding.qipuRound.setVisibility(View.GONE);
            }
        }
    }

    // 更新棋盘局面和最后一步标记
    public void updateFenImage() {
        // Reads the FEN and last move for the ViewModel's current step. It is called after every
        // step change and on resume, so the board always shows the stored step.
        String fenResult = qipuitemViewModel.getCurrentFen();
        String lastmove = qipuitemViewModel.getLastmove();
        binding.qipuFenimage.setFenAndLastmove(fenResult, lastmove);
    }

    private void initQipingList() {
        RecyclerView qipingsRecyclerView = binding.qipingsRecyclerView;
        qipingsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        qipingsRecyclerView.setHasFixedSize(true);
        // The adapter wraps the fragment's own list, so items added later show up after
        // notifyDataSetChanged.
        adapter = new QipuQipingAdapter(qipingArrayList);
        qipingsRecyclerView.setAdapter(adapter);
    }

    public void initLoginAccount() {
        // The account preferences default to an anonymous name and uid 0. Uid 0 is what the
        // favorite and comment handlers treat as not logged in, and expire is compared against
        // Unix time in seconds.
        SharedPreferences preferences = getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
        LoginAccount loginAccount = new LoginAccount();
        loginAccount.name = preferences.getString("name", "匿名");
        loginAccount.drupal_session = preferences.getString("drupal_session", "");
        loginAccount.uid = preferences.getInt("uid", 0);
        loginAccount.expire = preferences.getInt("expire", 0);
        loginAccount.is_vip = preferences.getInt("is_vip", 0);
        loginAccount.vip_expire = preferences.getInt("vip_expire", 0);
        qipuitemViewModel.setLoginAccount(loginAccount);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = this.getActivity();
        // Hides the bottom navigation on every resume; onDestroy shows it again.
        View navView = activity.findViewById(R.id.nav_view);
        navView.setVisibility(View.GONE);
        // Reapplies the background and redraws the current step, so a returning user sees the
        // position they left.
        binding.qipuFenimage.setBackColor(qipuitemViewModel.getBackground());
        updateFenImage();
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer before binding is cleared means no new steps are posted. Steps
        // already posted to the UI thread find binding null and return.
        if (timer != null) {
            timer.cancel();
            timer = null;
            binding.buttonQipuAuto.setText("自动");
        }
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is released in onDestroy rather than onDestroyView, so it survives only until the
        // fragment itself goes away.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        // 退出的时候重新显示底部菜单
        BottomNavigationView navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(View.VISIBLE);
    }

    // 隐藏默认菜单中与本页无关的选项
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // These items come from the activity's default menu and may be absent, which is why each
        // one is checked for null before hiding it.
        MenuItem addItem = menu.findItem(R.id.option_default_add);
        MenuItem searchItem = menu.findItem(R.id.option_default_search);
        MenuItem tuiyanItem = menu.findItem(R.id.option_default_tuiyan);
        MenuItem robotsItem = menu.findItem(R.id.option_default_robots);
        MenuItem importingItem = menu.findItem(R.id.option_default_importing);
        if (addItem != null) {
            addItem.setVisible(false);
        }
        if (searchItem != null) {
            searchItem.setVisible(false);
        }
        if (tuiyanItem != null) {
            tuiyanItem.setVisible(false);
        }
        if (robotsItem != null) {
            robotsItem.setVisible(false);
        }
        if (importingItem != null) {
            importingItem.setVisible(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        // Adds this page's items (share, copy FEN, favorite, export, save, GIF) next to the
        // default menu.
        inflater.inflate(R.menu.option_qipu_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The superclass result is ignored. Every branch that returns reports false, and the
        // favorite and save branches fall through to the final return false.
        super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.option_qipu_share) {
            Qipu qipu = qipuitemViewModel.getQipuObject();
            if (qipu != null) {
                // Opens the system share sheet with a plain-text link built from the record's
                // uuid. It then reports the share through the ViewModel and ignores that response
                // whatever it says.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TITLE, qipu.title);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.chessrecords.example/qipu/" + qipu.uuid);
                shareIntent.setType("text/plain");

                // 显示分享对话框
                startActivity(Intent.createChooser(shareIntent, null));
                // 结果不做处理
                qipuitemViewModel.shareQipu().observe(getViewLifecycleOwner(), successJson -> {
                    try {
                        String error = successJson.getString("error");
                        if (error.equals("0")) {
                            return;
                        }
                    } catch (JSONException jsonException) {
                        return;
                    }
                });
            }
            return false;
        }

        if (item.getItemId() == R.id.option_qipu_copyfen) {
            // Shares the FEN of the position on screen as plain text; an empty or null FEN does
            // nothing.
            String fenstring = qipuitemViewModel.getCurrentFen();
            if (fenstring != null && !fenstring.isEmpty()) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TITLE, "拷贝当前Fen值");
                shareIntent.putExtra(Intent.EXTRA_TEXT, fenstring);
                shareIntent.setType("text/plain");

                // 显示分享对话框
                startActivity(Intent.createChooser(shareIntent, null));
                return false;
            }
            return false;
        }

        if (item.getItemId() == R.id.option_qipu_favorite) {
            // 观察登录状态，再决定是否收藏
            qipuitemViewModel.getLoginAccount().observe(getViewLifecycleOwner(), loginAccount -> {
                // Seconds since the epoch, cast to int to match the int expire field read from
                // preferences.
                int currentUnixTimestamp = (int) (System.currentTimeMillis() / 1000L);
                if (loginAccount == null || loginAccount.uid == 0) {
                    Toast.makeText(getContext(), "您尚未登录, 登录后才能收藏.", Toast.LENGTH_SHORT).show();
                } else {
                    // For example, expire 1000 with now 999 submits the favorite, while expire
                    // 1000 with now 1000 shows the expired message.
                    if (loginAccount.expire > currentUnixTimestamp) {
                        // 登录有效时提交收藏
                        qipuitemViewModel.favoriteQipu().observe(getViewLifecycleOwner(), successJson -> {
                            try {
                                // The response's "error" field must be the string "0" for success.
                                // Any other value, or a missing key (JSONException), shows the
                                // error toast.
                                String error = successJson.getString("error");
                                if (error.equals("0")) {
                                    Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), "收藏出错", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException jsonException) {
                                Toast.makeText(getContext(), "收藏出错", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (loginAccount.expire <= currentUnixTimestamp) {
                        Toast.makeText(getContext(), "您的登录已过期, 重新登录后才能收藏.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        if (item.getItemId() == R.id.option_qipu_export) {
            Qipu qipu = qipuitemViewModel.getQipuObject();
            if (qipu != null) {
                Gson gson = new Gson();
                // The whole record is serialized under the same "qipu_json" key that this fragment
                // reads from its own arguments.
                String qipuJson = gson.toJson(qipu);
                Bundle bundle = new Bundle();
                bundle.putString("qipu_json", qipuJson);
                navController.navigate(R.id.navigation_export, bundle);
            }
            return false;
        }

        if (item.getItemId() == R.id.option_qipu_save) {
            Qipu qipu = qipuitemViewModel.getQipuObject();
            // The emitted value is the new local row id; only a non-null id greater than 0 counts
            // as saved and opens the dialog.
            qipuitemViewModel.saveQipuToLocal().observe(getViewLifecycleOwner(), result -> {
                if (result != null && result > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("已保存到本地");
                    builder.setMessage("您可以查看保存的本地棋谱, 也可以留在当前页面.");
                    // The buttons are added with null listeners and rewired after show(), because
                    // AlertDialog.getButton returns the buttons only once the dialog has been
                    // shown.
                    builder.setPositiveButton("查看本地棋谱", null);
                    builder.setNegativeButton("留在当前页", null);
                    AlertDialog dialog = builder.create(); // 创建 dialog 对象
                    dialog.show(); // 显示 dialog
                    // 对话框创建并返回后, 取得PositiveButton并绑定跳转回调
                    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // 跳转到本地棋谱查看单个
                            Bundle bundle = new Bundle();
                            // The row id is a Long; Math.toIntExact throws ArithmeticException if
                            // it is outside int range, and otherwise passes it as the local record
                            // id.
                            bundle.putInt("id", Math.toIntExact(result));
                            navController.navigate(R.id.navigation_localqipuitem, bundle);
                        }
                    });
                    // 取得NegativeButton并绑定留在当前页面回调
                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        }

        if (item.getItemId() == R.id.option_qipu_gif) {
            Qipu qipu = qipuitemViewModel.getQipuObject();
            if (qipu != null) {
                Gson gson = new Gson();
                // Like export, the GIF page receives the whole record as JSON.
                String qipuJson = gson.toJson(qipu);
                Bundle bundle = new Bundle();
                bundle.putString("qipu_json", qipuJson);
                navController.navigate(R.id.navigation_buildgif, bundle);
            }
            return false;
        }

        return false;
    }

    // 提交棋评的回调
    public void addqipingClickCallback() {
        // Reads the current LiveData value once, with no observer, so it reflects whatever
        // initLoginAccount or later code last set.
        LoginAccount loginAccount = qipuitemViewModel.getLoginAccount().getValue();
        // 登录状态检查
        if (loginAccount == null || loginAccount.uid == 0) {
            Toast.makeText(getContext(), "您尚未登录, 登录后才能评论.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            int currentUnixTimestamp = (int) (System.currentTimeMillis() / 1000L);
            if (loginAccount.expire > currentUnixTimestamp) {
                // 加载一个棋评对话框到一个AlertDialog对象中
                View dialogView = mInflater.inflate(R.layout.dialog_add_qiping, null);
                EditText commentEditText = dialogView.findViewById(R.id.edit_text_comment);
                // Restores any draft that was saved when the dialog was last cancelled.
                commentEditText.setText(qipuitemViewModel.getQipingComment());
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("添加棋评");
                builder.setView(dialogView);
                // The listener is attached after show() so a tap does not auto-dismiss the dialog.
                // On a failed post the dialog stays open with the text intact.
                builder.setPositiveButton("发布", null); // 稍后在对话框创建后设置点击事件
                builder.setNegativeButton("取消", null);

                // 创建dialog对象
                AlertDialog dialog = builder.create();
                // 显示对话框
                dialog.show();
                // 对话框创建并返回dialog对象后, 再取得positiveButton并绑定提交棋评回调
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 用当前时间构造一个提交日期备用
                        LocalDateTime now = LocalDateTime.now();
                        // The creation time is taken when the user taps publish, at minute
                        // precision, and is used only for the entry added to the local list.
                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
                        String curdate = now.format(formatter);
                        // 取出用户输入的评论内容
                        String comment = commentEditText.getText().toString();
                        // 提交评论内容
                        qipuitemViewModel.saveQiping(comment).observe(getViewLifecycleOwner(), successJson -> {
                            try {
                                // A null response is treated like a server error: the user is told
                                // to retry and the dialog stays open.
                                if (successJson == null) {
                                    Toast.makeText(getContext(), "保存棋评出现错误，请重试", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String error = successJson.getString("error");
                                if (error.equals("0")) {
                                    Toast.makeText(getContext(), "成功发布棋评!", Toast.LENGTH_SHORT).show();
                                    // 清空缓存棋评
                                    qipuitemViewModel.setQipingComment("");
                                    // 把新棋评直接加到列表中
                                    Qiping qiping = new Qiping();
                                    // The new comment is built locally rather than reloaded from
                                    // the server, so its id is "0" and its name comes from the
                                    // stored account.
                                    qiping.id = "0";
                                    qiping.comment = comment;
                                    qiping.created = curdate;
                                    qiping.name = loginAccount.name;
                                    qiping.uuid = qipuitemViewModel.getUuid();
                                    // Appended at the end, so it shows last regardless of how the
                                    // server orders comments.
                                    qipingArrayList.add(qiping);
                                    adapter.notifyDataSetChanged();

                                    // The dialog closes only on success; every failure path leaves
                                    // it open for another try.
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getContext(), "保存棋评出现错误，请重试", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException jsonException) {
                                Toast.makeText(getContext(), "保存棋评出现错误，请重试", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        });
                    }
                });
                // 取得NegativeButton并绑定点击事件
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 取出用户输入的评论内容并保存
                        String comment = commentEditText.getText().toString();
                        qipuitemViewModel.setQipingComment(comment);
                        dialog.dismiss();
                    }
                });
            } else if (loginAccount.expire <= currentUnixTimestamp) {
                // Same rule as favorites: an expiry equal to or earlier than now counts as
                // expired.
                Toast.makeText(getContext(), "您的登录已过期, 重新登录后才能评论.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests one native ad for the given position id, sized full width with wrapped height. When
     * it loads, the container is made visible, its old children and any previous ad are cleared,
     * and the first returned view is added and rendered.
     */
    public void showNativeExpressAD(ViewGroup handler, String posId) {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(getActivity(), new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), // 广告的尺寸
                posId, // 广告位 ID
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // An empty result leaves the container unchanged.
                        if (list.size() == 0) {
                            Log.e("TAG", "onADLoaded: List<NativeExpressADView> list size 0");
                            return;
                        }
                        if (handler.getVisibility() != View.VISIBLE) {
                            handler.setVisibility(View.VISIBLE);
                        }
                        if (handler.getChildCount() > 0) {
                            // Clearing the old children first leaves at most one ad view in the
                            // container.
                            handler.removeAllViews();
                        }
                        // An ad from an earlier view is destroyed first; the new one is kept in a
                        // field so onDestroy can destroy it.
                        if (nativeAdView != null) {
                            nativeAdView.destroy();
                        }
                        nativeAdView = list.get(0);
                        handler.addView(nativeAdView);
                        // render() comes after addView, so the ad draws inside a container that is
                        // already attached.
                        nativeAdView.render();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    }

                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                    }

                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                    }
                });
        // 加载一条广告
        nativeExpressAD.loadAD(1);
    }
}
