/*
 * Drives GameActivity under Robolectric as a player would. start() builds the activity with the
 * level and name extras, input() scrolls the result list to its last row and focuses that row's
 * text box, and guess() types a word and presses the row's OK button. Helpers that click or scroll
 * then idle the main looper, so posted work and dialogs settle before any assertion reads them.
 * Tests read dialogs, card drawables, list rows and the "my_stats" and "my_powers" preferences.
 * They also set package-visible fields such as answer and roll to make rounds predictable.
 */
package com.game.random.wordmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Display names indexed by level number and sent as the "name" extra; indices 6 and 7 are the
     * two random modes.
     */
    static final String[] NAMES = {"Level 1: 4 Letters (no repeat)", "Level 2: 4 Letters (repeat)",
            "Level 3: 5 Letters (no repeat)", "Level 4: 5 Letters (repeat)", "Level 5: 6 Letters (no repeat)",
            "Level 6: 6 Letters (repeat)", "Random (no repeat)", "Random (repeat)"};

    static final int[] CARDS = {R.id.card1, R.id.card2, R.id.card3, R.id.card4};

    /**
     * Gives every data source a 30 ms media info with no preparation delay, so ShadowMediaPlayer
     * can prepare the click sounds.
     */
    @Before
    public void clickSound() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30, 0));
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * Runs every task due on the main looper; clicks post work there, and without this their
     * results would not be visible yet.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a round with the extras that MainActivity sends, and focuses its input row. */
    static GameActivity start(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("level", level).putExtra("name", NAMES[level]);
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        idle();
        input(game);
        return game;
    }

    /** Scrolls to the input row as a player would and focuses its text box. */
    static EditText input(GameActivity game) {
        ListView list = game.findViewById(R.id.listView);
        // Selecting the last position makes the ListView lay that row out; after the idle it is
        // the last child, which is where the input row sits.
        list.setSelection(list.getCount() - 1);
        idle();
        EditText box = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.edit_text);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Nothing taps the box, so it is made the activity's current focus directly.
        shadowOf(game).setCurrentFocus(box);
        return box;
    }

    static void guess(GameActivity game, String word) {
        EditText box = input(game);
        box.setText(word);
        ((View) box.getParent()).findViewById(R.id.buttonOk).performClick();
        idle();
    }

    /**
     * Returns a dictionary word other than the answer: entry 0, or entry 1 when entry 0 is the
     * answer; needs at least two entries.
     */
    static String wrongWord(GameActivity game) {
        return game.dictionary.get(game.answer.equals(game.dictionary.get(0)) ? 1 : 0);
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void yes() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void giveUp(GameActivity game) {
        input(game);
        tap(game, R.id.buttonGiveUp);
        yes();
    }

    static void tap(GameActivity game, int id) {
        game.findViewById(id).performClick();
        idle();
    }

    static String text(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** The letter a card shows, or '?' for the question card. */
    static char card(GameActivity game, int id) {
        // Reads which drawable resource the image was created from: the question drawable means
        // the card is hidden, otherwise the first character of the resource's entry name is taken
        // as the letter shown.
        int res = shadowOf(((ImageView) game.findViewById(id)).getDrawable()).getCreatedFromResId();
        return res == R.drawable.question ? '?' : game.getResources().getResourceEntryName(res).charAt(0);
    }

    /**
     * A round counts as over only when no rlist row has type 2, the type the tests expect while
     * play goes on, and New Game shows while Give Up is gone.
     */
    static boolean roundOver(GameActivity game) {
        for (GameActivity.RoundInfo row : game.rlist) {
            if (row.type == 2) {
                return false;
            }
        }
        return game.findViewById(R.id.buttonNewGame).getVisibility() == View.VISIBLE
                && game.findViewById(R.id.buttonGiveUp).getVisibility() == View.GONE;
    }

    @Test
    public void roundStartsWithHiddenCardsAndStoredPowers() {
        // Level index 2 is five letters without repeats, so the answer comes from words5nr and
        // only five cards show, all hidden at first. Meaning shows the stored 3, while reveal,
        // never stored, shows 5, and the list starts with two rows.
        prefs("my_powers").edit().putInt("meaning", 3).commit();
        GameActivity game = start(2);

        assertEquals(NAMES[2], text(game, R.id.gameTitle));
        assertTrue(Arrays.asList(game.getResources().getStringArray(R.array.words5nr)).contains(game.answer));
        assertEquals(View.VISIBLE, game.findViewById(R.id.card5).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.card6).getVisibility());
        assertEquals('?', card(game, R.id.card1));
        assertEquals("3", text(game, R.id.meaningPowerCount));
        assertEquals("5", text(game, R.id.revealPowerCount));
        assertEquals(2, ((ListView) game.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void guessIsCheckedScoredAndShowsItsMeaning() {
        GameActivity game = start(0);
        game.answer = "dark";

        // An empty guess fails the length check before any row is added.
        guess(game, "");
        assertEquals("Wrong input!!", title(ShadowDialog.getLatestDialog()));
        assertEquals("Length of the word must be equal to 4 !", message(ShadowDialog.getLatestDialog()));

        EditText box = input(game);
        box.setText("draw");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();

        View row = ((ListView) game.findViewById(R.id.listView)).getChildAt(1);
        assertEquals("draw", ((TextView) row.findViewById(R.id.text2)).getText().toString());
        // Against "dark", "draw" has d in place (text3 = 1) and r and a out of place (text4 = 2);
        // w scores nothing.
        assertEquals("1", ((TextView) row.findViewById(R.id.text3)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.text4)).getText().toString());
        TextView meaning = row.findViewById(R.id.meaning);
        assertEquals("cause to move by pulling; \"draw a wagon\"", meaning.getText().toString());
        assertEquals(View.VISIBLE, meaning.getVisibility());
        // The meaning shows by default, and each tap on the row's card toggles it between GONE and
        // VISIBLE.
        row.findViewById(R.id.card_view).performClick();
        assertEquals(View.GONE, meaning.getVisibility());
        row.findViewById(R.id.card_view).performClick();
        assertEquals(View.VISIBLE, meaning.getVisibility());
    }

    @Test
    public void winSavesStatsEarnsPowersAndTurnsTheCards() {
        GameActivity game = start(0);
        guess(game, wrongWord(game));
        guess(game, game.answer);

        assertEquals("You Win!!", title(ShadowDialog.getLatestDialog()));
        // A first level-1 win on guess 2 stores wins 1 and best 2, and each power rises by one
        // from its default of 5.
        assertEquals(1, prefs("my_stats").getInt("lvl1wins", 0));
        assertEquals(2, prefs("my_stats").getInt("lvl1min", 0));
        assertEquals(6, prefs("my_powers").getInt("reveal", 0));
        assertEquals(6, prefs("my_powers").getInt("meaning", 0));
        assertEquals("6", text(game, R.id.revealPowerCount));
        // The cards turn over on delayed tasks; 2.1 s of looper time lets all four show the
        // answer's letters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        for (int i = 0; i < 4; i++) {
            assertEquals(game.answer.charAt(i), card(game, CARDS[i]));
        }
        assertTrue(roundOver(game));
        assertEquals(View.VISIBLE, game.findViewById(R.id.buttonNextLevel).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.buttonPreviousLevel).getVisibility());
    }

    @Test
    public void fifteenWrongGuessesLose() {
        // Level index 1 allows repeats; the first fifteen dictionary words are guessed, with the
        // answer swapped for a wrong word, and the round is checked still open before each guess.
        GameActivity game = start(1);
        String answer = game.answer;
        for (int i = 0; i < 15; i++) {
            assertFalse(roundOver(game));
            String word = game.dictionary.get(i);
            guess(game, word.equals(answer) ? wrongWord(game) : word);
        }
        assertEquals("You Lost!!", title(ShadowDialog.getLatestDialog()));
        // The loss dialog shows the answer and its meaning; no win is recorded.
        assertEquals(answer + " : " + game.answer_m, message(ShadowDialog.getLatestDialog()));
        assertTrue(roundOver(game));
        assertEquals(0, prefs("my_stats").getInt("lvl2wins", 0));
    }

    @Test
    public void givingUpShowsTheAnswerAndEndsTheRound() {
        GameActivity game = start(0);
        // Giving up asks first; only after confirming does a dialog titled with the answer show
        // its meaning.
        tap(game, R.id.buttonGiveUp);
        assertEquals("Give up!!", title(ShadowDialog.getLatestDialog()));
        yes();
        assertEquals(game.answer, title(ShadowDialog.getLatestDialog()));
        assertEquals(game.answer_m, message(ShadowDialog.getLatestDialog()));
        assertTrue(roundOver(game));
    }

    @Test
    public void meaningPowerGivesTheHintOnceARound() {
        GameActivity game = start(0);
        // Playing meaning costs one of the default 5, saved at once, and shows the answer's
        // meaning, which the test expects to contain no ';'.
        tap(game, R.id.meaningPowerButton);
        assertEquals("Hint!", title(ShadowDialog.getLatestDialog()));
        assertEquals(game.answer_m, message(ShadowDialog.getLatestDialog()));
        assertFalse(game.answer_m.contains(";"));
        assertEquals("4", text(game, R.id.meaningPowerCount));
        assertEquals(4, prefs("my_powers").getInt("meaning", 0));

        tap(game, R.id.meaningPowerButton);
        assertEquals("Power can't be played now", ShadowToast.getTextOfLatestToast());
        assertEquals(4, prefs("my_powers").getInt("meaning", 0));
    }

    @Test
    public void revealPowerTurnsOneCard() {
        GameActivity game = start(0);
        // Reveal turns exactly one card, showing the right letter for its position, and costs one
        // of the default 5.
        tap(game, R.id.revealPowerButton);
        int shown = 0;
        for (int i = 0; i < 4; i++) {
            char letter = card(game, CARDS[i]);
            if (letter != '?') {
                assertEquals(game.answer.charAt(i), letter);
                shown++;
            }
        }
        assertEquals(1, shown);
        assertEquals("4", text(game, R.id.revealPowerCount));
        assertEquals(4, prefs("my_powers").getInt("reveal", 0));
    }

    @Test
    public void afterARoundNewGameAndOtherLevelsStartAgain() {
        prefs("my_stats").edit().putInt("lvl1min", 5).commit();
        GameActivity game = start(1);
        giveUp(game);
        // New Game restarts the same level: two rows again, and after the turn delay every card is
        // hidden.
        tap(game, R.id.buttonNewGame);
        assertFalse(roundOver(game));
        assertEquals(2, game.rlist.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        for (int id : CARDS) {
            assertEquals('?', card(game, id));
        }
        assertEquals(1, (int) game.gameLevel);

        giveUp(game);
        tap(game, R.id.buttonPreviousLevel);
        assertEquals(0, (int) game.gameLevel);
        assertEquals(NAMES[0], text(game, R.id.gameTitle));
        assertFalse(roundOver(game));

        giveUp(game);
        assertEquals(View.VISIBLE, game.findViewById(R.id.buttonNextLevel).getVisibility());
        tap(game, R.id.buttonNextLevel);
        assertEquals(1, (int) game.gameLevel);
        assertEquals(NAMES[1], text(game, R.id.gameTitle));
    }

    @Test
    public void backKeyAsksThenClosesTheGame() {
        GameActivity game = start(0);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit to Main Menu?", shadowOf(dialog).getTitle().toString());
        assertFalse(game.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void checkWordRejectsBadGuessesAndTakesUpperCase() {
        GameActivity game = start(0);
        game.answer = "dark";
        // checkWord returns false and sets errorMessage for each rule: letters only, no repeated
        // letter on a no-repeat level, and the word must be in the dictionary.
        assertFalse(game.checkWord("dr4w"));
        assertEquals("Use alphabet symbols only!", game.errorMessage);
        assertFalse(game.checkWord("deed"));
        assertEquals("Repeating letters in the word is not allowed!", game.errorMessage);
        assertFalse(game.checkWord("qzxv"));
        assertEquals("Not a valid dictionary word!", game.errorMessage);

        guess(game, "DRAW");
        assertEquals("draw", game.rlist.get(1).input);

        GameActivity repeats = start(1);
        assertTrue(repeats.checkWord("ball"));
    }

    @Test
    public void scoringCountsEachLetterOnce() {
        GameActivity game = start(1);
        // With answer "book", each answer letter is matched once. "obok" gives o and k in place
        // and b and o elsewhere (2, 2). "oooo" uses both o's as green, leaving none for red (2,
        // 0). "kobo" has one o in place and k, b, o elsewhere (1, 3).
        game.answer = "book";
        assertEquals(2, game.checkForGreen("obok"));
        assertEquals(2, game.checkForRed("obok"));
        assertEquals(2, game.checkForGreen("oooo"));
        assertEquals(0, game.checkForRed("oooo"));
        assertEquals(1, game.checkForGreen("kobo"));
        assertEquals(3, game.checkForRed("kobo"));
    }

    /** Wins level 1 on the given guess, after playing the reveal power first if asked. */
    static SharedPreferences winOn(int guessNumber, boolean playReveal) {
        GameActivity game = start(0);
        if (playReveal) {
            tap(game, R.id.revealPowerButton);
        }
        // Setting roll to N before the winning guess makes the win count as guess N, as the stored
        // best shows.
        game.roll = guessNumber;
        guess(game, game.answer);
        return prefs("my_powers");
    }

    @Test
    public void powersAreEarnedByQuickWinsWithoutPowersUpToTen() {
        // Starting from the default 5, a win on guess 7 earns meaning; a second such win brings
        // reveal from 6 to 7.
        assertEquals(6, winOn(7, false).getInt("meaning", 0));
        assertEquals(7, winOn(7, false).getInt("reveal", 0));

        prefs("my_powers").edit().putInt("meaning", 5).putInt("reveal", 5).commit();
        // With both at 5, a win on guess 8 earns reveal but not meaning, and a win on guess 10
        // earns neither.
        assertEquals(5, winOn(8, false).getInt("meaning", 0));
        assertEquals(6, prefs("my_powers").getInt("reveal", 0));
        assertEquals(6, winOn(10, false).getInt("reveal", 0));

        // Playing reveal costs one (6 to 5), and the win that follows earns no power.
        assertEquals(5, winOn(2, true).getInt("reveal", 0));
        assertEquals(5, prefs("my_powers").getInt("meaning", 0));

        prefs("my_powers").edit().putInt("meaning", 10).putInt("reveal", 10).commit();
        assertEquals(10, winOn(2, false).getInt("meaning", 0));
        assertEquals(10, prefs("my_powers").getInt("reveal", 0));
    }

    @Test
    public void bestIsKeptOnlyWhenSmallerAndEachModeHasItsKeys() {
        // A guess-5 win adds a win but keeps the smaller stored best of 3.
        prefs("my_stats").edit().putInt("lvl1wins", 4).putInt("lvl1min", 3).commit();
        winOn(5, false);
        assertEquals(5, prefs("my_stats").getInt("lvl1wins", 0));
        assertEquals(3, prefs("my_stats").getInt("lvl1min", 0));
        winOn(2, false);
        assertEquals(2, prefs("my_stats").getInt("lvl1min", 0));

        // Level index 7, random with repeats, saves under r1wins and r1min and shows no Next Level
        // button.
        GameActivity random = start(7);
        random.roll = 4;
        guess(random, random.answer);
        assertEquals(1, prefs("my_stats").getInt("r1wins", 0));
        assertEquals(4, prefs("my_stats").getInt("r1min", 0));
        assertEquals(View.GONE, random.findViewById(R.id.buttonNextLevel).getVisibility());
    }
}
