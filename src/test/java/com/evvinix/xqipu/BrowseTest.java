/*
 * Checks the online record lists against the server's sample data. Each test derives its expected
 * uuids from the server's records with serverUuids, the same match the screen should apply, then
 * scrolls the paged grid until its row count fits rows() and compares uuid sets. Screens are
 * reached through the home TabLayout, the Explore tab or direct navigation. Rows are opened with
 * clickRow. After popBackStack, views are looked up again, because the previous screen's views are
 * rebuilt.
 */
package com.evvinix.xqipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvinix.xqipu.ui.events.EventsFragment;
import com.evvinix.xqipu.ui.home.HomeFragment;
import com.evvinix.xqipu.ui.localqipus.LocalqipusFragment;
import com.evvinix.xqipu.ui.opening.OpeningFragment;
import com.evvinix.xqipu.ui.players.PlayersFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Set;

/** The online record lists: search, openings, events, endgames, players, experts and the tabs. */
public class BrowseTest extends AppTestCase {

    /**
     * Selects the tab on the home strip, then runs the main thread so the screen switch happens
     * before the caller inspects current().
     */
    private void tab(int index) {
        TabLayout tabs = view(R.id.tabs_home);
        tabs.selectTab(tabs.getTabAt(index));
        idle();
    }

    /**
     * Matches when the word occurs in the title, either player or the event. field turns a missing
     * or null key into an empty string, which matches no non-empty word.
     */
    private static boolean contains(JsonObject record, String word) {
        for (String key : new String[]{"title", "red", "black", "event"}) {
            if (field(record, key).contains(word)) return true;
        }
        return false;
    }

    private void search(String word) {
        ((EditText) view(R.id.search_text)).setText(word);
        view(R.id.search_button).performClick();
        idle();
    }

    @Test
    public void searchShowsTheMatchingRecordsAndANewSearchReplacesThem() {
        startApp();
        fromTab(R.id.navigation_tansuo, R.id.button_tansuo_search);
        RecyclerView results = view(R.id.search_recycler_view);

        Set<String> wins = serverUuids(r -> contains(r, "先胜"));
        // More than 6 matches makes the row count pass through rows()'s ad-slot rule. For example,
        // 17 matches give 11 + 7 + 1 = 19 rows.
        assertTrue(wins.size() > 6);
        search("先胜");
        waitForRows(results, rows(wins.size()));
        assertEquals(wins, uuids(results));

        Set<String> endgames = serverUuids(r -> contains(r, "残局"));
        // Between 1 and 6 matches fill less than one page and add no ad slot, so the row count
        // equals the match count.
        assertTrue(endgames.size() > 0 && endgames.size() < 7);
        search("残局");
        waitForRows(results, endgames.size());
        assertEquals(endgames, uuids(results));

        search("没有这样的棋谱");
        // With no match the wait ends at 0 rows. This also shows the previous results were
        // replaced, not appended.
        waitForRows(results, 0);
    }

