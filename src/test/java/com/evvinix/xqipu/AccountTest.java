/*
 * Drives the account screens through MainActivity the way a user would: it taps views, then reads
 * the toasts, the preferences and the server's data that AppTestCase holds. Each test starts the
 * app with the terms already accepted and a fresh server, then moves on from the My tab. The
 * helpers openMy and tap follow each click with a main-thread run, so the next assertion sees a
 * settled screen. Server round trips are awaited with waitFor instead of idle, because their
 * replies arrive on other threads. Sign-in and VIP state are read back from the account and
 * vipcard preferences.
 */
package com.evvinix.xqipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.data.qipu.QipuRepository;
import com.evvinix.xqipu.view.FenImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

/** The account: My, sign-in, register, cancel, settings, contact, about and the user's own lists. */
public class AccountTest extends AppTestCase {

    /**
     * The My item sits in the activity's bottom navigation, not in the current fragment, so it is
     * looked up on the activity itself.
     */
    private void openMy() {
        // Without the idle that follows, the navigation would still be queued, and view() would
        // search the previous screen.
        activity.findViewById(R.id.navigation_my).performClick();
        idle();
    }

    /**
     * There is no idle here: the tap that follows runs the main thread, so a series of type calls
     * costs nothing extra.
     */
    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /**
     * Clicks, then runs the main thread once, so that toasts and navigation started by the
     * listener are in place before the caller asserts.
     */
    private void tap(int id) {
        view(id).performClick();
        idle();
    }

    private int visibility(int id) {
        return view(id).getVisibility();
    }

    @Test
    public void myGreetsASignedInUserAndLogoutClearsTheAccountAndTheVipCard() {
        // signIn leaves the test on the My screen, so the following text and visibility reads need
        // no openMy.
        startApp();
        signIn("editor", "editor123");
        assertEquals("欢迎您，editor", text(R.id.text_my_name));
        assertEquals(View.VISIBLE, visibility(R.id.button_my_logout));
        assertEquals(View.VISIBLE, visibility(R.id.button_my_cancel));
        assertEquals(View.GONE, visibility(R.id.button_my_login));

        // The sign-in's VIP state lands on the VIP card; a paid order reaches it through My's sync.
        assertEquals(1, prefs("vipcard").getInt("synced", 0));
        // The VIP check is 0 before any order exists. The later value of 1 can then only come from
        // the paid order.
        assertEquals(0, activity.checkIsVip());
        // The empty-string default is only a fallback. After a successful sign-in the key is
        // expected to hold the session.
        String session = prefs("account").getString("drupal_session", "");
        createPaidOrder(session);
        // Opening My again makes it sync with the server. The sync reply arrives off the main
        // thread, so the VIP state is polled rather than read after one idle.
        openMy();
        waitFor("the VIP sync", () -> activity.checkIsVip() == 1);

        // Logout has to reset three things: the greeting and login button on screen, the stored
        // uid and session, and the VIP card.
        tap(R.id.button_my_logout);
        assertEquals("您尚未登录!", text(R.id.text_my_name));
        assertEquals(View.VISIBLE, visibility(R.id.button_my_login));
        assertEquals(0, prefs("account").getInt("uid", -1));
        assertEquals("", prefs("account").getString("drupal_session", null));
        assertEquals(0, activity.checkIsVip());
    }

    /** A paid order of one day, paid by test code: the billing stand-in never pays. */
    private static void createPaidOrder(String session) {
        // The order is created through the app's repository with the signed-in session, so the
        // server files it under that user.
        androidx.lifecycle.LiveData<org.json.JSONObject> reply =
                new com.evvinix.xqipu.data.user.UserRepository().createOrderRequest(1, 1, session);
        waitFor("the order", () -> reply.getValue() != null);
        // Each test gets a new server, so the order just created is the only one, and the first
        // key is its id.
        String id = server.getOrders().keySet().iterator().next();
        payOrder(id);
    }

