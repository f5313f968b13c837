/*
 * Runs the reward screen, which keeps VIP time in the "vipcard" preferences file. That file holds
 * is_vip, vip_expire and created as epoch seconds, hours, and a synced flag. A completed reward
 * video grants two hours locally and marks the card unsynced; the sync button then uploads the
 * card through RewardViewModel, and success sets synced to 1. On opening, the screen loads the
 * saved login from "account" into the view model, and it then asks the server for VIP data only if
 * the local card is invalid. showVipTips redraws the status text and sync controls after each
 * change.
 */
package com.evvinix.xqipu.ui.reward;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentRewardBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardFragment extends Fragment {

    private FragmentRewardBinding binding;
    /**
     * Holds the LoginAccount that initLoginAccount loads. The sync methods and showVipTips read
     * it.
     */
    private RewardViewModel rewardViewModel;
    private final String TAG = "RewardFragment";
    /**
     * Kept in a field so the listener's onADLoad can call showAD on the same object that loadAD
     * started.
     */
    private RewardVideoAD rewardVideoAD;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rewardViewModel =
                new ViewModelProvider(this).get(RewardViewModel.class);

        binding = FragmentRewardBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Must run before SyncVipFromRemote, which reads the account through getValue. setValue on
        // the main thread updates the value at once.
        initLoginAccount();


        binding.buttonOne.setOnClickListener(v -> {
            // checkIsVip returns 1 only for an unexpired card, so expired VIP users are shown the
            // ad again.
            int is_vip = checkIsVip();
            if (is_vip == 0) {
                showRewardOneAd();
            } else {
                Toast.makeText(getActivity(),
                        "您现在已是VIP，VIP用户不用看广告！",Toast.LENGTH_LONG).show();
            }
        });

        binding.buttonRewardSync.setOnClickListener(v -> {
            reSyncVipInfoToRemote();
        });

        //尝试从服务器获取VIP信息
        SyncVipFromRemote();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        //隐藏底部菜单
        getActivity().findViewById(R.id.nav_view).setVisibility(View.GONE);

        //显示Vip信息
        showVipTips();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //显示底部菜单
        getActivity().findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
    }

    public void showRewardOneAd() {
        // The listener is attached before loadAD is called at the end, and onADLoad shows the
        // video as soon as it has loaded.
        rewardVideoAD = new RewardVideoAD(getActivity(), "YOUR_REWARD_VIDEO_POS_ID",
                new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                rewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
                Log.i(TAG, "onVideoCached");
            }

            @Override
            public void onADShow() {
                Log.i(TAG, "onADShow");
            }

            @Override
            public void onADExpose() {
                Log.i(TAG, "onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // For example, a reward at epoch second 1,700,000,000 stores vip_expire
                // 1,700,007,200, which is 2 × 3600 seconds later.
                awardVip(2); //奖励2个小时的VIP
            }

            @Override
            public void onADClick() {
                Log.i(TAG, "onADClick");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "onVideoComplete");
            }

            @Override
            public void onADClose() {
                Log.i(TAG, "onADClose");
            }

            @Override
            public void onError(AdError adError) {
                // A load or play error only shows a toast, and the VIP card is left unchanged.
                Toast.makeText(getActivity(), "加载视频出错，请稍微再试!",
                        Toast.LENGTH_LONG).show();
            }
        });
        rewardVideoAD.loadAD();
    }
    /**
     * Shows a notice only; no ad is loaded.
     */
    public void showRewardTwoAd() {
        Toast.makeText(getActivity(),
                "连续观看视频正在建设中，请耐心等待",Toast.LENGTH_LONG).show();
    }

    /**
     * A missing key defaults to 0, so a device with no card counts as non-VIP. A card whose
     * vip_expire equals the current second also returns 0, because the test is "<=".
     */
    public int checkIsVip() {
        int is_vip = 0;

        Context context = getContext();
        SharedPreferences sp = context.getSharedPreferences(
                "vipcard", Context.MODE_PRIVATE);
        is_vip = sp.getInt("is_vip", 0);
        int vip_expire = sp.getInt("vip_expire", 0);
        int current = (int)(System.currentTimeMillis()/1000);
        if (is_vip <= 0 || vip_expire <= current) {
            //不是VIP或已过期
            return 0;
        }

        return 1;
    }

    /**
     * Replaces the whole card rather than adding to any time left, so the new expiry is always
     * counted from now. synced 0 lets showVipTips offer the sync button.
     */
    public void awardVip(int hours) {
        Context context = getContext();
        if (context == null) {
            Toast.makeText(getActivity(),
                    "context is null",Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "vipcard", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        int current = (int)(System.currentTimeMillis() / 1000);
        editor.putInt("is_vip", 1);
        editor.putInt("hours", hours);
        editor.putInt("created", current);
        editor.putInt("vip_expire", current + hours * 3600);
        editor.putInt("synced", 0);
        // 保存到磁盘
        editor.apply();

        //显示奖励结果
        showVipTips();
    }

    /**
     * The server result is written only when "error" is "0" and is_vip is above 0, so an answer
     * saying "not VIP" never clears the local card. A malformed reply is ignored.
     */
    public void SyncVipFromRemote() {
        int is_vip = checkIsVip();
        if (is_vip == 1) {
            //本地已经有vip信息了，不需要再从服务器更新
            return;
        }
        //本地信息无效，尝试从服务器更新vip信息
        LoginAccount uinfo = rewardViewModel.getLoginAccount().getValue();
        if (uinfo == null || uinfo.uid == 0) {
            //未登录
            return;
        }
        //是否过期
        int current = (int)(System.currentTimeMillis() / 1000);
        // The login's expire value is compared in the same epoch seconds as the VIP times.
        if (uinfo.expire <= current) {
            //登录信息过期，不能同步vip
            return;
        }
        LiveData<JSONObject> req = rewardViewModel.SyncVipFromRemote();
        req.observe(getViewLifecycleOwner(), resp -> {
            if (resp == null) return;
            try {
                String error = resp.getString("error");
                if (error.equals("0")) {
                    int is_vip2 = resp.getInt("is_vip");
                    int vip_expire2 = resp.getInt("vip_expire");

                    if (is_vip2 > 0) {
                        //有vip数据返回，更新vipcard
                        Context act = getActivity();
                        if (act == null) return;
                        SharedPreferences sp = act.getSharedPreferences(
                                "vipcard", Context.MODE_PRIVATE);
                        SharedPreferences.Editor spEditor = sp.edit();
                        spEditor.putInt("is_vip", is_vip2);
                        spEditor.putInt("vip_expire", vip_expire2);
                        spEditor.putInt("synced", 1);
                        spEditor.apply();
                        /* 这里直接显示就行了，如果不是vip的话是不会修改vip
                         * 显示时判断vip时效 */
                        showVipTips();
                    }
                }
            } catch (JSONException e) {
            }
        });
    }

    /**
     * Missing card fields are sent as 0. The channel string is passed through unchanged.
     */
    public void reSyncVipInfoToRemote() {
        //同步按钮用，直接从vipcard刷新数据，并不判断expire
        Context context = getContext();
        if (context == null) {
            Toast.makeText(getActivity(),
                    "context is null",Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "vipcard", Context.MODE_PRIVATE);
        int is_vip2 = sp.getInt("is_vip",0);
        int vip_expire2 = sp.getInt("vip_expire", 0);
        int hours2 = sp.getInt("hours", 0);
        int created2 = sp.getInt("created", 0);

        //是否过期由服务器端进行判断，直接去同步，有错误自然会返回
        SyncVipInfoToRemote(hours2, created2, vip_expire2, "gdt");
    }

    /**
     * On an "error" of "0", only synced becomes 1 and the other card fields stay as they are. The
     * redraw then hides the sync controls.
     */
    public void SyncVipInfoToRemote(int hours, int created, int vip_expire, String channel) {
        LoginAccount uinfo = rewardViewModel.getLoginAccount().getValue();
        if (uinfo == null || uinfo.uid == 0) {
            return;
        }
        LiveData<JSONObject> req = rewardViewModel.SyncRewardInfo(
                hours, created, vip_expire, channel);
        req.observe(getViewLifecycleOwner(), resp -> {
            if (resp == null) return;
            try {
                String error = resp.getString("error");
                if (error.equals("0")) {
                    Context act = getActivity();
                    if (act == null) return;
                    SharedPreferences sp2 = act.getSharedPreferences(
                            "vipcard", Context.MODE_PRIVATE);
                    SharedPreferences.Editor spEditor = sp2.edit();
                    spEditor.putInt("synced", 1);
                    spEditor.apply();
                    showVipTips();
                }
            } catch (JSONException e) {
            }
        });
    }

    /**
     * Resetting synced to 0 lets the sync controls appear again if the card is unexpired and the
     * login is valid.
     */
    public void removeSynced() {
        Context context = getContext();
        if (context == null) {
            Toast.makeText(getActivity(),
                    "context is null",Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "vipcard", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("synced", 0);
        // 保存到磁盘
        editor.apply();
        showVipTips();
    }

    /**
     * Zeroes only is_vip and vip_expire; hours, created and synced keep their values.
     */
    public void removeVip() {
        Context context = getContext();
        if (context == null) {
            Toast.makeText(getActivity(),
                    "context is null",Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(
                "vipcard", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("is_vip", 0);
        editor.putInt("vip_expire", 0);
        // 保存到磁盘
        editor.apply();
        showVipTips();
    }

    /**
     * The sync text and button are hidden first. They reappear only for a non-zero, unexpired card
     * with synced 0 and a login whose uid is non-zero and whose expiry is still ahead.
     */
    public void showVipTips() {
        Context context = getContext();
        SharedPreferences sp = context.getSharedPreferences(
                "vipcard", Context.MODE_PRIVATE);
        int is_vip = sp.getInt("is_vip",0);
        int vip_expire = sp.getInt("vip_expire", 0);
        int synced = sp.getInt("synced", 0);

        String tips = "";

        binding.textRewardSynctip.setVisibility(View.GONE);
        binding.buttonRewardSync.setVisibility(View.GONE);

        int current = (int)(System.currentTimeMillis() / 1000);

        // Only exactly 0 counts as non-VIP here, while checkIsVip treats any value of 0 or below
        // as non-VIP.
        if (is_vip == 0) {
            tips = "您还不是VIP用户";
        } else {
            if (vip_expire > current) {
                // The value is widened to long before multiplying, since seconds near
                // 1,700,000,000 times 1000 would overflow an int.
                Date expire_date = new Date((long)vip_expire * 1000);
                // SimpleDateFormat formats with the device's default locale and time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                tips = "您已经是VIP用户，VIP到期时间：" + formatter.format(expire_date);
                //显示同步按钮
                if (synced == 0) {
                    //如果未登录或登录信息过期的就不操作
                    LoginAccount uinfo = rewardViewModel.getLoginAccount().getValue();
                    int current1 = (int) (System.currentTimeMillis() / 1000);
                    if (uinfo != null && uinfo.uid != 0 && uinfo.expire > current1) {
                        binding.textRewardSynctip.setVisibility(View.VISIBLE);
                        binding.buttonRewardSync.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //已过期
                Date expire_date = new Date((long)vip_expire * 1000);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tips = "您的VIP已过期，过期时间：" + formatter.format(expire_date);
            }
        }
        binding.textRewardViptip.setText(tips);
    }

    /**
     * Reads the keys that RegisterFragment saves after registration. If nothing was saved, uid is
     * 0, which the sync methods treat as not logged in.
     */
    public void initLoginAccount() {
        Context context = getContext();
        SharedPreferences sp = context.getSharedPreferences(
                "account", Context.MODE_PRIVATE);
        String drupal_session = sp.getString("drupal_session", "");
        LoginAccount acount = new LoginAccount();
        acount.name = sp.getString("name", "匿名");
        acount.drupal_session = sp.getString("drupal_session", "");
        acount.uid = sp.getInt("uid", 0);
        acount.expire = sp.getInt("expire", 0);
        acount.is_vip = sp.getInt("is_vip", 0);
        acount.vip_expire = sp.getInt("vip_expire", 0);
        rewardViewModel.setLoginAccount(acount);
    }
}
