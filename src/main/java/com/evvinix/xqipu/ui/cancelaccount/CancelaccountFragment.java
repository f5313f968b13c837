/*
 * Lets the user delete their account. The stored login is read from the "account" preferences into
 * the view model; the button opens a confirm dialog whose positive button sends the cancel request
 * and observes the LiveData it returns. If the response's "error" is "0", the stored account and
 * VIP values are overwritten, a toast is shown and the app navigates to the "my" page. A null
 * result, another error value or a missing "error" field shows an error toast and closes the
 * dialog. The activity's bottom navigation is hidden while resumed and shown again when the view
 * is destroyed.
 */
package com.evvinix.xqipu.ui.cancelaccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentCancelaccountBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelaccountFragment extends Fragment {

    private FragmentCancelaccountBinding binding;
    private CancelaccountViewModel cancelaccountViewModel;

    private NavController navController;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        cancelaccountViewModel =
                new ViewModelProvider(this).get(CancelaccountViewModel.class);

        binding = FragmentCancelaccountBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Must follow the view model assignment above, because initLoginAccount passes the account
        // to cancelaccountViewModel.
        this.initLoginAccount();

        // Looks up the controller through the activity, so the activity layout must host
        // nav_host_fragment_activity_main.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_activity_main);

        this.binding.buttonCancelaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = CancelaccountFragment.this.getContext();

                final AlertDialog.Builder cancel_dialog = new AlertDialog.Builder(context);
                cancel_dialog.setTitle("注销账号");
                cancel_dialog.setMessage("此操作不能被撤销! 确认要执行此操作吗？");
                cancel_dialog.setCancelable(true);
                // The buttons get null listeners here and real ones after show(). getButton only
                // returns them once the dialog is shown, and with these listeners a tap no longer
                // closes the dialog by itself, so each path below calls dismiss.
                cancel_dialog.setPositiveButton("狠心注销", null);
                cancel_dialog.setNegativeButton("再想想", null);
                final AlertDialog dialog = cancel_dialog.create();
                dialog.show();

                final Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View mv) {
                        // Each tap sends its own request and adds its own observer. The observer
                        // is tied to the view lifecycle, so it is removed when this view is
                        // destroyed.
                        final LiveData<JSONObject> cancelResult = CancelaccountFragment.this.cancelaccountViewModel.makeCancelRequest();
                        cancelResult.observe(CancelaccountFragment.this.getViewLifecycleOwner(), result-> {
                            if (result == null) {
                                Toast.makeText(CancelaccountFragment.this.getContext(), "注销账号出错，请重试!", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                return;
                            }
                            try {
                                // getString throws JSONException when "error" is absent, and the
                                // catch below treats that as a failure.
                                if (result.getString("error").equals("0")) {
                                    Activity activ = CancelaccountFragment.this.getActivity();
                                    SharedPreferences sharedPreferences = activ.getSharedPreferences("account", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // Keys are overwritten, not removed, so initLoginAccount later
                                    // reads name "" instead of its "匿名" default, and 0 for the
                                    // ints.
                                    editor.putString("name", "");
                                    editor.putString("drupal_session", "");
                                    editor.putInt("uid", 0);
                                    editor.putInt("expire", 0);
                                    editor.putInt("is_vip", 0);
                                    editor.putInt("vip_expire", 0);
                                    editor.apply();
                                    // The local VIP card goes with the account, as on logout.
                                    activ.getSharedPreferences("vipcard", Context.MODE_PRIVATE).edit()
                                            .putInt("is_vip", 0).putInt("vip_expire", 0).apply();
                                    Toast.makeText(activ, "您的账号已注销.", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    // Navigating happens after the preferences are written, so the
                                    // "my" page reads the cleared account.
                                    CancelaccountFragment.this.navController.navigate(R.id.navigation_my);
                                } else {
                                    Toast.makeText(CancelaccountFragment.this.getContext(), "注销账号出错，请重试!", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            } catch (JSONException e) {
                                Toast.makeText(CancelaccountFragment.this.getContext(), "注销账号出错，请重试!", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                    }
                });

                final Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View mv) {
                        dialog.dismiss();
                    }
                });
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getActivity() is non-null while resumed; nav_view must exist in the activity layout.
        Activity activ = getActivity();
        BottomNavigationView nav_view = activ.findViewById(R.id.nav_view);
        nav_view.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Brings the bottom navigation back for the screens that follow.
        Activity activ = getActivity();
        BottomNavigationView nav_view = activ.findViewById(R.id.nav_view);
        nav_view.setVisibility(View.VISIBLE);
    }

    /**
     * Fills a LoginAccount from the "account" preferences, using the default name "匿名", an empty
     * session and 0 for each int when a key is missing. It needs a context, so it can only run
     * while the fragment is attached.
     */
    public void initLoginAccount() {
        //读本地配置文件
        Context context = CancelaccountFragment.this.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);

        LoginAccount account;

        account = new LoginAccount();
        account.name = sharedPreferences.getString("name", "匿名");
        //使用drupal_session而不是drupal_sess!!
        account.drupal_session = sharedPreferences.getString("drupal_session", "");
        account.uid = sharedPreferences.getInt("uid", 0);
        account.expire = sharedPreferences.getInt("expire", 0);
        account.is_vip = sharedPreferences.getInt("is_vip", 0);
        account.vip_expire = sharedPreferences.getInt("vip_expire", 0);

        cancelaccountViewModel.setLoginAccount(account);
    }

}
