/*
 * Runs one word-guessing round at a time: a hidden word is picked at random from a level's word
 * array, and the player types guesses into an input row at the bottom of a list. Each valid guess
 * is scored by letters in the right place and letters present elsewhere, then added as a row. The
 * input row's button or keyboard action calls ok, which validates with checkWord, scores with
 * checkForGreen and checkForRed, sorts rlist by number and refreshes MyCustomList. A win, the
 * fifteenth valid guess or a confirmed give-up leads to ending, which flips the cards with
 * staggered handler posts; newGame cancels any that are still pending. Power counts persist in the
 * "my_powers" preferences, and per-level win counts and best guess counts persist in "my_stats".
 */
package com.game.random.wordmaster;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Random;
import java.util.StringTokenizer;

public class GameActivity extends Activity implements View.OnClickListener {

    /**
     * Title shown above the board; onClick rewrites it when the player moves to another level.
     */
    String levelName;

    /**
     * Rows that MyCustomList shows: a header with number 0, one row per valid guess numbered from
     * 1, and while a round runs an input row with number 20, kept in ascending number order.
     */
    ArrayList<RoundInfo> rlist;
    ImageButton buttonGiveUp;
    ImageButton buttonNewGame;
    ImageButton buttonNextLevel;
    ImageButton buttonPreviousLevel;
    ImageButton revealPowerButton;
    ImageButton meaningPowerButton;
    TextView revealPowerView;
    TextView meaningPowerView;
    TextView gameTitle;
    /**
     * One card per letter of the hidden word; card5 and card6 are hidden when the word is shorter
     * than 5 or 6 letters.
     */
    ImageView card1, card2, card3, card4, card5, card6;
    /**
     * Click sound played by the input row's Ok button and released in onDestroy.
     */
    MediaPlayer mp;
    /**
     * Runs the delayed card reveals at a round's end. A new round drops those still pending.
     */
    final Handler handler = new Handler();
    /**
     * Length of the hidden word (4, 5 or 6).
     */
    Integer wordLength;
    /**
     * Spendable power counts, read from "my_powers" with a default of 5; win can raise each by one
     * but only while it is below 10, so a bonus never takes one past 10.
     */
    Integer meaningPowerCount;
    Integer revealPowerCount;
    /**
     * 0 makes checkWord reject guesses with a repeated letter; 1 allows repeats. Set per level in
     * newGame.
     */
    Integer repeat;
    /**
     * The hidden word; its length becomes wordLength and its letters drive the card reveals.
     */
    String answer = "";
    /**
     * Meaning text of the hidden word, cut down in newGame; shown by the meaning power, on a loss
     * and on give-up.
     */
    String answer_m = "";
    /**
     * Written by checkWord whenever it rejects a guess and shown by ok in the error dialog.
     */
    String errorMessage;
    /**
     * Number the next valid guess will get: 1 at the start of a round, raised by ok after each
     * accepted guess, lowered once by win to give the count of guesses used.
     */
    Integer roll;
    /**
     * Level index from 0 to 7; 6 and 7 pick one of three word arrays at random each round.
     */
    Integer gameLevel;
    /**
     * Parallel lists: meaningSet entry i belongs to dictionary word i, and both newGame and ok
     * look up a meaning by the word's dictionary index.
     */
    ArrayList<String> dictionary;
    ArrayList<String> meaningSet;
    MyCustomList myCustomList;
    ListView listView;
    /**
     * Each is true only while that power may still be played this round. win() also reads them to
     * tell whether a power was used.
     */
    boolean meaningPowerSwitch, revealPowerSwitch;

