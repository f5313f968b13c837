package com.evvinix.xqipu;

import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.evvinix.xqipu.data.qipu.Qipu;
import com.evvinix.xqipu.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a person starts it: MainActivity under Robolectric, its server setting pointed at the
 * server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public abstract class AppTestCase {
    protected static StubServer server;
    protected MainActivity activity;
    /** What the app let escape on any thread: on a phone each of these ends the app. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    /** Each test gets a fresh server with the sample data. */
    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("xqipu.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Before
    public void watchForCrashes() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void noCrash() throws Exception {
        // The database is one per process; each test starts a new process.
        java.lang.reflect.Field instance = com.evvinix.xqipu.data.AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        com.evvinix.xqipu.data.AppDatabase database = (com.evvinix.xqipu.data.AppDatabase) instance.get(null);
        if (database != null) database.close();
        instance.set(null, null);
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
    }

    /** Starts the app after its first start: the privacy terms already accepted. */
    protected MainActivity startApp() {
        prefs("privacy").edit().putInt("agree", 1).commit();
        return launch();
    }

    protected MainActivity launch() {
        // Where the installer puts the native engine: here the engine stand-in.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                new java.io.File("stubs/engine").getAbsolutePath();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);
    }

    /** The screen on top. */
    protected Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T open(int destination, Bundle args) {
        nav().navigate(destination, args);
        idle();
        return (T) current();
    }

    /** Lets the main thread run what is due, including a frame. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main thread until the condition holds, while the server and the workers answer. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends View> T view(int id) {
        return current().requireView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Scrolls a paged list to its end until it holds the given number of rows. */
    protected static void waitForRows(RecyclerView list, int rows) {
        waitFor(rows + " rows", () -> {
            int count = list.getAdapter().getItemCount();
            if (count > 0) list.scrollToPosition(count - 1);
            return count == rows;
        });
        idle();
    }

    /** The rows of a record grid for that many records: pages of 10, each with more than 6 gets the ad slot. */
    protected static int rows(int records) {
        return records / 10 * 11 + records % 10 + (records % 10 > 6 ? 1 : 0);
    }

    protected static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The uuids of the records a record grid holds. */
    @SuppressWarnings("unchecked")
    protected static Set<String> uuids(RecyclerView list) {
        return ((PagingDataAdapter<Qipu, ?>) list.getAdapter()).snapshot().getItems().stream()
                .filter(q -> q != null).map(q -> q.uuid).collect(Collectors.toCollection(TreeSet::new));
    }

    /** The uuids of the server's records that match. */
    protected static Set<String> serverUuids(Predicate<JsonObject> match) {
        return server.getRecords().values().stream().filter(match)
                .map(r -> r.get("uuid").getAsString()).collect(Collectors.toCollection(TreeSet::new));
    }

    protected static String field(JsonObject record, String name) {
        return record.has(name) && !record.get(name).isJsonNull() ? record.get(name).getAsString() : "";
    }

    /** Sets an order paid on the server stand-in, which never takes payment: test code alone does this. */
    @SuppressWarnings("unchecked")
    protected static void payOrder(String id) {
        try {
            java.lang.reflect.Field orders = StubServer.class.getDeclaredField("orders");
            orders.setAccessible(true);
            synchronized (server) {
                JsonObject order = ((java.util.Map<String, JsonObject>) orders.get(server)).get(id);
                order.addProperty("status", "1");
                order.addProperty("paid", System.currentTimeMillis() / 1000);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in on the login screen, as a person does. */
    protected void signIn(String name, String password) {
        open(R.id.navigation_login, null);
        ((EditText) view(R.id.edit_text_name)).setText(name);
        ((EditText) view(R.id.edit_text_password)).setText(password);
        ((CheckBox) view(R.id.checkbox_agree)).setChecked(true);
        view(R.id.button_login).performClick();
        // A signed-in user is taken to My.
        waitFor("the sign-in", () -> nav().getCurrentDestination().getId() == R.id.navigation_my);
        idle();
    }

    /** Taps a button of the Explore (tab = navigation_tansuo) or My (navigation_my) tab. */
    protected void fromTab(int tab, int button) {
        activity.findViewById(tab).performClick();
        idle();
        view(button).performClick();
        idle();
    }

    /** Opens a server record in the online viewer by its uuid alone, as a comment's link does. */
    protected void openRecord(JsonObject record) {
        Bundle args = new Bundle();
        args.putString("uuid", field(record, "uuid"));
        open(R.id.navigation_qipuitem, args);
        waitFor("the record", () -> text(R.id.qipu_title).endsWith(field(record, "title")));
    }
}
