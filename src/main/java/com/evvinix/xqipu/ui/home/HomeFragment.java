/*
 * Shows the paged home list of Qipu items in a two-column grid, gates first use behind a consent
 * dialog, and keeps the user's VIP state in step with the server. onCreateView checks the stored
 * consent flag, builds the RecyclerView and adapter, feeds the ViewModel's paging LiveData into
 * the adapter, and loads the stored account into the ViewModel. onResume then runs
 * SyncVipFromRemote, which reads that account back from the ViewModel, so the account must be set
 * before the fragment resumes. The tab bar only navigates away to the other sections.
 */
package com.evvinix.xqipu.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evvinix.xqipu.MainActivity;
import com.evvinix.xqipu.MyApplication;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentHomeBinding;
import com.evvinix.xqipu.domain.adapter.QipuAdapter;
import com.evvinix.xqipu.domain.decoration.GridItemDecoration;

import java.util.ArrayList;

import org.json.JSONException;

public class HomeFragment extends Fragment {
    private HomeViewModel homeViewModel;
    private FragmentHomeBinding binding;
    private TextView textView;
    private TabLayout tabLayout;
    private ArrayList<Qipu> qipuArrayList = new ArrayList<Qipu>();
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private QipuAdapter adapter;

    /**
     * The order matters: initialization() must create the adapter before the paging observer below
     * uses it. initLoginAccount must run before onResume, because SyncVipFromRemote reads the
     * account it stores.
     */
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // A missing "agree" key reads as 0, so the consent dialog appears until the positive
        // button writes 1.
        SharedPreferences privacy = getContext().getSharedPreferences("privacy", Context.MODE_PRIVATE);
        int agree = privacy.getInt("agree", 0);
        if (agree == 0) {
            showPrivacyDialog(inflater);
        }

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initialization();

        tabsSwitch();
        // Each PagingData emission is handed to the adapter on the view lifecycle, so loading
        // stops when the view is destroyed.
        homeViewModel.getQipuPagingData().observe(getViewLifecycleOwner(), (data) -> {
            adapter.submitData(getViewLifecycleOwner().getLifecycle(), data);
        });

        initLoginAccount();

