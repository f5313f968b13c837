/*
 * Lets a logged-in user order a paid product and refresh their VIP status. onCreateView loads the
 * stored account into RechargeViewModel, shows the payment-service link text and wires two
 * buttons. The save button maps the two radio groups to a product code and a count, submits an
 * order through the ViewModel and, on success, navigates to the checkout destination with the
 * order data. The sync button asks the server for the current VIP state and stores it. Login data
 * comes from the "account" preferences file, while the VIP tip is read from the "vipcard" file
 * that a successful sync writes.
 */
package com.evvinix.xqipu.ui.recharge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentRechargeBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeFragment extends Fragment {

    private FragmentRechargeBinding binding;
    private RechargeViewModel rechargeViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rechargeViewModel =
                new ViewModelProvider(this).get(RechargeViewModel.class);

        binding = FragmentRechargeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initLoginAccount();
        final TextView textView = binding.textRecharge;
        final TextView paymentserviceTextView = binding.textPaymentService;
        paymentserviceTextView.setText(R.string.payment_service);
        // LinkMovementMethod makes links inside the payment-service text clickable.
        paymentserviceTextView.setMovementMethod(LinkMovementMethod.getInstance());
        binding.buttonRechargeSave.setOnClickListener((view)-> {
            // The session is read again from preferences on each click, not taken from the
            // ViewModel, so an empty stored session stops the order before any request.
            SharedPreferences prefs = getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
            String drupal_session = prefs.getString("drupal_session", "");

            if (drupal_session == null || drupal_session.isEmpty()) {
                Toast.makeText(getContext(), "您需要先登录，才能下单缴费", Toast.LENGTH_SHORT).show();
                return;
            }
            int selectedProductId = binding.radioGroupProduct.getCheckedRadioButtonId();
            // If no product radio is checked, getCheckedRadioButtonId returns -1, no branch
            // matches and the code stays 1; for example, the month button with the third count
            // button sends (31, 3).
            int product_type = 1;
            if (R.id.radio_product_day == selectedProductId) {
                product_type = 1;
            } else if (R.id.radio_product_month == selectedProductId) {
                product_type = 31;
            } else if (R.id.radio_product_year == selectedProductId) {
                product_type = 366;
            } else if (R.id.radio_product_tenyear == selectedProductId){
                product_type = 3654;
            }

            int selectedCountId = binding.radioGroupCount.getCheckedRadioButtonId();
            // Count falls back to 1 the same way when no count radio is checked.
            int count = 1;
            if (R.id.radio_count_1 == selectedCountId) {
                count = 1;
            } else if (R.id.radio_count_2 == selectedCountId) {
                count = 2;
            } else if (R.id.radio_count_3 == selectedCountId) {
                count = 3;
            } else if (R.id.radio_count_4 == selectedCountId) {
                count = 4;
            } else if (R.id.radio_count_5 == selectedCountId) {
                count = 5;
            }
            // Each click starts a new request and observes its own LiveData; the observer is
            // removed when the view is destroyed.
            LiveData<JSONObject> livedata_result = rechargeViewModel.createOrderRequest(product_type, count);
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            livedata_result.observe(viewLifecycleOwner, (result) -> {
                try {
                    // A null result is treated as a failed request.
                    if (null == result) {
                        Toast.makeText(getContext(), "提交订单出现错误，请重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The server reports success as the string "0" in "error"; a missing key
                    // throws JSONException, which the catch below turns into a retry message.
                    String error = result.getString("error");
                    if (error.equals("0")) {
                        String message = result.getString("message");
                        String alistr = result.getString("alistr");
                        Bundle bundle = new Bundle();
                        // The checkout destination receives the "message" and "alistr" strings
                        // from the reply unchanged.
                        bundle.putString("order_json", message);
                        bundle.putString("alistr", alistr);
                        Navigation.findNavController(view).navigate(R.id.navigation_checkout, bundle);
                    } else {
                        String message = result.getString("message");
                        Toast.makeText(getContext(), "提交订单有误:"+message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getContext(), "提交订单有误，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        });
        binding.buttonRechargeSync.setOnClickListener((view)-> {
            this.SyncVipFromRemote();
        });
        // Shows the VIP state already stored on the device before any sync.
        this.showVipTips();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden while this screen is resumed and made visible again in onDestroyView.
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

    /**
     * Builds a LoginAccount from the "account" preferences, falling back to a default name and to
     * 0 for every numeric field, and stores it in the ViewModel. It must run before either button
     * is used, since both requests read the session from that account.
     */
    public void initLoginAccount () {
        SharedPreferences prefs = getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
        String drupal_session = prefs.getString("drupal_session", "");
        LoginAccount loginAccount = new LoginAccount();
        loginAccount.name = prefs.getString("name", "匿名");
        loginAccount.drupal_session = prefs.getString("drupal_session", "");
        loginAccount.uid = prefs.getInt("uid", 0);
        loginAccount.expire = prefs.getInt("expire", 0);
        loginAccount.is_vip = prefs.getInt("is_vip", 0);
        loginAccount.vip_expire = prefs.getInt("vip_expire", 0);
        rechargeViewModel.setLoginAccount(loginAccount);
        // Only warns; the screen stays usable, and the save button repeats the check.
        if (drupal_session == null || drupal_session.isEmpty()) {
            Toast.makeText(getContext(), "您需要先登录，才能下单缴费", Toast.LENGTH_SHORT).show();
        }
    }

    public void SyncVipFromRemote () {
        LoginAccount loginAccount = this.rechargeViewModel.getLoginAccount().getValue();
        // Skips the request when no account is loaded or its uid is 0, the fallback used when
        // preferences hold no uid.
        if (null == loginAccount || loginAccount.uid == 0) {
            return;
        }
        long currenttime = System.currentTimeMillis() / 1000;
        LiveData<JSONObject> livedata_result = rechargeViewModel.SyncVipFromRemote();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        livedata_result.observe(viewLifecycleOwner, (result) -> {
            try {
                if (null == result) {
                    return;
                }

                String error = result.getString("error");
                // Only a success reply with is_vip above 0 changes anything; a non-VIP reply, an
                // error code or malformed JSON leaves the stored VIP data and the tip unchanged.
                if (error.equals("0")) {
                    int is_vip = result.getInt("is_vip");
                    int vip_expire = result.getInt("vip_expire");
                    if (is_vip > 0) {
                        // The reply may arrive after the fragment has detached, so a null activity
                        // ends the update.
                        Context context = getActivity();
                        if (null == context) {
                            return;
                        }
                        SharedPreferences.Editor editor = context.getSharedPreferences("vipcard", context.MODE_PRIVATE).edit();
                        editor.putInt("is_vip", is_vip);
                        editor.putInt("vip_expire", vip_expire);
                        editor.putInt("synced", 1);
                        // apply writes to disk asynchronously, but the in-memory preferences
                        // already hold the new values, so showVipTips below reads them.
                        editor.apply();
                        showVipTips();
                        Toast.makeText(getActivity(), "您的VIP信息已刷新!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    return;
                }
            } catch (JSONException e) {
                return;
            }
        });
    }

    /**
     * Reads the VIP fields from "vipcard" and picks one of three tips: not VIP when is_vip is 0,
     * active with the expiry time when vip_expire is later than the current time in seconds,
     * otherwise expired with that time. It writes to binding, so it may only run while the view
     * exists, as it does from onCreateView and from the view-lifecycle observer.
     */
    public void showVipTips() {
        SharedPreferences prefs = getContext().getSharedPreferences("vipcard", Context.MODE_PRIVATE);
        int is_vip = prefs.getInt("is_vip", 0);
        int vip_expire = prefs.getInt("vip_expire", 0);
        int synced = prefs.getInt("synced", 0);
        int currenttime = (int)(System.currentTimeMillis() / 1000);
        String tipstr0 = "您还不是VIP用户";
        if (is_vip == 0) {
            tipstr0 = "您还不是VIP用户";
        } else if (vip_expire > currenttime){
            // vip_expire is in seconds; multiplying by the long 1000L keeps the product in long,
            // whereas an int product would overflow for any value above about 2,147,483.
            Date date = new Date(vip_expire*1000L);
            // Formatted in the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formatted_expire = sdf.format(date);
            tipstr0 = "您已经是VIP用户，VIP到期时间："+formatted_expire;
        } else {
            Date date = new Date(vip_expire*1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formatted_expire = sdf.format(date);
            tipstr0 = "您的VIP已过期，过期时间："+formatted_expire;
        }
        binding.textRechargeViptip.setText(tipstr0);
    }
}
