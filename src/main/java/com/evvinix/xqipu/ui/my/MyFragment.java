/*
 * Builds the account screen from the "account" preferences, pushes that snapshot into MyViewModel
 * and renders one of three states: not logged in (no account or uid 0), logged in, or login
 * expired, found by comparing expire with the current Unix time in seconds. Buttons navigate to
 * other screens, and logout clears the stored account and the VIP card. After setup,
 * SyncVipFromRemote asks the server for VIP status when the local card does not already say VIP
 * and the login is still valid, and saves a positive answer into the "vipcard" preferences.
 */
package com.evvinix.xqipu.ui.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.evvinix.xqipu.MainActivity;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentMyBinding;

import org.json.JSONException;

public class MyFragment extends Fragment {

    /**
     * Created in onCreateView; the click handlers and SyncVipFromRemote read it, so they must not
     * run before that.
     */
    private MyViewModel myViewModel;
    private FragmentMyBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // load data from SharedPreferences first
        SharedPreferences sharedPref = getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
        String session = sharedPref.getString("drupal_session", "");
        // Missing keys fall back to defaults, so a device that never logged in gets uid 0, which
        // the observer treats as not logged in.
        LoginAccount loginAccount = new LoginAccount();
        loginAccount.name = sharedPref.getString("name", "匿名");
        loginAccount.drupal_session = sharedPref.getString("drupal_session", "");
        loginAccount.uid = sharedPref.getInt("uid", 0);
        loginAccount.expire = sharedPref.getInt("expire", 0);
        loginAccount.is_vip = sharedPref.getInt("is_vip", 0);
        loginAccount.vip_expire = sharedPref.getInt("vip_expire", 0);


        myViewModel =
                new ViewModelProvider(this).get(MyViewModel.class);


        binding = FragmentMyBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Must follow inflate, since every listener is attached through binding.
        btnsInitialization();

        // Set before the observer is attached; LiveData delivers the current value to a new
        // observer once the view lifecycle is started, so the first render uses the stored
        // account.
        myViewModel.setLoginAccount(loginAccount);

        final TextView textMyName = binding.textMyName;

        final Button buttonMyLogin = binding.buttonMyLogin;
        final Button buttonMyRegister = binding.buttonMyRegister;
        final Button buttonMyLogout = binding.buttonMyLogout;
        final Button buttonMyCancel = binding.buttonMyCancel;

