/*
 * Checks the main menu under Robolectric: the level picker's labels, the intents its buttons start
 * and what the stats and tutorial screens show. The picker shows a level's name once the level
 * before it has a stored best of ten guesses or fewer, and marks it LOCKED otherwise; with no
 * stats only level 1 is open. Tests seed the "my_stats" preferences and launch a fresh menu. They
 * use click() to press a button and get back the next started intent. Game rounds are played
 * through GameActivityTest's helpers.
 */
package com.game.random.wordmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Gives every data source media info so the menu's click sounds can be prepared.
     */
    @Before
    public void clickSound() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30, 0));
    }

    static SharedPreferences stats() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_stats", 0);
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String[] levels(MainActivity activity) {
        return ((NumberPicker) activity.findViewById(R.id.numberPicker)).getDisplayedValues();
    }

    /** Scrolls the picker down to the index with the d-pad, a frame at a time. */
    static void pick(MainActivity activity, int index) {
        // A d-pad press moves the picker with a scroll animation; running thirty 20 ms frames and
        // calling computeScroll() each time lets it finish, and the loop repeats until the value
        // reaches the index.
        NumberPicker picker = (NumberPicker) activity.findViewById(R.id.numberPicker);
        while (picker.getValue() < index) {
            picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
            for (int frame = 0; frame < 30; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                picker.computeScroll();
            }
        }
    }

    /**
     * Returns the next intent the activity started, or null if the click started none.
     */
    static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsLevelOneOpenAndTheRestLocked() {
        String[] levels = levels(launch());
        assertEquals(8, levels.length);
        assertEquals("Level 1: 4 Letters (no repeat)", levels[0]);
        for (int i = 1; i < 8; i++) {
            assertTrue(levels[i], levels[i].endsWith(" LOCKED"));
        }
    }

    @Test
    public void pickerUnlocksEachLevelWonInTenGuessesOrFewer() {
        // Bests of 4 and 10 open levels 2 and 3, while 11 on level 3 keeps level 4 locked, so the
        // bound is ten guesses inclusive.
        stats().edit().putInt("lvl1min", 4).putInt("lvl2min", 10).putInt("lvl3min", 11).commit();
        String[] levels = levels(launch());
        assertEquals("Level 2: 4 Letters (repeat)", levels[1]);
        assertEquals("Level 3: 5 Letters (no repeat)", levels[2]);
        for (int i = 3; i < 8; i++) {
            assertTrue(levels[i], levels[i].endsWith(" LOCKED"));
        }

        // With a menu left on index 2, winning that level in one guess must, once the menu is
        // stopped and resumed, open the label for level 4 while the picker keeps its selected
        // value.
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        pick(menu.get(), 2);
        GameActivity game = GameActivityTest.start(2);
        GameActivityTest.guess(game, game.answer);
        menu.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Level 4: 5 Letters (repeat)", levels(menu.get())[3]);
        assertEquals(2, ((NumberPicker) menu.get().findViewById(R.id.numberPicker)).getValue());
    }

    @Test
    public void bothRandomLevelsUnlockTogetherAfterLevelSix() {
        // Bests of 10 on all six levels open both random modes.
        SharedPreferences.Editor editor = stats().edit();
        for (int i = 1; i <= 6; i++) {
            editor.putInt("lvl" + i + "min", 10);
        }
        editor.commit();
        String[] levels = levels(launch());
        assertEquals("Random (no repeat)", levels[6]);
        assertEquals("Random (repeat)", levels[7]);

        // A stored best of 0 counts as no win: level 6 stays open through level 5, but both random
        // modes lock again.
        stats().edit().putInt("lvl6min", 0).commit();
        levels = levels(launch());
        assertEquals("Level 6: 6 Letters (repeat)", levels[5]);
        assertTrue(levels[6].endsWith(" LOCKED"));
        assertTrue(levels[7].endsWith(" LOCKED"));
    }

    @Test
    public void newGameOpensTheTutorialOnceThenTheGameOrTheLockedDialog() {
        // A level-1 best of 5 opens level 2; level 3 stays locked.
        stats().edit().putInt("lvl1min", 5).commit();
        MainActivity activity = launch();

        // The first New Game opens the tutorial and records first_time as 1, so later presses go
        // to the game.
        Intent tutorial = click(activity, R.id.buttonNewGame);
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        assertEquals(1, stats().getInt("first_time", 0));

        Intent game = click(activity, R.id.buttonNewGame);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The game receives the picker index as "level" and the label as "name".
        assertEquals(0, game.getIntExtra("level", -1));
        assertEquals("Level 1: 4 Letters (no repeat)", game.getStringExtra("name"));

        pick(activity, 1);
        game = click(activity, R.id.buttonNewGame);
        assertEquals(1, game.getIntExtra("level", -1));
        assertEquals("Level 2: 4 Letters (repeat)", game.getStringExtra("name"));

        pick(activity, 2);
        // A locked pick starts nothing and shows a "Level Locked" dialog instead.
        assertNull(click(activity, R.id.buttonNewGame));
        assertEquals("Level Locked", GameActivityTest.title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void tutorialButtonOpensHowToPlay() {
        Intent intent = click(launch(), R.id.buttonTutorial);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        assertEquals("Tutorial", tutorial.getTitle().toString());
        // Reads the text from the first child of the layout's root view.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) tutorial.findViewById(android.R.id.content)).getChildAt(0);
        String text = ((TextView) scroll.getChildAt(0)).getText().toString();
        assertTrue(text, text.contains("15 guesses"));
    }

    @Test
    public void statsButtonShowsWinsAndBestOfEachLevel() {
        // Each stats field mirrors its stored key, and keys never stored show 0.
        stats().edit().putInt("lvl1wins", 3).putInt("lvl1min", 4).putInt("r1wins", 2).putInt("r1min", 7).commit();
        Intent intent = click(launch(), R.id.buttonStats);
        StatsActivity stats = Robolectric.buildActivity(StatsActivity.class, intent).setup().get();
        assertEquals("Statistics", stats.getTitle().toString());
        assertEquals("3", ((TextView) stats.findViewById(R.id.lvl1wins)).getText().toString());
        assertEquals("4", ((TextView) stats.findViewById(R.id.lvl1mins)).getText().toString());
        assertEquals("2", ((TextView) stats.findViewById(R.id.r1wins)).getText().toString());
        assertEquals("7", ((TextView) stats.findViewById(R.id.r1mins)).getText().toString());
        assertEquals("0", ((TextView) stats.findViewById(R.id.lvl2wins)).getText().toString());
        assertEquals("0", ((TextView) stats.findViewById(R.id.r0mins)).getText().toString());
    }

    @Test
    public void achievementsAndLeaderboardAreComingSoon() {
        // Neither button starts anything, and each shows the same toast, so there are two toasts
        // in all.
        MainActivity activity = launch();
        assertNull(click(activity, R.id.buttonAchievements));
        assertEquals("Coming Soon!!", ShadowToast.getTextOfLatestToast());
        assertNull(click(activity, R.id.buttonLeaderboard));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Coming Soon!!", ShadowToast.getTextOfLatestToast());
    }
}