    /**
     * Needs the launching intent to carry "level" and "name" extras; it wires every button to this
     * activity's onClick, shows the saved power counts and then starts the first round.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_game);

        listView = (ListView) findViewById(R.id.listView);
        buttonGiveUp = (ImageButton) findViewById(R.id.buttonGiveUp);
        buttonGiveUp.setOnClickListener(this);

        buttonPreviousLevel = (ImageButton) findViewById(R.id.buttonPreviousLevel);
        buttonPreviousLevel.setOnClickListener(this);

        buttonNewGame = (ImageButton) findViewById(R.id.buttonNewGame);
        buttonNewGame.setOnClickListener(this);

        buttonNextLevel = (ImageButton) findViewById(R.id.buttonNextLevel);
        buttonNextLevel.setOnClickListener(this);

        gameTitle = (TextView) findViewById(R.id.gameTitle);
        

        meaningPowerButton = (ImageButton) findViewById(R.id.meaningPowerButton);
        meaningPowerButton.setOnClickListener(this);
      revealPowerButton = (ImageButton) findViewById(R.id.revealPowerButton);
        revealPowerButton.setOnClickListener(this);

        // Counts default to 5 when nothing has been saved yet.
        SharedPreferences prefs = getSharedPreferences("my_powers", MODE_PRIVATE);
        meaningPowerCount = prefs.getInt("meaning", 5);
        revealPowerCount = prefs.getInt("reveal", 5);

        meaningPowerView = (TextView) findViewById(R.id.meaningPowerCount);
        meaningPowerView.setText("" + meaningPowerCount);
        revealPowerView = (TextView) findViewById(R.id.revealPowerCount);
        revealPowerView.setText("" + revealPowerCount);
        card1 = (ImageView) findViewById(R.id.card1);
        card2 = (ImageView) findViewById(R.id.card2);
        card3 = (ImageView) findViewById(R.id.card3);
        card4 = (ImageView) findViewById(R.id.card4);
        card5 = (ImageView) findViewById(R.id.card5);
        card6 = (ImageView) findViewById(R.id.card6);
        mp = MediaPlayer.create(this, R.raw.buttonclick);

        // The level index chosen by the caller picks the word arrays in newGame and which stats
        // keys win updates.
        Bundle bundle = getIntent().getExtras();
        gameLevel = bundle.getInt("level");
        levelName = bundle.getString("name");

        gameTitle.setText(levelName);
        newGame();
    }

    private void newGame() {
        handler.removeCallbacksAndMessages(null);
        // Guess numbering restarts at 1, and rlist is rebuilt so no rows carry over from the last
        // round.
        roll = 1;
        rlist = new ArrayList<>();

        // Each level sets repeat and loads one pair of arrays, a word array and its meaning array;
        // even levels use repeat 0 and odd levels repeat 1. Word length is never set here; it
        // comes from the chosen word.
        switch (gameLevel) {
            case 0:
                repeat = 0;
                dictionary = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words4nr)));
                meaningSet = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words4nrm)));
                break;
            case 1:
                repeat = 1;
                dictionary = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words4)));
                meaningSet = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words4m)));
                break;
            case 2:
                repeat = 0;
                dictionary = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words5nr)));
                meaningSet = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words5nrm)));
                break;
            case 3:
                repeat = 1;
                dictionary = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words5)));
                meaningSet = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words5m)));
                break;
            case 4:
                repeat = 0;
                dictionary = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words6nr)));
                meaningSet = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words6nrm)));
                break;
            case 5:
                repeat = 1;
                dictionary = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words6)));
                meaningSet = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words6m)));
                break;
            // Random no-repeat level: a fresh Random picks 0, 1 or 2 with equal chance, choosing
            // one of three no-repeat array pairs, so the word length can change from round to
            // round.
            case 6:
                repeat = 0;
                int pick = new Random().nextInt(3);
                switch (pick) {
                    case 0:
                        dictionary = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words6nr)));
                        meaningSet = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words6nrm)));
                        break;
                    case 1:
                        dictionary = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words5nr)));
                        meaningSet = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words5nrm)));
                        break;
                    default:
                        dictionary = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words4nr)));
                        meaningSet = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words4nrm)));
                        break;
                }
                break;
            // Same as level 6, but drawing from the three arrays that allow repeated letters.
            case 7:
                repeat = 1;
                int pick2 = new Random().nextInt(3);
                switch (pick2) {
                    case 0:
                        dictionary = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words6)));
                        meaningSet = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words6m)));
                        break;
                    case 1:
                        dictionary = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words5)));
                        meaningSet = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words5m)));
                        break;
                    default:
                        dictionary = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words4)));
                        meaningSet = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words4m)));
                        break;
                }
                break;
        }

        // The word array must not be empty, since nextInt needs a positive bound. The same index i
        // is used for the meaning array, which keeps the two lists paired.
        Random generator = new Random();
        int i = generator.nextInt(dictionary.size());

        answer = dictionary.get(i);
        wordLength = answer.length();

        // keep the second '|' field, up to its first ';'
        answer_m = meaningSet.get(i);
        // StringTokenizer treats runs of '|' as one separator and skips empty fields. The entry
        // needs at least two fields, or nextToken throws. For example an entry "w|x;y|z" gives
        // "x;y" as its second field and then "x".
        StringTokenizer st = new StringTokenizer(answer_m, "|");
        st.nextToken();
        String temp = st.nextToken();
        StringTokenizer st2 = new StringTokenizer(temp, ";");
        answer_m = st2.nextToken();

        // A power is playable this round only if at least one is in stock; otherwise its button
        // shows the grey image and its switch stays false for the whole round.
        if (meaningPowerCount > 0) {
            meaningPowerButton.setImageResource(R.drawable.meaning_powerup);
            meaningPowerSwitch = true;
        } else {
            meaningPowerButton.setImageResource(R.drawable.meaning_powerup_g);
            meaningPowerSwitch = false;
        }

        if (revealPowerCount > 0) {
            revealPowerButton.setImageResource(R.drawable.view_powerup);
            revealPowerSwitch = true;
        } else {
            revealPowerButton.setImageResource(R.drawable.view_powerup_g);
            revealPowerSwitch = false;
        }

        // All six cards go back to the question image, hidden ones included, so no letter from the
        // last round shows if a longer word follows.
        card1.setImageResource(R.drawable.question);
        card2.setImageResource(R.drawable.question);
        card3.setImageResource(R.drawable.question);
        card4.setImageResource(R.drawable.question);
        card5.setImageResource(R.drawable.question);
        card6.setImageResource(R.drawable.question);

        // Example: a 4-letter word hides card5 and card6, a 5-letter word shows card5 and hides
        // card6, and a 6-letter word shows both.
        if (wordLength >= 5) {
            card5.setVisibility(View.VISIBLE);
        } else {
            card5.setVisibility(View.GONE);
        }

        if (wordLength == 6) {
            card6.setVisibility(View.VISIBLE);
        } else {
            card6.setVisibility(View.GONE);
        }

        // Header row: type 1 so it uses the guess-row layout, number 0 so sorting keeps it first,
        // meaningFlag 0 so no meaning line shows, and color 0 for the bw0 background.
        RoundInfo temp_i = new RoundInfo();
        temp_i.roll = "No.";
        temp_i.input = "Input";
        temp_i.green = "Correct";
        temp_i.red = "Existing";
        temp_i.meaning = "";
        temp_i.meaningFlag = 0;
        temp_i.color = 0;
        temp_i.type = 1;
        temp_i.number = 0;

        rlist.add(temp_i);

        // Input row: type 2 selects the input layout in getView. Its number 20 is above any guess
        // number (15 at most), so sorting keeps it last, and ending finds it by that number.
        RoundInfo temp_ip = new RoundInfo();
        temp_ip.roll = "";
        temp_ip.input = "";
        temp_ip.green = "";
        temp_ip.red = "";
        temp_ip.meaning = "";
        temp_ip.meaningFlag = 0;
        temp_ip.color = 0;
        temp_ip.type = 2;
        temp_ip.number = 20;
        rlist.add(temp_ip);

        // A new adapter is bound for each round; the buttons are then set to their in-play state,
        // with only Give up visible.
        myCustomList = new MyCustomList();
        listView.setAdapter(myCustomList);
        buttonGiveUp.setVisibility(View.VISIBLE);
        buttonPreviousLevel.setVisibility(View.GONE);
        buttonNewGame.setVisibility(View.GONE);
        buttonNextLevel.setVisibility(View.GONE);
    }

    /**
     * Validates a lower-cased guess and sets errorMessage when it rejects one. Only the first
     * wordLength characters are checked for letters and repeats; the whole string must still match
     * a dictionary entry.
     */
    boolean checkWord(String input) {
        char[] new_input = input.toCharArray();
        // Shorter input gets the length message. The input box's length filter stops it from being
        // longer than wordLength.
        if (input.length() >= wordLength) {
            // Twenty-six slots, one per letter 'a' to 'z', marking letters already seen; they are
            // only used when repeat is 0. Example with repeat 0: "noon" sets the slots for 'n' and
            // 'o', and the second 'o' at index 2 finds its slot already set, so the guess is
            // rejected.
            ArrayList<Integer> map = new ArrayList<>();
            int i;

            for (i = 0; i < 26; i++) {
                map.add(0);
            }
            for (i = 0; i < wordLength; i++) {
                // Each character is checked for a-z before its slot is read, so the index
                // new_input[i] - 'a' always stays within 0 to 25. Digits and punctuation fail
                // here; ok lowercases input before this call.
                if (new_input[i] < 'a' || new_input[i] > 'z') {
                    errorMessage = "Use alphabet symbols only!";
                    return false;
                }
                if (repeat == 0) {
                    if (map.get(new_input[i] - 'a') == 1) {
                        errorMessage = "Repeating letters in the word is not allowed!";
                        return false;
                    } else
                        map.set(new_input[i] - 'a', 1);
                }
            }
            // List.contains compares with equals, so the lowercased input must match an entry
            // exactly. Letter and repeat errors take priority because they return first.
            if (dictionary.contains(input) == false) {
                errorMessage = "Not a valid dictionary word!";
                return false;
            }
            return true;
        } else {
            errorMessage = "Length of the word must be equal to " + wordLength + " !";
            return false;
        }
    }