        myViewModel.getLoginAccount().observe(getViewLifecycleOwner(), new Observer<LoginAccount>() {
            @Override
            public void onChanged(@Nullable LoginAccount loginAccount) {
                // Seconds since the epoch cast to int, the same unit as the stored expire.
                // Example: expire 1000 with now 900 shows the welcome text; with now 1000 or later
                // it shows the expired text.
                int timestamp = (int)(System.currentTimeMillis() / 1000);
                // uid 0 is both the logout marker and the default when nothing is stored; the
                // expire check only runs for a non-zero uid.
                if(loginAccount != null && loginAccount.uid != 0) {
                    // logged in, update UI:
                    if (loginAccount.expire > timestamp) {
                        textMyName.setText("欢迎您，" + loginAccount.name);
                        buttonMyLogin.setVisibility(View.GONE);
                        buttonMyRegister.setVisibility(View.GONE);
                        buttonMyLogout.setVisibility(View.VISIBLE);
                        buttonMyCancel.setVisibility(View.VISIBLE);
                    } else if (loginAccount.expire <= timestamp) {
                        // login expired
                        textMyName.setText("您的登录已过期，" + loginAccount.name);
                        // An expired login gets the same buttons as a logged-out one, offering
                        // login and register again, while still showing the stored name.
                        buttonMyLogin.setVisibility(View.VISIBLE);
                        buttonMyRegister.setVisibility(View.VISIBLE);
                        buttonMyLogout.setVisibility(View.GONE);
                        buttonMyCancel.setVisibility(View.GONE);
                    }
                } else {
                    // not logged in
                    textMyName.setText("您尚未登录!");
                    buttonMyLogin.setVisibility(View.VISIBLE);
                    buttonMyRegister.setVisibility(View.VISIBLE);
                    buttonMyLogout.setVisibility(View.GONE);
                    buttonMyCancel.setVisibility(View.GONE);
                }
            }
        });
        // Runs after setLoginAccount, because it reads the account back from the ViewModel and
        // returns early on a null value.
        SyncVipFromRemote();
        return root;
    }

    /**
     * Attaches every click handler; most just navigate with the clicked view's controller to a
     * destination id.
     */
    public void btnsInitialization()
    {
        binding.buttonMyLogin.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.navigation_login);
            }
        });

        binding.buttonMyRegister.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.navigation_register);
            }
        });

        binding.buttonMyCancel.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.navigation_cancelaccount);
            }
        });

        // Overwrites each account key with a blank value rather than removing it, then pushes a
        // blank account with uid 0 so the observer switches the screen to the not-logged-in state
        // right away.
        binding.buttonMyLogout.setOnClickListener(v -> {
            SharedPreferences sharedPref = getActivity().getSharedPreferences("account", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("name", "");
            editor.putString("drupal_session", "");
            editor.putInt("uid", 0);
            editor.putInt("expire", 0);
            editor.putInt("is_vip", 0);
            editor.putInt("vip_expire", 0);
            editor.apply();
            LoginAccount loginAccount = new LoginAccount();
            loginAccount.name = "";
            loginAccount.drupal_session = "";
            loginAccount.uid = 0;
            loginAccount.expire = 0;
            loginAccount.is_vip = 0;
            loginAccount.vip_expire = 0;
            myViewModel.setLoginAccount(loginAccount);

            // clear the vip card preferences
            removeVip();
        });

        binding.buttonMyRecharge.setOnClickListener(view1 -> Navigation.findNavController(view1).navigate(R.id.navigation_recharge));

        binding.buttonMyShares.setOnClickListener(view1 -> Navigation.findNavController(view1).navigate(R.id.navigation_myshares));

        binding.buttonMyFavorites.setOnClickListener(view1 -> Navigation.findNavController(view1).navigate(R.id.navigation_myfavorites));

        binding.buttonMyQiping.setOnClickListener(view1 -> Navigation.findNavController(view1).navigate(R.id.navigation_qipingmy));

        binding.buttonMyLuru.setOnClickListener(view1 -> Navigation.findNavController(view1).navigate(R.id.navigation_myluru));

        binding.buttonMySettings.setOnClickListener(view1 -> Navigation.findNavController(view1).navigate(R.id.navigation_mysettings));

        binding.buttonMyEngineconfig.setOnClickListener(view1 -> Navigation.findNavController(view1).navigate(R.id.navigation_engineconfig));

        binding.buttonMyAboutus.setOnClickListener(view1 -> Navigation.findNavController(view1).navigate(R.id.navigation_aboutus));

        binding.buttonMyContactus.setOnClickListener(view1 -> Navigation.findNavController(view1).navigate(R.id.navigation_contactus));

        // Opens the privacy page in an external viewer through an ACTION_VIEW intent rather than a
        // navigation destination.
        binding.buttonMyPrivacy.setOnClickListener(view1 -> {
            Uri uri = Uri.parse("https://www.chess-app.example/privacy/privacy.html");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the fragment can outlive its view; nothing may touch binding after this.
        binding = null;
    }

    /**
     * Returns early when the activity reports VIP, when there is no account or uid is 0, or when
     * the login has expired; a missing activity counts as not VIP and continues. Only a
     * still-valid login triggers the remote request.
     */
    public void SyncVipFromRemote() {
        MainActivity activity = (MainActivity) getActivity();
        int is_vip = (activity != null) ? activity.checkIsVip() : 0;
        if(is_vip == 1) {
            // already a vip
            return;
        }

        LoginAccount a = myViewModel.getLoginAccount().getValue();
        if(a == null || a.uid == 0) {
            return;
        }
        int timestamp = (int)(System.currentTimeMillis() / 1000);
        if(a.expire > timestamp) {
            // logged in and not expired, fetch vip info
            myViewModel.SyncVipFromRemote().observe(getViewLifecycleOwner(), result -> {
                if(result == null) {
                    return;
                }
                try {
                    // Only a success response with is_vip greater than 0 changes the card; a
                    // non-VIP answer, a null result or a JSONException from a missing field leaves
                    // the stored card as it was.
                    if(result.getString("error").equals("0")) {
                        int is_vip1 = result.getInt("is_vip");
                        int vip_expire = result.getInt("vip_expire");
                        if(is_vip1 > 0) {
                            Context context = getActivity();
                            if(context == null) {
                                return;
                            }
                            SharedPreferences vipCard = context.getSharedPreferences("vipcard", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = vipCard.edit();
                            editor1.putInt("is_vip", is_vip1);
                            editor1.putInt("vip_expire", vip_expire);
                            // Writes the same three keys the login screen writes, marking the card
                            // as synced with the server.
                            editor1.putInt("synced", 1);
                            editor1.apply();
                        }

                    }
                } catch (JSONException e) {

                }
            });
        } else if(a.expire <= timestamp) {

        }
    }

    /**
     * Zeroes VIP status and expiry in the "vipcard" preferences but leaves the "synced" key
     * untouched; writes nothing when the fragment has no context.
     */
    public void removeVip() {

        Context context = getContext();
        if(context == null) {
            return;
        }
        SharedPreferences vipCard = context.getSharedPreferences("vipcard", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = vipCard.edit();
        editor.putInt("is_vip", 0);
        editor.putInt("vip_expire", 0);
        editor.apply();
    }


}
