/*
 * Shows an order passed in as JSON and pays for it with the Alipay SDK's PayTask, using the order
 * string passed in as "alistr". The payment call blocks, so it runs on a new thread and sends its
 * result back to the main thread through mHandler. The fragment then fetches the order from the
 * server and redraws it. When the order status is "1", it also fetches VIP data and stores it in
 * the "vipcard" preferences. The login account is read from the "account" preferences into
 * CheckoutViewModel, whose session is used for the VIP request. The bottom navigation bar is
 * hidden in onResume and shown again in onDestroyView.
 */
package com.evvinix.xqipu.ui.checkout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.order.Order;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentCheckoutBinding;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public class CheckoutFragment extends Fragment {

    private FragmentCheckoutBinding binding;

    private CheckoutViewModel checkoutViewModel;
    /**
     * Value of msg.what that marks a payment result for mHandler; any other value is ignored
     * there.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState
                             ) {
        checkoutViewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);
        binding = FragmentCheckoutBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        initLoginAccount();

        // The fragment must be created with an arguments Bundle. Either value may be missing or
        // empty: then no order is shown, or paying reports an error.
        String order_json = getArguments().getString("order_json");
        String alistr = getArguments().getString("alistr");
        if(order_json != null && !order_json.isEmpty()){
            Order order = new Gson().fromJson(order_json, Order.class);
            if(order != null){
                checkoutViewModel.setOrder(order);
                showOrderInfo();
            }
        }
        if(alistr != null && !alistr.isEmpty()){
            checkoutViewModel.setAlistr(alistr);
        }
        binding.buttonCheckoutPay.setOnClickListener(v -> {
            payV2();
        });
        binding.buttonCheckoutRefresh.setOnClickListener(v -> {
            SyncOrderInfoFromRemote();
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        /** hide bottom nav bar  */
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        /** show bottom nav bar  */
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }
    /**
     * Only status "1" counts as complete and hides the pay button. Any other status, including
     * null, is shown as awaiting payment with the button left visible.
     */
    public void showOrderInfo(){
        Order order = checkoutViewModel.getOrder();
        if(order == null){
            return;
        }
        String info = "待付款";
        if("1".equals(order.status)){
            binding.buttonCheckoutPay.setVisibility(View.GONE);
            info = "已完成";
        }
        binding.textCheckoutStatus.setText("状态:" + info);
        binding.textCheckoutName.setText("产品:" + order.product_name);
        binding.textCheckoutCount.setText("数量:" + order.product_count);

        binding.textCheckoutTotal.setText("总计:" + order.total + "(元)");
        binding.textCheckoutMethod.setText("支付方法:支付宝");

    }
    /**
     * alistr is passed to PayTask unchanged; nothing is built or signed here.
     */
    public void payV2() {
        String orderInfo = checkoutViewModel.getAlistr();
        if(orderInfo == null || orderInfo.isEmpty()){
            Toast.makeText(getContext(),"参数有误，请重试.如有问题，请与管理员联系.",Toast.LENGTH_SHORT).show();
            return;
        }

        // PayTask blocks, so the payment runs off the main thread
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask( getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // The result map travels in msg.obj and is cast back to Map<String, String> in
                // handleMessage.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // The view is gone when the payment ends after the user left this screen.
                    if (binding == null) {
                        break;
                    }
                    // The outcome is not taken from resultStatus. Instead the order is re-read
                    // from the server, and the refresh button lets the user repeat that read.
                    binding.buttonCheckoutRefresh.setVisibility(View.VISIBLE);
                    SyncOrderInfoFromRemote();
                    break;
                }

                default:
                    break;
            }
        }
    };
    /**
     * Skips the request when no account is set or uid is 0, which is the default when no login is
     * stored. VIP data is written only when is_vip is above 0, together with synced set to 1; a
     * reply with is_vip 0 leaves the preferences as they were.
     */
    public void SyncVipFromRemote(){

        LoginAccount account = checkoutViewModel.getLoginAccount().getValue();
        if(account == null || account.uid == 0){
            return;
        }
        long epoch = System.currentTimeMillis()/1000;
        // The observer is bound to the view's lifecycle, so it stops receiving replies once the
        // view is destroyed; the getActivity check covers a fragment that is no longer attached.
        checkoutViewModel.SyncVipFromRemote().observe(getViewLifecycleOwner(), qipuJsonObject -> {
            if(qipuJsonObject == null){return;}
            try {
                String status = qipuJsonObject.getString("error");
                if (status.equals("0")) {
                    int is_vip = qipuJsonObject.getInt("is_vip");
                    int vip_expire = qipuJsonObject.getInt("vip_expire");
                    if(is_vip > 0){
                        Context cot = getActivity();
                        if(cot == null){
                            return;
                        }
                        SharedPreferences vipSp = cot.getSharedPreferences("vipcard", Context.MODE_PRIVATE);;
                        SharedPreferences.Editor editor = vipSp.edit();
                        editor.putInt("is_vip", is_vip);
                        editor.putInt("vip_expire", vip_expire);
                        editor.putInt("synced", 1);
                        editor.apply();
                    }
                }
            } catch (JSONException e) {
                // error
            }
        });
    }
    public void SyncOrderInfoFromRemote(){

        // A reply with "error" "0" carries the order as a JSON string under "order", which Gson
        // turns into an Order that replaces the stored one. Non-zero codes and JSON errors leave
        // the screen unchanged.
        checkoutViewModel.SyncOrderInfoFromRemote().observe(getViewLifecycleOwner(), jsonObject -> {
            if(jsonObject == null){return;}
            try {
                String status = jsonObject.getString("error");
                if (status.equals("0")) {
                    String order_json = jsonObject.getString("order");
                    Gson gson = new Gson();
                    Order order = gson.fromJson(order_json, Order.class);
                    if(order != null){
                        checkoutViewModel.setOrder(order);
                        showOrderInfo();
                        // sync vip
                        if(Objects.equals(order.status, "1")){  //订单已支付
                            SyncVipFromRemote();
                        }
                    }
                }
            } catch (JSONException e) {
                // error
            }
        });
    }
    /**
     * When nothing is stored, the defaults apply: name 匿名, an empty session, and 0 for uid, expire
     * and the VIP fields, so a missing login shows up as uid 0. getContext is non-null here
     * because this runs from onCreateView.
     */
    public void initLoginAccount(){
        SharedPreferences sharedPref =  getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
        String drupal_session = sharedPref.getString("drupal_session", "");
        LoginAccount account = new LoginAccount();
        account.name = sharedPref.getString("name", "匿名");
        account.drupal_session = sharedPref.getString("drupal_session", "");
        account.uid = sharedPref.getInt("uid", 0);
        account.expire = sharedPref.getInt("expire", 0);
        account.is_vip = sharedPref.getInt("is_vip", 0);
        account.vip_expire = sharedPref.getInt("vip_expire", 0);
        checkoutViewModel.setLoginAccount(account);

    }
}