    @Test
    public void openingsShowTheTreeAndEachOpeningItsRecords() {
        startApp();
        tab(1);
        assertTrue(current() instanceof OpeningFragment);
        RecyclerView openings = view(R.id.opening_recycler_view);
        // The sample tree has 12 entries, counting both top-level openings and their children.
        waitFor("the openings", () -> openings.getAdapter().getItemCount() == 12);
        TextView top = openings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.term_name);
        TextView child = openings.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.term_name);
        assertEquals(0, top.getPaddingLeft());
        // Indentation marks depth: a top-level entry has no left padding, and a child has some.
        assertTrue(child.getPaddingLeft() > 0);

        // A top-level opening holds no records of its own.
        clickRow(openings, 0);
        assertEquals(top.getText().toString(), text(R.id.openinglist_title));
        // The list loads asynchronously, so the empty text is awaited, not read at once.
        waitFor("the empty text", () -> view(R.id.text_openinglist).getVisibility() == View.VISIBLE);
        nav().popBackStack();
        idle();

        RecyclerView list = null;
        // The name is captured before leaving, because the child TextView belongs to a screen that
        // popBackStack rebuilds.
        String name = child.getText().toString();
        // The openings list is looked up again, since the earlier RecyclerView belonged to the
        // view that was popped.
        clickRow(view(R.id.opening_recycler_view), 1);
        assertEquals(name, text(R.id.openinglist_title));
        list = view(R.id.openinglist_recycler_view);
        Set<String> expected = serverUuids(r -> name.equals(field(r, "opening")));
        assertTrue(expected.size() > 0);
        waitForRows(list, rows(expected.size()));
        assertEquals(expected, uuids(list));
    }

    @Test
    public void eventsArePagedAndEachEventListsItsRecords() {
        startApp();
        tab(2);
        assertTrue(current() instanceof EventsFragment);
        RecyclerView events = view(R.id.events_recycler_view);
        waitForRows(events, 12);

        // A tap on a row while the list rebinds it (no adapter position yet) does nothing.
        events.scrollToPosition(0);
        idle();
        View row = events.findViewHolderForAdapterPosition(0).itemView;
        // notifyDataSetChanged without an idle leaves the holder unbound, so its adapter position
        // is unknown when the click comes. The screen must stay on the events list.
        events.getAdapter().notifyDataSetChanged();
        row.performClick();
        assertTrue(current() instanceof EventsFragment);

        clickRow(events, 0);
        String name = text(R.id.eventlist_title);
        // The title shown on the event list is the event name, and the server's records with that
        // event are what the list must hold.
        Set<String> expected = serverUuids(r -> name.equals(field(r, "event")));
        RecyclerView list = view(R.id.eventlist_recycler_view);
        waitForRows(list, rows(expected.size()));
        assertEquals(expected, uuids(list));
    }

    @Test
    public void eventsAndOpeningsShowTheirEmptyTextWhenTheServerAnswersAnErrorPage() {
        startApp();
        // The property is changed after start. The requests that follow use the new base, where
        // the server answers with an error page instead of data.
        System.setProperty("xqipu.server", server.baseUrl() + "gone/");
        tab(2);
        // Both screens are expected to show the same no-data text for a failed reply, not to stay
        // blank or crash.
        waitFor("the events' empty text", () -> text(R.id.text_events).equals("当前没有数据"));
        tab(1);
        waitFor("the openings' empty text", () -> text(R.id.text_opening).equals("当前没有数据"));
    }

    @Test
    public void endgameCategoriesListTheirRecords() {
        startApp();
        open(R.id.navigation_canju, null);
        RecyclerView categories = view(R.id.canju_recycler_view);
        waitForRows(categories, 12);

        clickRow(categories, 0);
        RecyclerView list = view(R.id.canjulist_recycler_view);
        String name = text(R.id.canjulist_title);
        // A category's records are matched by having an endgame term and a title starting with the
        // category name. The sample data gives exactly one for the first category.
        Set<String> expected = serverUuids(r -> !field(r, "canju_tid").isEmpty() && field(r, "title").startsWith(name));
        assertEquals(1, expected.size());
        waitForRows(list, 1);
        assertEquals(expected, uuids(list));

        nav().popBackStack();
        idle();
        // The last of the 12 categories has no records, so its list shows the empty text.
        clickRow(view(R.id.canju_recycler_view), 11);
        waitFor("the empty text", () -> view(R.id.text_canjulist).getVisibility() == View.VISIBLE);
    }

    @Test
    public void playersShowPhotoNameAndTitleAndTheirGames() {
        startApp();
        tab(3);
        assertTrue(current() instanceof PlayersFragment);
        RecyclerView players = view(R.id.players_recycler_view);
        waitForRows(players, 12);
        // waitForRows left the list scrolled to its end, so it is scrolled back to have a holder
        // for position 0.
        players.scrollToPosition(0);
        idle();
        View row = players.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.player_title)).getText().toString();
        assertTrue(((TextView) row.findViewById(R.id.player_title_name)).getText().length() > 0);
        ImageView photo = row.findViewById(R.id.player_img);
        // The photo loads asynchronously, so the wait ends once the ImageView has a drawable.
        waitFor("the photo", () -> photo.getDrawable() != null);

        clickRow(players, 0);
        assertEquals(name, text(R.id.playeritem_title));
        // A player's games are the records where that name plays either red or black.
        Set<String> expected = serverUuids(r -> name.equals(field(r, "red")) || name.equals(field(r, "black")));
        RecyclerView games = view(R.id.playeritem_recycler_view);
        waitForRows(games, rows(expected.size()));
        assertEquals(expected, uuids(games));
    }

    @Test
    public void expertsShowTheirCountsAndTheirRecords() {
        startApp();
        fromTab(R.id.navigation_tansuo, R.id.button_tansuo_darens);
        RecyclerView experts = view(R.id.darens_recycler_view);
        waitFor("the experts", () -> experts.getAdapter().getItemCount() == 3);
        idle();
        View row = experts.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.daren_name)).getText().toString();
        String total = ((TextView) row.findViewById(R.id.daren_total)).getText().toString();
        // The expert's uid is found by name among the server's users. get() throws if no user has
        // that name.
        String uid = server.getUsers().values().stream()
                .filter(u -> name.equals(field(u, "name"))).findFirst().get().get("uid").getAsString();
        Set<String> expected = serverUuids(r -> uid.equals(field(r, "uid")));
        // The count text only needs to contain the number of the expert's records.
        assertTrue(total.contains(String.valueOf(expected.size())));

        clickRow(experts, 0);
        RecyclerView list = view(R.id.darenitem_recycler_view);
        waitForRows(list, rows(expected.size()));
        assertEquals(expected, uuids(list));
    }

    @Test
    public void theTabStripMovesBetweenItsFiveScreens() {
        startApp();
        Class<?>[] screens = {HomeFragment.class, OpeningFragment.class, EventsFragment.class,
                PlayersFragment.class, LocalqipusFragment.class};
        // Every ordered pair of different screens is tried: 5 × 4 = 20 moves.
        for (int from = 0; from < screens.length; from++) {
            for (int to = 0; to < screens.length; to++) {
                if (to == from) continue;
                // Each move starts from a freshly opened home, so the starting tab is set by
                // tab(from) alone. Tab 0 is already selected and needs no click.
                open(R.id.navigation_home, null);
                if (from > 0) tab(from);
                assertEquals(from, ((TabLayout) view(R.id.tabs_home)).getSelectedTabPosition());
                tab(to);
                assertTrue(screens[to].isInstance(current()));
            }
        }
    }

    @Test
    public void aListShowsItsEmptyTextWhenTheServerHasNothing() {
        startApp();
        Bundle args = new Bundle();
        // No server record belongs to uid 999, so the list must fall back to its empty text.
        args.putString("uid", "999");
        args.putString("name", "没有棋谱的用户");
        open(R.id.navigation_darenitem, args);
        waitFor("the empty text", () -> view(R.id.text_darenitem).getVisibility() == View.VISIBLE);
        assertNotNull(text(R.id.text_darenitem));
    }
}