        return root;
    }

    /**
     * Rebuilds the account from the "account" preferences on every call. The defaults are a fixed
     * display name, an empty session and 0 for uid, expire and the VIP fields, and uid 0 later
     * marks "no login".
     */
    public void initLoginAccount() {
        SharedPreferences localuser = this.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
        LoginAccount loginAccount = new LoginAccount();
        loginAccount.name = localuser.getString("name", "匿名");
        loginAccount.drupal_session = localuser.getString("drupal_session", "");
        loginAccount.uid = localuser.getInt("uid", 0);
        loginAccount.expire = localuser.getInt("expire", 0);
        loginAccount.is_vip = localuser.getInt("is_vip", 0);
        loginAccount.vip_expire = localuser.getInt("vip_expire", 0);
        homeViewModel.setLoginAccount(loginAccount);
    }


    /**
     * Runs on every return to this screen, so the VIP check repeats after each visit to another
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        SyncVipFromRemote();
    }



    /**
     * The buttons get null listeners here and real listeners after show(). A listener set directly
     * on a button does not dismiss the dialog by itself, which is why each handler calls
     * dismiss().
     */
    private void showPrivacyDialog(LayoutInflater inflater) {
        final Context context = getContext();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = inflater.inflate(R.layout.dialog_privacy, null);
        TextView textView = view.findViewById(R.id.text_privacy_no2);
        textView.setText(R.string.privacy_no2);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setTitle("服务协议和隐私政策");
        builder.setView(view);
        builder.setPositiveButton("同意", null);
        builder.setNegativeButton("不同意", null);

        final AlertDialog dialog = builder.create();
        // Pressing Back counts as refusing consent: on key release it shows the notice and ends
        // the process. Returning false lets the dialog's default key handling continue.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    Toast.makeText(context, "不同意就会自动退出.", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    exitApp();
                }
                return false;

            }
        });

        dialog.show();

        // getButton only returns the buttons once the dialog has been shown, so this lookup has to
        // follow dialog.show().
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        positiveButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores consent, then calls config on the application. That step runs only after
                // the user agrees.
                SharedPreferences privacy = context.getSharedPreferences("privacy", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = privacy.edit();
                editor.putInt("agree", 1);
                editor.apply();
                dialog.dismiss();
                MyApplication application = (MyApplication) getActivity().getApplication();
                application.config(application);
            }
        });

        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(context, "不同意就会自动退出.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                exitApp();
            }
        });

    }

    /**
     * Brings the home screen to the front with a new task, then kills this process. System.exit is
     * only reached if the process is still alive.
     */
    public void exitApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Process.killProcess(Process.myPid());
        System.exit(0);
    }


    /**
     * Selects tab 0 as the current screen, then maps positions 1 to 4 to their destinations.
     * Reselecting or choosing position 0 does nothing.
     */
    private void tabsSwitch() {
        tabLayout = binding.tabsHome;
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tabLayout.selectTab(tab);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Already on the home tab
                if (tab.getPosition() == 0) return;
                switch (tab.getPosition()) {
                    case 0:
                        Navigation.findNavController(tabLayout).navigate(R.id.navigation_home);
                        break;
                    case 1:
                        Navigation.findNavController(tabLayout).navigate(R.id.navigation_opening);
                        break;
                    case 2:
                        Navigation.findNavController(tabLayout).navigate(R.id.navigation_events);
                        break;
                    case 3:
                        Navigation.findNavController(tabLayout).navigate(R.id.navigation_players);
                        break;
                    case 4:
                        Navigation.findNavController(tabLayout).navigate(R.id.navigation_localqipus);
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds a two-column grid and an adapter that is told the VIP flag at creation. A later VIP
     * change does not reach this adapter until the view is rebuilt.
     */
    private void initialization() {        // 初始化适配器
        recyclerView = binding.myRecyclerView;
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every eleventh item, counting from position 6 (6, 17, 28, …), spans both
                // columns. All other items take one column.
                if (position % 11 == 6) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        GridItemDecoration decoration = new GridItemDecoration(2, 1, Color.LTGRAY, false);
        recyclerView.addItemDecoration(decoration);
        MainActivity mainActivity = (MainActivity) getActivity();
        // With no attached MainActivity the adapter is built as non-VIP (0).
        int isVip = mainActivity != null ? mainActivity.checkIsVip() : 0;
        adapter = new QipuAdapter(isVip);
        textView = binding.textHome;
        // Shows the empty-state text whenever a load-state change leaves the adapter with zero
        // items, and hides it otherwise.
        adapter.addLoadStateListener(loadStates -> {
            if (textView == null) return null;

            if (adapter.getItemCount() == 0) {
                textView.setText("暂时没有内容");
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }

            // The listener is a Kotlin function type returning Unit, so Java returns null.
            return null;
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the view hierarchy can be freed. Anything that touches binding
        // after this point would fail.
        binding = null;
    }

    /**
     * Asks the server for VIP data only when all three hold: the user is not already VIP, a
     * logged-in uid exists, and the stored session has not expired.
     */
    public void SyncVipFromRemote() {
        MainActivity mainActivity = (MainActivity) getActivity();
        int isVip = mainActivity != null ? mainActivity.checkIsVip() : 0;
        if (isVip == 1) return;

        // Refresh local VIP info from server using stored drupal_session
        LoginAccount acct = homeViewModel.getLoginAccount().getValue();
        if (acct == null || acct.uid == 0) {
            return;
        }
        // Epoch seconds, matching the expire field. For example, expire 1000 and now 1000 already
        // counts as expired, because the test uses <=.
        int nowSeconds = (int) (System.currentTimeMillis() / 1000);
        if (acct.expire <= nowSeconds) {
            // session expired; skip syncing
            return;
        }
        // A new observer is attached on each call. A null response is ignored.
        homeViewModel.SyncVipFromRemote().observe(getViewLifecycleOwner(), (json) -> {
            if (json == null) return;
            int isVipRemote = -1;
            int vipExpire = -1;

            try {
                // Only a response whose "error" field is the string "0" is read. A missing field
                // or a wrong type throws JSONException, which is swallowed below.
                if (json.getString("error").equals("0")) {
                    isVipRemote = json.getInt("is_vip");
                    vipExpire = json.getInt("vip_expire");

                    // Cache VIP info locally
                    if (isVipRemote > 0) {
                        Context context = getActivity();
                        if (context == null) return;
                        SharedPreferences vipCard = context.getSharedPreferences("vipcard", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = vipCard.edit();
                        editor.putInt("is_vip", isVipRemote);
                        editor.putInt("vip_expire", vipExpire);
                        editor.putInt("synced", 1);
                        editor.apply();
                    }
                }
            } catch (JSONException e) {}
        });
    }
}