    /**
     * Counts positions where guess and answer hold the same letter, comparing only the first
     * wordLength characters. Example: answer "bear", guess "beer" matches at 0, 1 and 3, giving 3.
     */
    int checkForGreen(String input) {
        char[] new_input = input.toCharArray();
        char[] ans = answer.toCharArray();
        int green = 0;

        for (int i = 0; i < wordLength; i++) {
            if (new_input[i] == ans[i])
                green++;
        }

        return green;
    }

    /**
     * Counts guess letters that occur in the answer at a different position. Each answer letter
     * and each guess letter is matched at most once, and exact-position matches never count.
     * Example: answer "stop", guess "pots" has no exact matches; p pairs with index 3, o with 2, t
     * with 1 and s with 0, giving 4. For answer "bear" and guess "beer", the second 'e' finds the
     * answer's only 'e' already used by the exact match at 1, giving 0.
     */
    int checkForRed(String input) {
        char[] new_input = input.toCharArray();
        char[] ans = answer.toCharArray();
        ArrayList<Integer> usedInAnswer = new ArrayList<>();
        ArrayList<Integer> usedInGuess = new ArrayList<>();

        int red = 0;

        for (int i = 0; i < wordLength; i++) {
            usedInAnswer.add(0);
            usedInGuess.add(0);
        }

        // Exact matches are marked used on both sides first, so a letter already counted by
        // checkForGreen cannot also pair with a later duplicate in the other word.
        for (int i = 0; i < wordLength; i++) {
            if (new_input[i] == ans[i]) {
                usedInAnswer.set(i, 1);
                usedInGuess.set(i, 1);
            }
        }

        // break stops at the first unused pair, so one guess letter adds at most one. The sum
        // green + red therefore never exceeds wordLength.
        for (int i = 0; i < wordLength; i++) {
            for (int j = 0; j < wordLength; j++) {
                if (new_input[i] == ans[j] && i != j) {
                    if (usedInAnswer.get(j) != 1 && usedInGuess.get(i) != 1) {
                        red++;
                        usedInAnswer.set(j, 1);
                        usedInGuess.set(i, 1);
                        break;
                    }
                }
            }
        }

        return red;
    }

