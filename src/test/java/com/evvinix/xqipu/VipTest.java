/*
 * Robolectric tests for VIP status, ordering, checkout and the rewarded video. VIP state lives in
 * the "vipcard" preferences as a flag plus an expiry in epoch seconds, and `activity.checkIsVip()`
 * reads it. Orders go through the recharge page to checkout; they are paid only by the test's own
 * `payOrder`, after which refresh and sync bring the VIP to the phone. The rewarded video yields
 * no ad here, so one test reaches the fragment's ad listener by reflection to deliver a reward.
 */
package com.evvinix.xqipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;

import com.evvinix.xqipu.ui.checkout.CheckoutFragment;
import com.evvinix.xqipu.ui.reward.RewardFragment;
import com.google.gson.JsonObject;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;

/** VIP: recharge and checkout against the billing stand-in, and the rewarded video. */
public class VipTest extends AppTestCase {

    /**
     * Gives epoch seconds, the same unit as "vip_expire", so the expiry arithmetic below lines up.
     */
    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private void tap(int id) {
        view(id).performClick();
        idle();
    }

    private void openRecharge() {
        fromTab(R.id.navigation_my, R.id.button_my_recharge);
    }

    /** Recharge as a signed-in user: one month, two of them. */
    private JsonObject orderAMonthTwice() {
        signIn("tester", "test123");
        openRecharge();
        // The page starts with the not-yet-VIP tip, which guards against VIP state left over from
        // earlier setup.
        assertEquals("您还不是VIP用户", text(R.id.text_recharge_viptip));
        ((RadioButton) view(R.id.radio_product_month)).setChecked(true);
        ((RadioButton) view(R.id.radio_count_2)).setChecked(true);
        tap(R.id.button_recharge_save);
        waitFor("checkout", () -> current() instanceof CheckoutFragment);
        // Picks the order whose "days" is "31", the one the month product creates;
        // `findFirst().get()` throws if saving created none.
        return server.getOrders().values().stream().filter(o -> "31".equals(field(o, "days"))).findFirst().get();
    }

