/*
 * Robolectric tests that drive the app's main activity through the shared test base and check its
 * outer shell. Covered are the first-launch consent dialog and the paged Home grid, refusing
 * consent, the bottom tabs and the destinations behind the options menu and the Explore buttons.
 * Record titles and timestamps come from the base's `server` fixture, so expected values are
 * computed from it rather than written in. The consent choice is read back from the "privacy"
 * preferences.
 */
package com.evvinix.xqipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.ui.home.HomeFragment;
import com.evvinix.xqipu.ui.my.MyFragment;
import com.evvinix.xqipu.ui.tansuo.TansuoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

/** Start, consent, the bottom navigation, the options menu and Explore. */
public class ShellTest extends AppTestCase {

    @Test
    public void firstStartAsksConsentThenHomeShowsTheNewestRecordsPageByPage() {
        // `launch()` is used rather than `startApp()` here because, as the next line shows, the
        // consent dialog is still open afterwards for this test to answer.
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Accepting stores 1 under "agree"; the refusal test checks that the same key stays at its
        // default 0.
        assertEquals(1, prefs("privacy").getInt("agree", 0));

        RecyclerView grid = current().requireView().findViewById(R.id.my_recycler_view);
        // Pages of 10 records with the ad slot at 6: 25 records come as 11 + 11 + 5 rows.
        waitFor("the first page", () -> grid.getAdapter().getItemCount() >= 11);
        // The first row must carry the title of the record with the largest "created" value, which
        // proves the grid is ordered newest first.
        TextView firstTitle = grid.getChildAt(0).findViewById(R.id.title);
        assertEquals(server.getRecords().values().stream()
                .max((a, b) -> Long.compare(a.get("created").getAsLong(), b.get("created").getAsLong()))
                .get().get("title").getAsString(), firstTitle.getText().toString());
        // The scroll inside the predicate runs on every poll, so each check pulls the next page
        // until 27 rows exist (25 records plus one ad row per full page of 10).
        waitFor("the last page", () -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return grid.getAdapter().getItemCount() == 27;
        });
        // Twenty more idle passes give any extra page load time to show up; the count staying at
        // 27 shows the short final page of 5 ends the paging.
        for (int i = 0; i < 20; i++) idle();
        assertEquals(27, grid.getAdapter().getItemCount());

        // Back on Home the consent is not asked again.
        activity.findViewById(R.id.navigation_tansuo).performClick();
        activity.findViewById(R.id.navigation_home).performClick();
        idle();
        assertTrue(current() instanceof HomeFragment);
        // The latest dialog is still the one answered above, so returning to Home built no second
        // consent dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refusingConsentEndsTheApp() {
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The previous security manager is kept so the `finally` block can put it back; otherwise
        // later tests would run with one that turns every exit into an exception.
        SecurityManager before = System.getSecurityManager();
        // Throwing from `checkExit` turns `System.exit` into a catchable exception whose message
        // carries the status. The empty `checkPermission` lets every other check pass, including
        // swapping the manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        String exit = null;
        try {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(before);
        }
        // The exit must use status 0, and the `finally` block has already restored the old manager
        // by the time this runs.
        assertEquals("exit 0", exit);
        // Besides exiting, refusal must kill the app's own process, which `ShadowProcess` records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Refusal also starts an intent with the home category, sending the user to the launcher.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Refusing writes nothing, so "agree" still reads as the default 0.
        assertEquals(0, prefs("privacy").getInt("agree", 0));
    }

    @Test
    public void bottomNavigationMovesBetweenHomeExploreAndMy() {
        startApp();
        assertTrue(current() instanceof HomeFragment);

        activity.findViewById(R.id.navigation_tansuo).performClick();
        idle();
        assertTrue(current() instanceof TansuoFragment);
        // Only visible `Button`s among the touchable views are counted, and the 10 expected
        // matches the ten Explore entries checked in the next test.
        int buttons = 0;
        for (View v : current().requireView().getTouchables()) {
            if (v instanceof Button && v.getVisibility() == View.VISIBLE) buttons++;
        }
        assertEquals(10, buttons);

        activity.findViewById(R.id.navigation_my).performClick();
        idle();
        assertTrue(current() instanceof MyFragment);
        View my = current().requireView();
        // This is the signed-out state: a not-signed-in label, the login and register buttons
        // shown and the logout button gone.
        assertEquals("您尚未登录!", ((TextView) my.findViewById(R.id.text_my_name)).getText().toString());
        assertEquals(View.VISIBLE, my.findViewById(R.id.button_my_login).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.button_my_register).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.button_my_logout).getVisibility());

        activity.findViewById(R.id.navigation_home).performClick();
        idle();
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void optionsMenuAndExploreButtonsOpenTheirScreens() {
        startApp();
        // Each pair maps an options-menu item to the navigation destination it must open.
        int[][] menu = {
                {R.id.option_default_add, R.id.navigation_qipuluru},
                {R.id.option_default_search, R.id.navigation_search},
                {R.id.option_default_tuiyan, R.id.navigation_tuiyan},
                {R.id.option_default_robots, R.id.navigation_robots},
                {R.id.option_default_importing, R.id.navigation_importing},
        };
        for (int[] entry : menu) {
            // `clickMenuItem` returns true only when the activity handled the item.
            assertTrue(shadowOf(activity).clickMenuItem(entry[0]));
            idle();
            assertEquals(entry[1], nav().getCurrentDestination().getId());
            // Popping back after each item makes the next menu click start from the same screen.
            nav().popBackStack();
            idle();
        }

        // Each pair maps an Explore button to the destination it must reach.
        int[][] explore = {
                {R.id.button_tansuo_connector, R.id.navigation_connector},
                {R.id.button_tansuo_darens, R.id.navigation_darens},
                {R.id.button_tansuo_image2fen, R.id.navigation_image2fen},
                {R.id.button_tansuo_import, R.id.navigation_importing},
                {R.id.button_tansuo_reward, R.id.navigation_reward},
                {R.id.button_tansuo_qipuluru, R.id.navigation_qipuluru},
                {R.id.button_tansuo_robots, R.id.navigation_robots},
                {R.id.button_tansuo_search, R.id.navigation_search},
                {R.id.button_tansuo_setfen, R.id.navigation_setfen},
                {R.id.button_tansuo_tuiyan, R.id.navigation_tuiyan},
        };
        for (int[] entry : explore) {
            // The Explore tab is selected again on every pass, because the previous button
            // navigated away from it.
            activity.findViewById(R.id.navigation_tansuo).performClick();
            idle();
            View button = current().requireView().findViewById(entry[0]);
            assertNotNull(button);
            button.performClick();
            idle();
            assertEquals(entry[1], nav().getCurrentDestination().getId());
        }
    }
}