    /**
     * Handles one submitted guess: it either shows checkWord's error or adds a scored row, then
     * tests for a win or a loss. Invalid guesses do not change roll, so they never use up one of
     * the 15 turns.
     */
    void ok(String input) {
        String s = input.toLowerCase();

        if (!checkWord(s)) {
            new AlertDialog.Builder(GameActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                    .setTitle("Wrong input!!")
                    .setMessage(errorMessage)
                    .setPositiveButton("Ok", null)
                    .show();
        } else {
            RoundInfo temp_i = new RoundInfo();

            // The row's number is the current roll, so guess rows sort between the header (0) and
            // the input row (20).
            temp_i.roll = "" + roll;
            temp_i.number = roll;

            roll++;
            temp_i.input = s;
            int green = checkForGreen(s);
            temp_i.green = "" + green;
            int red = checkForRed(s);
            temp_i.red = "" + red;
            // color is green + red, which getView maps to backgrounds bw0 to bw6; a guess sharing
            // more letters with the answer gets a higher index.
            temp_i.color = green + red;

            // A new row starts with its meaning shown. indexOf cannot return -1 here because
            // checkWord already found s in the dictionary. The row shows the whole second field,
            // without the cut at ';' that newGame makes.
            temp_i.meaningFlag = 1;
            int i = dictionary.indexOf(s);
            String meaningTemp = meaningSet.get(i);
            StringTokenizer st = new StringTokenizer(meaningTemp, "|");
            st.nextToken();
            temp_i.meaning = st.nextToken();

            temp_i.type = 1;

            rlist.add(temp_i);

            // Before sorting, the new row is last and the input row is second last, so index size
            // - 3 is the previous guess, whose meaning gets collapsed if shown. On the first guess
            // the list is header, input, new, and index 0 is the header, whose flag is 0 and stays
            // so.
            i = rlist.size();

            if (rlist.get(i - 3).meaningFlag == 1)
                rlist.get(i - 3).flipFlag();

            // Sorting moves the new row in front of the input row (number 20), so the box stays at
            // the bottom.
            Collections.sort(rlist, new NumberComparator());

            // win must run before ending, because ending reads the best-guess counts that win has
            // just committed when it decides whether to show Next level.
            if (green == wordLength) {
                new AlertDialog.Builder(GameActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                        .setTitle("You Win!!")
                        .setPositiveButton("Ok", null)
                        .show();
                win();
                ending();
            }

            // roll has already been raised, so roll > 15 means 15 valid guesses have been made.
            // The green check keeps a win on the fifteenth guess from also showing the loss
            // dialog.
            if (roll > 15 && green != wordLength) {
                new AlertDialog.Builder(GameActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                        .setTitle("You Lost!!")
                        .setMessage(answer + " : " + answer_m)
                        .setPositiveButton("Ok", null)
                        .show();
                ending();
            }

            myCustomList.notifyDataSetChanged();
        }
    }


    /**
     * Records a won round: it may award bonus powers, then updates the current level's win count
     * and best guess count in "my_stats". It expects roll to still hold the next-guess number that
     * ok left.
     */
    public void win() {
        SharedPreferences prefs = getSharedPreferences("my_stats", MODE_PRIVATE);

        int lvl1wins = prefs.getInt("lvl1wins", 0);
        int lvl2wins = prefs.getInt("lvl2wins", 0);
        int lvl3wins = prefs.getInt("lvl3wins", 0);
        int lvl4wins = prefs.getInt("lvl4wins", 0);
        int lvl5wins = prefs.getInt("lvl5wins", 0);
        int lvl6wins = prefs.getInt("lvl6wins", 0);
        int r0wins = prefs.getInt("r0wins", 0);
        int r1wins = prefs.getInt("r1wins", 0);

        int lvl1min = prefs.getInt("lvl1min", 0);
        int lvl2min = prefs.getInt("lvl2min", 0);
        int lvl3min = prefs.getInt("lvl3min", 0);
        int lvl4min = prefs.getInt("lvl4min", 0);
        int lvl5min = prefs.getInt("lvl5min", 0);
        int lvl6min = prefs.getInt("lvl6min", 0);
        int r0min = prefs.getInt("r0min", 0);
        int r1min = prefs.getInt("r1min", 0);

        // Converts the next-guess number into guesses used: a win on the 4th guess left roll at 5,
        // and it becomes 4.
        roll--;

        // A bonus reveal power needs a win within 9 guesses, a stock below 10 and both switches
        // still true, meaning neither power was spent this round. Because newGame sets a switch
        // false when that power's stock was 0, a round started with either power at 0 earns no
        // bonus.
        if (roll <= 9 && revealPowerCount < 10 && revealPowerSwitch && meaningPowerSwitch) {
            SharedPreferences prefs_powers = getSharedPreferences("my_powers", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs_powers.edit();
            revealPowerCount++;
            revealPowerView.setText("" + revealPowerCount);
            Toast.makeText(this, "Reveal Power gained!", Toast.LENGTH_SHORT).show();
            editor.putInt("reveal", revealPowerCount);
            editor.commit();
        }


        // The meaning bonus needs a win within 7 guesses. Both bonuses are checked against the
        // same switches, which neither bonus changes, so a win within 7 can award both.
        if (roll <= 7 && meaningPowerCount < 10 && meaningPowerSwitch && revealPowerSwitch) {
            SharedPreferences prefs_powers = getSharedPreferences("my_powers", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs_powers.edit();
            meaningPowerCount++;
            meaningPowerView.setText("" + meaningPowerCount);
            Toast.makeText(this, "Meaning Power gained!", Toast.LENGTH_SHORT).show();
            editor.putInt("meaning", meaningPowerCount);
            editor.commit();
        }

        // For each level, wins go up by one and the best count is replaced when it is 0 (no
        // earlier win) or larger than this round's count. Example: best 6 and roll 4 gives 4; best
        // 6 and roll 8 keeps 6.
        switch (gameLevel) {
            case 0:
                lvl1wins++;
                if ((lvl1min > roll) || (lvl1min == 0)) {
                    lvl1min = roll;
                }

                SharedPreferences prefs11 = getSharedPreferences("my_stats", MODE_PRIVATE);
                SharedPreferences.Editor editor11 = prefs11.edit();
                editor11.putInt("lvl1wins", lvl1wins);
                editor11.putInt("lvl1min", lvl1min);
                editor11.commit();
                break;
            case 1:
                lvl2wins++;
                if ((lvl2min > roll) || (lvl2min == 0)) {
                    lvl2min = roll;
                }

                SharedPreferences prefs12 = getSharedPreferences("my_stats", MODE_PRIVATE);
                SharedPreferences.Editor editor12 = prefs12.edit();
                editor12.putInt("lvl2wins", lvl2wins);
                editor12.putInt("lvl2min", lvl2min);
                editor12.commit();
                break;
            case 2:
                lvl3wins++;
                if ((lvl3min > roll) || (lvl3min == 0)) {
                    lvl3min = roll;
                }

                SharedPreferences prefs13 = getSharedPreferences("my_stats", MODE_PRIVATE);
                SharedPreferences.Editor editor13 = prefs13.edit();
                editor13.putInt("lvl3wins", lvl3wins);
                editor13.putInt("lvl3min", lvl3min);
                editor13.commit();
                break;
            case 3:
                lvl4wins++;
                if ((lvl4min > roll) || (lvl4min == 0)) {
                    lvl4min = roll;
                }

                SharedPreferences prefs14 = getSharedPreferences("my_stats", MODE_PRIVATE);
                SharedPreferences.Editor editor14 = prefs14.edit();
                editor14.putInt("lvl4wins", lvl4wins);
                editor14.putInt("lvl4min", lvl4min);
                editor14.commit();
                break;
            case 4:
                lvl5wins++;
                if ((lvl5min > roll) || (lvl5min == 0)) {
                    lvl5min = roll;
                }

                SharedPreferences prefs15 = getSharedPreferences("my_stats", MODE_PRIVATE);
                SharedPreferences.Editor editor15 = prefs15.edit();
                editor15.putInt("lvl5wins", lvl5wins);
                editor15.putInt("lvl5min", lvl5min);
                editor15.commit();
                break;
            case 5:
                lvl6wins++;
                if ((lvl6min > roll) || (lvl6min == 0)) {
                    lvl6min = roll;
                }

                SharedPreferences prefs16 = getSharedPreferences("my_stats", MODE_PRIVATE);
                SharedPreferences.Editor editor16 = prefs16.edit();
                editor16.putInt("lvl6wins", lvl6wins);
                editor16.putInt("lvl6min", lvl6min);
                editor16.commit();
                break;
            case 6:
                r0wins++;
                if ((r0min > roll) || (r0min == 0)) {
                    r0min = roll;
                }

                SharedPreferences prefs17 = getSharedPreferences("my_stats", MODE_PRIVATE);
                SharedPreferences.Editor editor17 = prefs17.edit();
                editor17.putInt("r0wins", r0wins);
                editor17.putInt("r0min", r0min);
                editor17.commit();
                break;
            case 7:
                r1wins++;
                if ((r1min > roll) || (r1min == 0)) {
                    r1min = roll;
                }

                SharedPreferences prefs18 = getSharedPreferences("my_stats", MODE_PRIVATE);
                SharedPreferences.Editor editor18 = prefs18.edit();
                editor18.putInt("r1wins", r1wins);
                editor18.putInt("r1min", r1min);
                editor18.commit();
                break;
        }
    }


    /**
     * Asks for confirmation; only Yes shows the answer with its meaning and ends the round. Giving
     * up writes no stats.
     */
    void endGame() {
        new AlertDialog.Builder(GameActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                .setTitle("Give up!!")
                .setMessage("Are you sure you want to give up?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showMeaning();
                        ending();
                    }})
                .setNegativeButton("No", null)
                .show();
    }


    /**
     * Ends the round: it decides whether Next level is offered, hides the keyboard, reveals the
     * answer card by card, disables both powers, drops the input row and swaps Give up for New
     * game and, above level 0, Previous.
     */
    public void ending() {
        SharedPreferences prefs = getSharedPreferences("my_stats", MODE_PRIVATE);
        int lvl1min = prefs.getInt("lvl1min", 0);
        int lvl2min = prefs.getInt("lvl2min", 0);
        int lvl3min = prefs.getInt("lvl3min", 0);
        int lvl4min = prefs.getInt("lvl4min", 0);
        int lvl5min = prefs.getInt("lvl5min", 0);
        int lvl6min = prefs.getInt("lvl6min", 0);

        // Next level appears for levels 0 to 5 only once that level's best count is between 1 and
        // 10 guesses, 0 meaning never won; level 6 always offers it and level 7 has no case, so it
        // never does.
        switch (gameLevel) {
            case 0:
                if (lvl1min <= 10 && lvl1min != 0)
                    buttonNextLevel.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (lvl2min <= 10 && lvl2min != 0)
                    buttonNextLevel.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (lvl3min <= 10 && lvl3min != 0)
                    buttonNextLevel.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (lvl4min <= 10 && lvl4min != 0)
                    buttonNextLevel.setVisibility(View.VISIBLE);
                break;
            case 4:
                if (lvl5min <= 10 && lvl5min != 0)
                    buttonNextLevel.setVisibility(View.VISIBLE);
                break;
            case 5:
                if (lvl6min <= 10 && lvl6min != 0)
                    buttonNextLevel.setVisibility(View.VISIBLE);
                break;
            case 6:
                buttonNextLevel.setVisibility(View.VISIBLE);
                break;
        }

        // The window token comes from whichever view holds focus, normally the input row's text
        // box, which getView focuses.
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        // The first card flips at once, and each later card 400 ms after the one before, so card k
        // flips at (k - 1) * 400 ms; card6 flips at 2000 ms. Cards 5 and 6 are only scheduled when
        // the word is long enough, so charAt stays within the answer.
        revealCard(card1, answer.charAt(0));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                revealCard(card2, answer.charAt(1));
            }
        }, 400);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                revealCard(card3, answer.charAt(2));
            }
        }, 800);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                revealCard(card4, answer.charAt(3));
            }
        }, 1200);
        if (wordLength >= 5) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    revealCard(card5, answer.charAt(4));
                }
            }, 1600);
        }
        if (wordLength == 6) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    revealCard(card6, answer.charAt(5));
                }
            }, 2000);
        }
        // Both powers stay off until newGame, even for a player who never used them this round.
        meaningPowerSwitch = false;
        meaningPowerButton.setImageResource(R.drawable.meaning_powerup_g);
        revealPowerSwitch = false;
        revealPowerButton.setImageResource(R.drawable.view_powerup_g);

        buttonNewGame.setVisibility(View.VISIBLE);

        // drop the input row
        Iterator<RoundInfo> it = rlist.iterator();
        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove inside a for-each loop would throw.
        while (it.hasNext()) {
            RoundInfo pr = it.next();
            if (pr.number == 20)
                it.remove();
        }
        myCustomList.notifyDataSetChanged();
        buttonGiveUp.setVisibility(View.GONE);
        if (gameLevel > 0)
            buttonPreviousLevel.setVisibility(View.VISIBLE);
    }

    /**
     * One list row. type 1 is the header or a guess and type 2 the input row; number is the sort
     * key; meaningFlag 1 shows the meaning line and 0 hides it; color (green + red) picks the card
     * background.
     */
    public class RoundInfo {
        protected String roll;
        protected String input;
        protected String green;
        protected String red;
        protected String meaning;
        protected int meaningFlag;
        protected int color;
        protected int type;
        protected int number;

        /**
         * Toggles meaningFlag between 0 and 1; ok and the row click listener use it to collapse or
         * expand the meaning line.
         */
        protected void flipFlag() {
            if (meaningFlag == 0)
                meaningFlag = 1;
            else
                meaningFlag = 0;
        }
    }


    /**
     * Sorts rows by ascending number. The numbers used are 0, 1 to 15 and 20, so the subtraction
     * cannot overflow.
     */
    class NumberComparator implements Comparator<RoundInfo> {
        @Override
        public int compare(RoundInfo r1, RoundInfo r2) {
            return r1.number - r2.number;
        }
    }


    /**
     * Spends one meaning power, saves the new count, shows the hidden word's meaning as a hint and
     * greys the button so it cannot be used again this round. When the switch is off (already
     * used, round over or none in stock at round start), it only shows a toast.
     */
    public void revealMeaningPower() {
        if (meaningPowerSwitch) {
            if (meaningPowerCount > 0) {
                meaningPowerCount--;
                SharedPreferences prefs = getSharedPreferences("my_powers", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                meaningPowerView.setText("" + meaningPowerCount);
                editor.putInt("meaning", meaningPowerCount);
                editor.commit();
                new AlertDialog.Builder(GameActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                        .setTitle("Hint!")
                        .setMessage(answer_m)
                        .setPositiveButton("Ok", null)
                        .show();
                meaningPowerSwitch = false;
                meaningPowerButton.setImageResource(R.drawable.meaning_powerup_g);
            } else {
                Toast.makeText(getApplication(), "No PowerUp left!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplication(), "Power can't be played now", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the hidden word as the title and its meaning as the message; called when the player
     * gives up.
     */
    public void showMeaning() {
        new AlertDialog.Builder(GameActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                .setTitle(answer)
                .setMessage(answer_m)
                .setPositiveButton("Ok", null)
                .show();
    }

    /**
     * Spends one reveal power, saves the new count and flips one random card of the hidden word,
     * then disables the power for the rest of the round; otherwise it shows a toast.
     */
    public void revealCardPower() {
        if (revealPowerSwitch) {
            if (revealPowerCount > 0) {
                revealPowerCount--;
                SharedPreferences prefs = getSharedPreferences("my_powers", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                revealPowerView.setText("" + revealPowerCount);
                editor.putInt("reveal", revealPowerCount);
                editor.commit();

                Random generator = new Random();
                // The value is always below wordLength, so only visible cards are chosen. The card
                // chosen may already be face up.
                int k = generator.nextInt(wordLength);

                // k selects card k + 1 and answer letter k, e.g. k = 2 flips card3 to the third
                // letter.
                switch (k) {
                    case 0:
                        revealCard(card1, answer.charAt(0));
                        break;
                    case 1:
                        revealCard(card2, answer.charAt(1));
                        break;
                    case 2:
                        revealCard(card3, answer.charAt(2));
                        break;
                    case 3:
                        revealCard(card4, answer.charAt(3));
                        break;
                    case 4:
                        revealCard(card5, answer.charAt(4));
                        break;
                    case 5:
                        revealCard(card6, answer.charAt(5));
                        break;
                }
                revealPowerSwitch = false;
                revealPowerButton.setImageResource(R.drawable.view_powerup_g);
            } else {
                Toast.makeText(getApplication(), "No PowerUp left!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplication(), "Power can't be played now", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes each button's click; the input row's own button and text box have separate listeners
     * set in getView.
     */
    @Override
    public void onClick(View v) {
        if (v == buttonGiveUp)
            endGame();
        else if (v == buttonNewGame)
            newGame();
        else if (v == buttonPreviousLevel) {
            // Previous level is only visible when gameLevel > 0, so the decrement keeps the level
            // at 0 or above. The title is rebuilt here because the intent's name only covered the
            // starting level.
            gameLevel--;
            switch (gameLevel) {
                case 0:
                    levelName = "Level 1: 4 Letters (no repeat)";
                    break;
                case 1:
                    levelName = "Level 2: 4 Letters (repeat)";
                    break;
                case 2:
                    levelName = "Level 3: 5 Letters (no repeat)";
                    break;
                case 3:
                    levelName = "Level 4: 5 Letters (repeat)";
                    break;
                case 4:
                    levelName = "Level 5: 6 Letters (no repeat)";
                    break;
                case 5:
                    levelName = "Level 6: 6 Letters (repeat)";
                    break;
                case 6:
                    levelName = "Random (no repeat)";
                    break;
                case 7:
                    levelName = "Random (repeat)";
                    break;
            }
            gameTitle.setText(levelName);
            newGame();
        }
        else if (v == buttonNextLevel) {
            // Next level is only made visible in ending for levels 0 to 6, so the level tops out
            // at 7; there is no case 0 because an increment from 0 or above gives at least 1.
            gameLevel++;
            switch (gameLevel) {
                case 1:
                    levelName = "Level 2: 4 Letters (repeat)";
                    break;
                case 2:
                    levelName = "Level 3: 5 Letters (no repeat)";
                    break;
                case 3:
                    levelName = "Level 4: 5 Letters (repeat)";
                    break;
                case 4:
                    levelName = "Level 5: 6 Letters (no repeat)";
                    break;
                case 5:
                    levelName = "Level 6: 6 Letters (repeat)";
                    break;
                case 6:
                    levelName = "Random (no repeat)";
                    break;
                case 7:
                    levelName = "Random (repeat)";
                    break;
            }
            gameTitle.setText(levelName);
            newGame();
        }
        else if (v == revealPowerButton)
            revealCardPower();
        else if (v == meaningPowerButton)
            revealMeaningPower();
    }

    /**
     * Shows letter x on the given card by loading the shrink and grow animations around the image
     * swap. A character outside 'a' to 'z' leaves the card's current image unchanged.
     */
    public void revealCard(ImageView iv, char x) {
        Animation shrinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_to_middle);
        iv.startAnimation(shrinkAnimation);

        switch (x) {
            case 'a':
                iv.setImageResource(R.drawable.a);
                break;
            case 'b':
                iv.setImageResource(R.drawable.b);
                break;
            case 'c':
                iv.setImageResource(R.drawable.c);
                break;
            case 'd':
                iv.setImageResource(R.drawable.d);
                break;
            case 'e':
                iv.setImageResource(R.drawable.e);
                break;
            case 'f':
                iv.setImageResource(R.drawable.f);
                break;
            case 'g':
                iv.setImageResource(R.drawable.g);
                break;
            case 'h':
                iv.setImageResource(R.drawable.h);
                break;
            case 'i':
                iv.setImageResource(R.drawable.i);
                break;
            case 'j':
                iv.setImageResource(R.drawable.j);
                break;
            case 'k':
                iv.setImageResource(R.drawable.k);
                break;
            case 'l':
                iv.setImageResource(R.drawable.l);
                break;
            case 'm':
                iv.setImageResource(R.drawable.m);
                break;
            case 'n':
                iv.setImageResource(R.drawable.n);
                break;
            case 'o':
                iv.setImageResource(R.drawable.o);
                break;
            case 'p':
                iv.setImageResource(R.drawable.p);
                break;
            case 'q':
                iv.setImageResource(R.drawable.q);
                break;
            case 'r':
                iv.setImageResource(R.drawable.r);
                break;
            case 's':
                iv.setImageResource(R.drawable.s);
                break;
            case 't':
                iv.setImageResource(R.drawable.t);
                break;
            case 'u':
                iv.setImageResource(R.drawable.u);
                break;
            case 'v':
                iv.setImageResource(R.drawable.v);
                break;
            case 'w':
                iv.setImageResource(R.drawable.w);
                break;
            case 'x':
                iv.setImageResource(R.drawable.x);
                break;
            case 'y':
                iv.setImageResource(R.drawable.y);
                break;
            case 'z':
                iv.setImageResource(R.drawable.z);
                break;
        }

        Animation growAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.grow_from_middle);
        iv.startAnimation(growAnimation);
    }


    /**
     * The back key opens the exit confirmation instead of closing the screen at once; the method
     * returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed(this);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The click sound's player holds native resources until it is released.
        if (mp != null)
            mp.release();
    }

    /**
     * Static helper, not an override of Activity.onBackPressed(): Yes finishes the given activity
     * and discards the round in progress; No only dismisses the dialog.
     */
    public static void onBackPressed(final Activity activity) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        builder.setTitle("Exit to Main Menu?");
        builder.setMessage("Current game progress will be lost Are you sure?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                activity.finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        builder.show();
    }


    /**
     * Holds a row's child views in the row's tag so a recycled row skips its findViewById lookups.
     */
    static class ViewHolder {
        private TextView tvRoll;
        private TextView tvName;
        private TextView tvGreen;
        private TextView tvRed;
        private CardView cardView;
        private TextView tvMeaning;
        private EditText editText;
        private Button button;
    }

    /**
     * Adapts rlist to the ListView, drawing header and guess rows as coloured cards and the input
     * row as a text box with an Ok button.
     */
    public class MyCustomList extends BaseAdapter {
        @Override
        public int getCount() {
            return rlist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the RoundInfo; getView reads rlist directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // The input row (type 2) is recycled only as an input row, so it keeps its text box.
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        /**
         * Returns 1 or 2, which lies within the 0 to 2 range that a count of 3 permits.
         */
        @Override
        public int getItemViewType(int position) {
            return rlist.get(position).type;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                // Both row types inflate the same layout; getView shows or hides its parts by row
                // type.
                convertView = getLayoutInflater().inflate(R.layout.list_item, null);
                holder = new ViewHolder();

                holder.tvRoll = (TextView) convertView.findViewById(R.id.text1);
                holder.tvName = (TextView) convertView.findViewById(R.id.text2);
                holder.tvGreen = (TextView) convertView.findViewById(R.id.text3);
                holder.tvRed = (TextView) convertView.findViewById(R.id.text4);
                holder.cardView = (CardView) convertView.findViewById(R.id.card_view);
                holder.tvMeaning = (TextView) convertView.findViewById(R.id.meaning);
                holder.editText = (EditText) convertView.findViewById(R.id.edit_text);
                holder.button = (Button) convertView.findViewById(R.id.buttonOk);
           convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Guess or header row. The edit box and button are hidden below, since the layout
            // shows them for the input row.
            if (rlist.get(position).type == 1) {
                holder.tvRoll.setText(rlist.get(position).roll);
                holder.tvName.setText(rlist.get(position).input);
                holder.tvGreen.setText(rlist.get(position).green);
                holder.tvRed.setText(rlist.get(position).red);
                holder.tvMeaning.setText(rlist.get(position).meaning);

                // The visibility must be set on every bind, because a recycled view may carry the
                // previous row's state.
                if (rlist.get(position).meaningFlag == 0)
                    holder.tvMeaning.setVisibility(View.GONE);
                else
                    holder.tvMeaning.setVisibility(View.VISIBLE);

                // A new listener is set on each bind so it captures this position. It changes the
                // view and the row's flag together, so a later rebind shows the same state.
                // Position 0 is the header and never toggles.
                holder.cardView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (position != 0) {
                            if (rlist.get(position).type == 1) {
                                if (rlist.get(position).meaningFlag == 0) {

                                    holder.tvMeaning.setVisibility(View.VISIBLE);
                                    rlist.get(position).flipFlag();
                                } else {
                                    holder.tvMeaning.setVisibility(View.GONE);
                                    rlist.get(position).flipFlag();
                                }
                            }
                        }
                    }
                });


                // Backgrounds bw0 to bw6 with black text follow green + red; any other value gives
                // a black card with white text.
                switch (rlist.get(position).color) {
                                        case 0:
                                               holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.bw0));
                                                holder.tvRed.setTextColor(Color.BLACK);
                                                holder.tvGreen.setTextColor(Color.BLACK);
                                                holder.tvName.setTextColor(Color.BLACK);
                                                holder.tvRoll.setTextColor(Color.BLACK);
                                               break;

                                         case 1:
                                               holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.bw1));
                                                holder.tvRed.setTextColor(Color.BLACK);
                                                holder.tvGreen.setTextColor(Color.BLACK);
                                               holder.tvName.setTextColor(Color.BLACK);
                                              holder.tvRoll.setTextColor(Color.BLACK);
                                               break;

                                         case 2:
                                              holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.bw2));
                                              holder.tvRed.setTextColor(Color.BLACK);
                                              holder.tvGreen.setTextColor(Color.BLACK);
                                              holder.tvName.setTextColor(Color.BLACK);
                                              holder.tvRoll.setTextColor(Color.BLACK);
                                             break;

                                        case 3:
                                              holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.bw3));
                                               holder.tvRed.setTextColor(Color.BLACK);
                                               holder.tvGreen.setTextColor(Color.BLACK);
                                               holder.tvName.setTextColor(Color.BLACK);
                                               holder.tvRoll.setTextColor(Color.BLACK);
                                              break;

                                       case 4:
                                              holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.bw4));
                                               holder.tvRed.setTextColor(Color.BLACK);
                                             holder.tvGreen.setTextColor(Color.BLACK);
                                              holder.tvName.setTextColor(Color.BLACK);
                                             holder.tvRoll.setTextColor(Color.BLACK);
                                            break;

                                        case 5:
                                            holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.bw5));
                                             holder.tvRed.setTextColor(Color.BLACK);
                                              holder.tvGreen.setTextColor(Color.BLACK);
                                              holder.tvName.setTextColor(Color.BLACK);
                                              holder.tvRoll.setTextColor(Color.BLACK);
                                           break;

                                        case 6:
                                           holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.bw6));
                                              holder.tvRed.setTextColor(Color.BLACK);
                                               holder.tvGreen.setTextColor(Color.BLACK);
                                              holder.tvName.setTextColor(Color.BLACK);
                                            holder.tvRoll.setTextColor(Color.BLACK);
                                          break;

                                      default:
                                        holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.black));
                                                holder.tvRed.setTextColor(Color.WHITE);
                                           holder.tvGreen.setTextColor(Color.WHITE);
                                               holder.tvName.setTextColor(Color.WHITE);
                                            holder.tvRoll.setTextColor(Color.WHITE);
         }


                holder.editText.setVisibility(View.GONE);
                holder.button.setVisibility(View.GONE);
            } else {
                // Caps typing at the word length, so checkWord only sees input of length wordLength
                // or shorter.
                holder.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(wordLength)});
                // The input row always uses the bw0 background.
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.bw0));
                // The keyboard's search action submits the guess just like the Ok button; the box
                // is cleared before ok runs, so a rejected guess must be retyped.
                holder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            String s = holder.editText.getText().toString();
                            holder.editText.setText("");
                            ok(s);
                            handled = true;
                        }
                        return handled;
                    }
                });

                // Same submit path as the keyboard action, plus the click sound.
                holder.button.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           mp.start();
                           String s = holder.editText.getText().toString();
                           holder.editText.setText("");
                           ok(s);
                       }
                   });


                // Keeps the soft keyboard shown while the input row has focus, so the player can
                // keep typing guesses.
                if(holder.editText.requestFocus()){
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }

            return convertView;
        }
    }
}
