/*
 * Main menu that lets the player pick one of eight levels in a NumberPicker and then start a game,
 * the tutorial or the stats screen. onCreate reads each level's best step count from the
 * "my_stats" preferences and works out which levels are open: a level opens when the level before
 * it has a stored best from 1 to 10. The picker's listener keeps the chosen index in level and
 * levelName, and that index is saved when the activity is recreated. onClick reads level, unlocked
 * and first_time to decide what to launch, and every button click plays the same short sound.
 */
package com.game.random.wordmaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    ImageButton buttonNewGame, buttonAchievements,
                buttonLeaderboard, buttonStats, buttonTutorial;
    NumberPicker numberPicker;
    MediaPlayer mp;
    /**
     * level is the picker index, from 0 to 7, and unlocked is the highest index the player may
     * start, so onClick allows a game only when level <= unlocked.
     */
    Integer level, unlocked;
    String levelName;
    /**
     * Holds 0 until the first New Game press, which stores 1 under "first_time" and opens the
     * tutorial instead of a game.
     */
    int first_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        buttonNewGame = (ImageButton) findViewById(R.id.buttonNewGame);
        buttonTutorial = (ImageButton) findViewById(R.id.buttonTutorial);
        buttonAchievements = (ImageButton) findViewById(R.id.buttonAchievements);
        buttonStats = (ImageButton) findViewById(R.id.buttonStats);
        buttonLeaderboard = (ImageButton) findViewById(R.id.buttonLeaderboard);
        buttonNewGame.setOnClickListener(this);
        buttonTutorial.setOnClickListener(this);
        buttonAchievements.setOnClickListener(this);
        buttonStats.setOnClickListener(this);
        buttonLeaderboard.setOnClickListener(this);

        // These are the best step counts per level, and 0 is the default when no value is stored,
        // which the checks below treat as not done.
        SharedPreferences prefs = getSharedPreferences("my_stats", MODE_PRIVATE);
        int lvl1min = prefs.getInt("lvl1min", 0);
        int lvl2min = prefs.getInt("lvl2min", 0);
        int lvl3min = prefs.getInt("lvl3min", 0);
        int lvl4min = prefs.getInt("lvl4min", 0);
        int lvl5min = prefs.getInt("lvl5min", 0);
        int lvl6min = prefs.getInt("lvl6min", 0);
        first_time= prefs.getInt("first_time", 0);

        mp = MediaPlayer.create(this, R.raw.buttonclick);

        numberPicker = (NumberPicker) findViewById(R.id.numberPicker);

        final String[] levels = {"Level 1: 4 Letters (no repeat)",
                "Level 2: 4 Letters (repeat)",
                "Level 3: 5 Letters (no repeat)",
                "Level 4: 5 Letters (repeat)",
                "Level 5: 6 Letters (no repeat)",
                "Level 6: 6 Letters (repeat)",
                "Random (no repeat)",
                "Random (repeat)"
        };

        /////unlocked levels

        unlocked = 7;
        // The checks run from level 6 down to level 1, so unlocked ends at the value set by the
        // lowest failing check. For example, if lvl1min is 8 and lvl2min is 0, every check from
        // level 6 down to level 2 fails and the last one sets unlocked to 1, so only indices 0 and
        // 1 can be played. A best of exactly 10 passes, because only values above 10 fail. Both
        // Random entries depend on the level 6 best.
        if(lvl6min == 0 || lvl6min > 10){
            levels[7] = levels[7] + " LOCKED";
            levels[6] = levels[6] + " LOCKED";
            unlocked = 5;
        }
        if(lvl5min == 0 || lvl5min > 10){
            levels[5] = levels[5] + " LOCKED";
            unlocked = 4;
        }
        if(lvl4min == 0 || lvl4min > 10){
            levels[4] = levels[4] + " LOCKED";
            unlocked = 3;
        }
        if(lvl3min == 0 || lvl3min > 10){
            levels[3] = levels[3] + " LOCKED";
            unlocked = 2;
        }
        if(lvl2min == 0 || lvl2min > 10){
            levels[2] = levels[2] + " LOCKED";
            unlocked = 1;
        }
        if(lvl1min == 0 || lvl1min > 10){
            levels[1] = levels[1] + " LOCKED";
            unlocked = 0;
        }

        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(levels.length-1);
        numberPicker.setDisplayedValues(levels);
        // This keeps the picker's text field from taking focus, so its labels cannot be typed over
        // and the list is only scrolled.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        level = 0;
        levelName = levels[0];
        // A menu rebuilt on return from a game keeps the level that was picked.
        if (savedInstanceState != null) {
            // Reads back the index written in onSaveInstanceState and moves the picker to it, so
            // the wheel, level and levelName agree.
            level = savedInstanceState.getInt("level");
            levelName = levels[level];
            numberPicker.setValue(level);
        }

        NumberPicker.OnValueChangeListener myValChangedListener = new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The listener keeps level and levelName in step with the wheel, and onClick reads
                // them only at the moment of the press.
                level = newVal;
                levelName = levels[newVal];
            }
        };

        numberPicker.setOnValueChangedListener(myValChangedListener);
    }

    // Unlocks are worked out in onCreate, so the menu is rebuilt to show a level just won.
    @Override
    protected void onRestart() {
        super.onRestart();
        recreate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // level is set in onCreate before this can run, so unboxing it here does not meet a null.
        outState.putInt("level", level);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The click sound's player holds native resources until it is released.
        if (mp != null)
            mp.release();
    }



    @Override
    public void onClick(View view) {
        if (view == buttonNewGame){
            mp.start();
            // The very first New Game press opens the tutorial instead of the chosen level. commit
            // writes the flag synchronously, so it is stored before the next activity starts.
            if(first_time==0){

                SharedPreferences.Editor editor = getSharedPreferences("my_stats", MODE_PRIVATE).edit();
                first_time=1;
                editor.putInt("first_time", first_time);
                editor.commit();
                Intent i = new Intent(this, TutorialActivity.class);
                startActivity(i);
            }

            else if (level <= unlocked) {
                // Passes the picker index and its displayed label to the game. Indices 6 and 7,
                // the Random entries, pass the check above only when unlocked is 7.
                Intent i = new Intent(this, GameActivity.class);
                Bundle extras = new Bundle();
                extras.putInt("level", level);
                extras.putString("name", levelName);
                i.putExtras(extras);
                startActivity(i);
            } else{
                // This dialog is shown when the picked index is above unlocked, and the null
                // listener means Ok only closes it.
                new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Level Locked")
                        .setMessage("Complete previous level with less than 10 steps to unlock!")
                        .setPositiveButton("Ok", null)
                        .show();
            }

        } else if(view == buttonTutorial){
            mp.start();
            Intent i = new Intent(this, TutorialActivity.class);
            startActivity(i);
        } else if(view == buttonStats){
            mp.start();
            Intent i = new Intent(this, StatsActivity.class);
            startActivity(i);
        } else if(view == buttonAchievements){
            mp.start();
            Toast.makeText(this, "Coming Soon!!", Toast.LENGTH_SHORT).show();
        } else if(view == buttonLeaderboard){
            mp.start();
            Toast.makeText(this, "Coming Soon!!", Toast.LENGTH_SHORT).show();
        }

    }
}
