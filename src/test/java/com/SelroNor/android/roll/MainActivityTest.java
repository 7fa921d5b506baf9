/*
 * Robolectric tests that use MainActivity only through its views: they click the set-up and roll
 * buttons, tap rows of the player list, and read labels and row cells back as text. Every test
 * starts from a freshly created, visible activity made in open(). The helpers wrap each lookup,
 * and cell() runs pending main-looper work first so that rows show the latest adapter data. Roll
 * values are random, so tests check ranges and relations between cells rather than exact numbers.
 */
package com.SelroNor.android.roll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Drives the app through the buttons and list of activity_main, as a player would. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void open() {
        // setup() runs the create, start and resume steps, and visible() attaches the window so
        // that clicks and list rows work.
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            // performClick returns true only when a click listener ran, so a button without a
            // handler fails here instead of doing nothing.
            assertTrue(activity.findViewById(id).performClick());
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.main_list_number);
    }

    private String cell(int position, int id) {
        // Idling the main looper lets queued list updates and layout run; otherwise the row could
        // be missing or show old values.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts from the first visible row, which matches the adapter position while
        // the few rows used here all fit on screen.
        View row = list().getChildAt(position);
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    private int roll(int position) {
        return Integer.parseInt(cell(position, R.id.roll_number));
    }

    private double sum(int position) {
        return Double.parseDouble(cell(position, R.id.player_avg));
    }

    private void tap(int position) {
        // The tapped view is passed as null and the row id is the position itself, so the
        // activity's item-click handler must not depend on the view.
        list().performItemClick(null, position, position);
    }

    private boolean nextRoundShown() {
        return activity.findViewById(R.id.next_round_button).getVisibility() == View.VISIBLE;
    }

    private void assertOpening() {
        assertEquals("0", text(R.id.numbers_of_players));
        assertEquals("1", text(R.id.rounds));
        assertEquals("", text(R.id.maxRating));
        assertEquals("", text(R.id.minRating));
        // Before the first player the list may have no adapter at all, and after clear it may have
        // an empty one; both count as the opening state.
        assertTrue(list().getAdapter() == null || list().getAdapter().isEmpty());
        assertEquals(false, nextRoundShown());
    }

    @Test
    public void opensWithSetUpAndEmptyList() {
        assertOpening();
        assertEquals("Roll for all", text(R.id.roll_for_all));
    }

    @Test
    public void increaseAddsAPlayerRow() {
        click(R.id.increase, 2);
        assertEquals("2", text(R.id.numbers_of_players));
        assertEquals("Player 2:", cell(1, R.id.player_name));
    }

    @Test
    public void decreaseRemovesTheLastPlayer() {
        click(R.id.increase, 2);
        click(R.id.decrease, 1);
        assertEquals("1", text(R.id.numbers_of_players));
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("Player 1:", cell(0, R.id.player_name));
    }

    @Test
    public void roundsGoUpAndDownAndShowNextRound() {
        click(R.id.increase_round, 1);
        assertEquals("2", text(R.id.rounds));
        assertTrue(nextRoundShown());
        click(R.id.decrease_round, 2);
        assertEquals("1", text(R.id.rounds));
        assertEquals(false, nextRoundShown());
    }

    @Test
    public void aTapAfterRollRollsThatPlayerOnceARound() {
        click(R.id.increase, 2);
        tap(0);
        click(R.id.roll, 1);
        // A tap made before roll was pressed must not have rolled player 1, so the cell stays 0.
        assertEquals(0, roll(0));
        tap(0);
        int first = roll(0);
        assertTrue(first >= 1 && first <= 99);
        assertEquals(first, sum(0), 0);
        assertEquals(0, roll(1));
        // The rating prints the sum as a double, so a roll of 57 reads "TOP Player 1 (57.0)".
        assertEquals("TOP Player 1 (" + (double) first + ")", text(R.id.maxRating));
        // A second tap and roll for all in the same round must both leave player 1's value
        // unchanged.
        tap(0);
        click(R.id.roll_for_all, 1);
        assertEquals(first, roll(0));
        assertEquals(first, sum(0), 0);
    }

    @Test
    public void rollForAllRollsEachPlayerAndRatesTheSums() {
        click(R.id.increase, 3);
        click(R.id.roll_for_all, 1);
        // The starting values 0 and 100 lie outside the 1 to 99 roll range, so the first row
        // replaces both.
        double max = 0, min = 100;
        for (int i = 0; i < 3; i++) {
            assertTrue(roll(i) >= 1 && roll(i) <= 99);
            assertEquals(roll(i), sum(i), 0);
            max = Math.max(max, sum(i));
            min = Math.min(min, sum(i));
        }
        assertTrue(text(R.id.maxRating).matches("TOP Player \\d \\(" + max + "\\)"));
        assertTrue(text(R.id.minRating).matches("WORST Player \\d \\(" + min + "\\)"));
    }

    @Test
    public void nextRoundWaitsForEveryPlayerThenAveragesTheLastRound() {
        click(R.id.increase, 2);
        click(R.id.increase_round, 1);
        click(R.id.roll, 1);
        tap(0);
        // While player 2 has not rolled, next round must not advance; the counter stays at 2.
        click(R.id.next_round_button, 1);
        assertEquals("2", text(R.id.rounds));
        tap(1);
        int[] first = {roll(0), roll(1)};
        click(R.id.next_round_button, 1);
        assertEquals("1", text(R.id.rounds));
        assertEquals(false, nextRoundShown());
        assertEquals(0, roll(0));
        click(R.id.roll_for_all, 1);
        for (int i = 0; i < 2; i++) {
            // The expected average uses integer division, so rolls of 40 and 57 expect a sum of
            // 48.
            assertEquals((first[i] + roll(i)) / 2, sum(i), 0);
        }
    }

    @Test
    public void setUpLocksOnceRollingStartsAndCapsAt101PlayersAnd10Rounds() {
        click(R.id.increase, 1);
        click(R.id.roll, 1);
        click(R.id.increase, 1);
        click(R.id.increase_round, 1);
        assertEquals("1", text(R.id.numbers_of_players));
        assertEquals("1", text(R.id.rounds));
        // Decrease still works after rolling; it leaves no players, and the later increases apply
        // again until they stop at 101.
        click(R.id.decrease, 1);
        click(R.id.increase, 105);
        click(R.id.increase_round, 12);
        assertEquals("101", text(R.id.numbers_of_players));
        assertEquals("10", text(R.id.rounds));
    }

    @Test
    public void rollingWithNoPlayersChangesNothing() {
        click(R.id.roll, 1);
        click(R.id.roll_for_all, 1);
        assertOpening();
        // Because pressing roll with no players is ignored, it does not lock set-up, and rounds
        // can still be raised.
        click(R.id.increase_round, 1);
        assertEquals("2", text(R.id.rounds));
    }

    @Test
    public void clearGoesBackToTheOpeningState() {
        click(R.id.increase, 3);
        click(R.id.increase_round, 2);
        click(R.id.roll_for_all, 1);
        // Clear must undo players, rounds, rolls and ratings, and the following increase shows
        // that set-up is usable again.
        click(R.id.clear, 1);
        assertOpening();
        click(R.id.increase, 1);
        assertEquals("1", text(R.id.numbers_of_players));
    }
}