    @Test
    public void rechargeNeedsASignInAndOpensTheOrderInCheckout() {
        startApp();
        openRecharge();
        // Signed out, saving only shows a toast and no order is created.
        tap(R.id.button_recharge_save);
        assertEquals("您需要先登录，才能下单缴费", ShadowToast.getTextOfLatestToast());

        JsonObject order = orderAMonthTwice();
        assertEquals("2", field(order, "product_count"));
        assertEquals("状态:待付款", text(R.id.text_checkout_status));
        assertEquals("产品:" + field(order, "product_name"), text(R.id.text_checkout_name));
        assertEquals("数量:2", text(R.id.text_checkout_count));
        // Two units at 10.00 each give the 20.00 total.
        assertEquals("总计:20.00(元)", text(R.id.text_checkout_total));
        assertEquals("支付方法:支付宝", text(R.id.text_checkout_method));

        // Leaving while the billing stand-in answers: the answer comes after the view is gone.
        view(R.id.button_checkout_pay).performClick();
        // The fragment manager is captured before popping, so `executePendingTransactions` can
        // remove the checkout view right away, before the late answer arrives.
        FragmentManager pages = current().getParentFragmentManager();
        nav().popBackStack();
        pages.executePendingTransactions();
        idle();
        // Paid by test code: the refresh button brings the VIP to the status line.
        payOrder(field(order, "id"));
        // After the pop, the recharge page is showing again, and its sync button pulls the
        // now-paid VIP.
        tap(R.id.button_recharge_sync);
        waitFor("the VIP refresh", () -> "您的VIP信息已刷新!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(R.id.text_recharge_viptip).startsWith("您已经是VIP用户，VIP到期时间："));
    }

    @Test
    public void payingThroughTheBillingStandInLeavesTheOrderUnpaidUntilTheServerSaysSo() {
        startApp();
        JsonObject order = orderAMonthTwice();
        // The refresh button is hidden until a payment attempt has returned.
        assertEquals(View.GONE, view(R.id.button_checkout_refresh).getVisibility());
        tap(R.id.button_checkout_pay);
        waitFor("the refresh button", () -> view(R.id.button_checkout_refresh).getVisibility() == View.VISIBLE);
        tap(R.id.button_checkout_refresh);
        idle();
        assertEquals("状态:待付款", text(R.id.text_checkout_status));
        assertEquals(View.VISIBLE, view(R.id.button_checkout_pay).getVisibility());
        // An unpaid order leaves the phone without VIP.
        assertEquals(0, activity.checkIsVip());

        // Only test code pays: a paid order is done, and its VIP reaches the phone.
        payOrder(field(order, "id"));
        tap(R.id.button_checkout_refresh);
        waitFor("the paid order", () -> text(R.id.text_checkout_status).equals("状态:已完成"));
        assertEquals(View.GONE, view(R.id.button_checkout_pay).getVisibility());
        waitFor("the VIP", () -> activity.checkIsVip() == 1);
        // Two 31-day months are 62 days, so the expiry must lie more than 61 days ahead, which
        // leaves a day of margin.
        assertTrue(prefs("vipcard").getInt("vip_expire", 0) > now() + 61 * 86400);
    }

    @Test
    public void checkoutWithoutAnOrderPaysAndRefreshesWithNothingToShow() {
        startApp();
        Bundle args = new Bundle();
        // Only a payment string is passed and no order, so refreshing has no order status to show
        // and the status stays empty.
        args.putString("alistr", "app_id=1&biz_content=");
        open(R.id.navigation_checkout, args);
        tap(R.id.button_checkout_pay);
        waitFor("the refresh button", () -> view(R.id.button_checkout_refresh).getVisibility() == View.VISIBLE);
        tap(R.id.button_checkout_refresh);
        assertEquals("", text(R.id.text_checkout_status));
    }

    @Test
    public void theRewardedVideoAnswersNoAdAndAVipNeedsNone() {
        startApp();
        fromTab(R.id.navigation_tansuo, R.id.button_tansuo_reward);
        assertEquals("您还不是VIP用户", text(R.id.text_reward_viptip));
        // The sync button is hidden while there is no VIP to sync.
        assertEquals(View.GONE, view(R.id.button_reward_sync).getVisibility());
        tap(R.id.button_one);
        // No ad can load, so the button ends in the load-error toast and grants nothing.
        assertEquals("加载视频出错，请稍微再试!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.checkIsVip());

        // A VIP valid for one more hour makes the same button refuse to show an ad.
        prefs("vipcard").edit().putInt("is_vip", 1).putInt("vip_expire", now() + 3600).commit();
        tap(R.id.button_one);
        assertEquals("您现在已是VIP，VIP用户不用看广告！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeliveredRewardGivesTwoHoursOfVipAndItsSyncReachesTheServer() throws Exception {
        startApp();
        signIn("tester", "test123");
        fromTab(R.id.navigation_tansuo, R.id.button_tansuo_reward);
        tap(R.id.button_one);
        // Test code delivers the reward the stand-in never grants.
        RewardFragment reward = (RewardFragment) current();
        // Reflection reaches the fragment's private ad object and then that object's listener, so
        // `onReward` can be called as a delivered reward would call it.
        Field ad = RewardFragment.class.getDeclaredField("rewardVideoAD");
        ad.setAccessible(true);
        Field listener = RewardVideoAD.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((RewardVideoADListener) listener.get(ad.get(reward))).onReward(new HashMap<>());
        idle();

        assertEquals(1, activity.checkIsVip());
        int expire = prefs("vipcard").getInt("vip_expire", 0);
        // The reward sets the expiry to now plus 7200 seconds (two hours), allowing up to 60
        // seconds of drift.
        assertTrue(Math.abs(expire - (now() + 2 * 3600)) < 60);
        assertTrue(text(R.id.text_reward_viptip).startsWith("您已经是VIP用户"));
        assertEquals(View.VISIBLE, view(R.id.button_reward_sync).getVisibility());
        tap(R.id.button_reward_sync);
        // A successful sync sets "synced" to 1, and the server's first reward record carries 2
        // hours and the same expiry.
        waitFor("the sync", () -> prefs("vipcard").getInt("synced", 0) == 1);
        JsonObject saved = server.getRewards().get(0);
        assertEquals("2", field(saved, "hours"));
        assertEquals(String.valueOf(expire), field(saved, "expire"));
        idle();
        // Once synced, the sync button hides again.
        assertEquals(View.GONE, view(R.id.button_reward_sync).getVisibility());
    }

    @Test
    public void vipLastsUntilItsExpiry() {
        startApp();
        prefs("vipcard").edit().putInt("is_vip", 1).putInt("vip_expire", now() + 60).commit();
        assertEquals(1, activity.checkIsVip());
        // An expiry equal to now no longer counts, so VIP needs an expiry later than the current
        // second.
        prefs("vipcard").edit().putInt("vip_expire", now()).commit();
        assertEquals(0, activity.checkIsVip());
        // A cleared flag means no VIP even when the expiry is still in the future.
        prefs("vipcard").edit().putInt("is_vip", 0).putInt("vip_expire", now() + 60).commit();
        assertEquals(0, activity.checkIsVip());
    }
}