    /**
     * Each step fixes only what the previous toast complained about. This pins the order of the
     * checks: agreement, then empty fields, then mail format, then matching passwords, then the
     * server.
     */
    @Test
    public void registerChecksEachFieldAndSignsIn() {
        startApp();
        openMy();
        tap(R.id.button_my_register);
        tap(R.id.button_register);
        assertEquals("同意服务协议和隐私政策才能继续.", ShadowToast.getTextOfLatestToast());
        ((CheckBox) view(R.id.checkbox_agree)).setChecked(true);
        tap(R.id.button_register);
        assertEquals("电子邮件、用户名、密码不能为空", ShadowToast.getTextOfLatestToast());
        // All four fields are non-empty here, so the next toast can only come from the mail-format
        // check.
        type(R.id.edit_text_mail, "new-user");
        type(R.id.edit_text_name, "新用户");
        type(R.id.edit_text_password, "secret1");
        type(R.id.edit_text_password2, "secret2");
        tap(R.id.button_register);
        assertEquals("电子邮件格式有误", ShadowToast.getTextOfLatestToast());
        type(R.id.edit_text_mail, "new@example.com");
        tap(R.id.button_register);
        assertEquals("密码需要保持一致", ShadowToast.getTextOfLatestToast());

        // This name already belongs to a sample user, as the login test shows, so the local checks
        // pass and the server refuses.
        type(R.id.edit_text_name, "tester");
        type(R.id.edit_text_password2, "secret1");
        tap(R.id.button_register);
        // The refusal arrives after a network round trip. Matching its prefix lets the wait end on
        // that toast, and the next line then checks the reason the server appended.
        waitFor("the server's refusal", () -> ShadowToast.getTextOfLatestToast().startsWith("注册信息有误:"));
        assertEquals("注册信息有误:用户名已被使用", ShadowToast.getTextOfLatestToast());

        type(R.id.edit_text_name, "新用户");
        tap(R.id.button_register);
        // A successful registration signs the user in and lands on My. The user must then also
        // exist on the server, not just in local state.
        waitFor("My", () -> nav().getCurrentDestination().getId() == R.id.navigation_my);
        assertEquals("欢迎您，新用户", text(R.id.text_my_name));
        assertTrue(server.getUsers().values().stream().anyMatch(u -> "新用户".equals(field(u, "name"))));
    }

    @Test
    public void loginChecksTheAgreementTheFieldsAndThePassword() {
        startApp();
        openMy();
        tap(R.id.button_my_login);
        tap(R.id.button_login);
        assertEquals("同意服务协议和隐私政策才能继续.", ShadowToast.getTextOfLatestToast());
        ((CheckBox) view(R.id.checkbox_agree)).setChecked(true);
        tap(R.id.button_login);
        assertEquals("用户名，密码不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.edit_text_name, "tester");
        type(R.id.edit_text_password, "wrong");
        // A wrong password must leave the stored uid at its default, so nothing of the failed
        // attempt is kept.
        tap(R.id.button_login);
        waitFor("the refusal", () -> "用户名密码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, prefs("account").getInt("uid", 0));

        type(R.id.edit_text_password, "test123");
        tap(R.id.button_login);
        waitFor("My", () -> nav().getCurrentDestination().getId() == R.id.navigation_my);
        // The sample user signed in here has uid 5 on the server, and that uid is stored after a
        // successful login.
        assertEquals(5, prefs("account").getInt("uid", 0));
        assertEquals("欢迎您，tester", text(R.id.text_my_name));
    }

    @Test
    public void anExpiredLoginIsShownAsExpired() {
        // The expiry is in seconds and set one second in the past. It is written before startApp
        // so the app finds it at launch. The stored name still appears in the expired greeting.
        prefs("account").edit().putString("name", "tester").putInt("uid", 5)
                .putInt("expire", (int) (System.currentTimeMillis() / 1000) - 1).commit();
        startApp();
        openMy();
        assertEquals("您的登录已过期，tester", text(R.id.text_my_name));
        assertEquals(View.VISIBLE, visibility(R.id.button_my_login));
        // An expired login counts as signed out for the buttons: login is offered, and cancelling
        // the account is not.
        assertEquals(View.GONE, visibility(R.id.button_my_cancel));
    }

    @Test
    public void cancelAccountAsksFirstThenRemovesTheUserAndItsLocalState() {
        startApp();
        signIn("楚河汉界", "chuhe123");
        // The VIP card is set as valid for another hour, so the final check of 0 shows that
        // cancelling clears it rather than letting it run out.
        prefs("vipcard").edit().putInt("is_vip", 1)
                .putInt("vip_expire", (int) (System.currentTimeMillis() / 1000) + 3600).commit();
        tap(R.id.button_my_cancel);
        tap(R.id.button_cancelaccount);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("注销账号", shadowOf(dialog).getTitle());
        // The negative button only closes the dialog. The stored uid of 4 proves the account
        // survived.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(4, prefs("account").getInt("uid", 0));

        tap(R.id.button_cancelaccount);
        // Confirming deletes the user on the server, then returns to My with the signed-out
        // greeting.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("My", () -> nav().getCurrentDestination().getId() == R.id.navigation_my);
        assertEquals("您的账号已注销.", ShadowToast.getTextOfLatestToast());
        assertEquals("您尚未登录!", text(R.id.text_my_name));
        assertFalse(server.getUsers().values().stream().anyMatch(u -> "楚河汉界".equals(field(u, "name"))));
        assertEquals(0, activity.checkIsVip());
    }

    @Test
    public void settingsAreKeptAndUsedByBothViewers() {
        startApp();
        openMy();
        tap(R.id.button_my_settings);
        ((RadioButton) view(R.id.radio_delay_3)).setChecked(true);
        ((RadioButton) view(R.id.radio_background_wood)).setChecked(true);
        // Saving stores the delay in milliseconds: choosing the 3 option becomes 3000 under the
        // system preferences.
        tap(R.id.button_mysettings);
        assertEquals("个人设置已更新.", ShadowToast.getTextOfLatestToast());
        assertEquals(3000, prefs("system").getInt("delay", 0));
        // The settings screen is opened anew, so the checked radios must come from the saved
        // preferences and not from the old views.
        open(R.id.navigation_mysettings, null);
        assertTrue(((RadioButton) view(R.id.radio_delay_3)).isChecked());
        assertTrue(((RadioButton) view(R.id.radio_background_wood)).isChecked());

        Bundle args = new Bundle();
        // Any server record will do. The first key of the fresh server's records is taken.
        args.putString("uuid", server.getRecords().keySet().iterator().next());
        open(R.id.navigation_qipuitem, args);
        // The board loads asynchronously, so the wait ends once the view has a FEN. Only then is
        // the background checked.
        waitFor("the record", () -> ((FenImageView) view(R.id.qipu_fenimage)).getFen() != null);
        assertEquals("wood", ((FenImageView) view(R.id.qipu_fenimage)).getBackColor());
        com.evvinix.xqipu.data.qipu.db.Qipu local = new com.evvinix.xqipu.data.qipu.db.Qipu();
        local.title = "本地";
        local.fen = "";
        local.moves = "h2e2";
        // The inserted row's id is awaited through LiveData, then passed as an int argument, the
        // form the local viewer's destination reads.
        long id = waitForValue(new com.evvinix.xqipu.data.qipu.db.LocalQipuRepository(activity.getApplication()).insertQipu(local));
        args = new Bundle();
        args.putInt("id", (int) id);
        open(R.id.navigation_localqipuitem, args);
        waitFor("the local record", () -> ((FenImageView) view(R.id.qipu_fenimage)).getFen() != null);
        assertEquals("wood", ((FenImageView) view(R.id.qipu_fenimage)).getBackColor());
    }

    /**
     * Polls until the LiveData holds a non-null value, then returns it. A source that stays null
     * fails after waitFor's 15-second limit.
     */
    private static <T> T waitForValue(androidx.lifecycle.LiveData<T> data) {
        waitFor("a value", () -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void contactUsNeedsEveryFieldAndAValidMail() {
        startApp();
        openMy();
        tap(R.id.button_my_contactus);
        // With every field empty, the first toast names all four fields. The mail format is only
        // checked once they are filled.
        tap(R.id.button_contactus_save);
        assertEquals("名字、电子邮件、手机号码、反馈信息不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.contactus_name, "张三");
        type(R.id.contactus_mail, "zhangsan");
        type(R.id.contactus_phone, "13800000000");
        type(R.id.contactus_info, "希望增加更多残局");
        tap(R.id.button_contactus_save);
        assertEquals("电子邮件格式有误", ShadowToast.getTextOfLatestToast());
        type(R.id.contactus_mail, "zhangsan@example.com");
        tap(R.id.button_contactus_save);
        waitFor("the server", () -> "意见反馈提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved message is read back from the server, so the text must have reached it
        // unchanged.
        assertEquals("希望增加更多残局", field(server.getContactMessages().get(0), "info"));
    }

    @Test
    public void aboutUsShowsItsTextWithLinks() {
        startApp();
        openMy();
        tap(R.id.button_my_aboutus);
        CharSequence about = ((TextView) view(R.id.text_privacy_aboutus)).getText();
        // The cast requires styled text. At least one URLSpan shows the about text carries
        // clickable links, not plain words.
        assertTrue(((Spanned) about).getSpans(0, about.length(), URLSpan.class).length > 0);
    }

    @Test
    public void theUsersOwnListsComeFromTheServer() {
        startApp();
        signIn("editor", "editor123");
        String session = prefs("account").getString("drupal_session", "");
        String uuid = server.getRecords().keySet().iterator().next();
        QipuRepository repository = new QipuRepository();
        // Favouriting and sharing are done through the repository with the user's session. Waiting
        // on both replies ensures the server has them before the lists load.
        waitForValue(repository.favoriteQipu(uuid, session));
        waitForValue(repository.shareQipu(uuid, session));

        tap(R.id.button_my_favorites);
        RecyclerView favourites = view(R.id.myfavorites_recycler_view);
        // One record gives one row: rows(1) is 0 full pages plus 1, with no ad slot.
        waitForRows(favourites, 1);
        assertEquals(Set.of(uuid), uuids(favourites));
        // Pops back to My, so the next tap finds the shares button.
        nav().popBackStack();
        idle();
        tap(R.id.button_my_shares);
        RecyclerView shares = view(R.id.myshares_recycler_view);
        waitForRows(shares, 1);
        assertEquals(Set.of(uuid), uuids(shares));
        // Back from a shared record, the adapter of the list's first view is let go.
        java.lang.ref.WeakReference<Object> firstList = new java.lang.ref.WeakReference<>(shares.getAdapter());
        clickRow(shares, 0);
        nav().popBackStack();
        idle();
        // After returning, the shares screen has a new RecyclerView, so it is looked up again.
        waitForRows(view(R.id.myshares_recycler_view), 1);
        // Clearing the local reference leaves the test itself holding no strong reference. The
        // adapter can then only be kept alive by the app.
        shares = null;
        waitFor("the first list let go", () -> {
            // Garbage collection is requested on each poll, because one request may not clear a
            // weakly reachable object. If the app still holds the adapter, the wait times out.
            System.gc();
            return firstList.get() == null;
        });
        nav().popBackStack();
        idle();
        tap(R.id.button_my_luru);
        RecyclerView entered = view(R.id.myluru_recycler_view);
        // The records entered by the server user with uid 2 form the expected set, and rows()
        // turns their count into the grid's row count with ad slots.
        Set<String> expected = serverUuids(r -> "2".equals(field(r, "uid")));
        waitForRows(entered, rows(expected.size()));
        assertEquals(expected, uuids(entered));
    }

    @Test
    public void thePlaceholderPagesShowTheirText() {
        startApp();
        // Each pair is a destination and the id of the text view on it. Every page only has to
        // show some text.
        int[][] pages = {{R.id.navigation_myaccount, R.id.text_myaccount},
                {R.id.navigation_myprofile, R.id.text_myprofile}, {R.id.navigation_myreads, R.id.text_myreads}};
        for (int[] page : pages) {
            open(page[0], null);
            assertTrue(text(page[1]).length() > 0);
        }
    }
}
