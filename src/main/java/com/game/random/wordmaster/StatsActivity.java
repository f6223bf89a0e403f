/*
 * Statistics screen that reads each level's win count and best step count from the "my_stats"
 * preferences and shows them in sixteen text views, once, in onCreate. There are eight pairs of
 * keys, lvl1 to lvl6 plus r0 and r1, and a missing key is shown as 0. The best keys are the same
 * lvlNmin values the main menu uses to unlock levels, and nothing here writes to the preferences.
 */
package com.game.random.wordmaster;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class StatsActivity extends AppCompatActivity{

    /**
     * Each key pair has one wins view and one best view. They are filled in onCreate and not
     * updated afterwards, so the screen shows the values as they were when it opened.
     */
    TextView lvl1winsView, lvl1minView, lvl2winsView, lvl2minView, lvl3winsView, lvl3minView,
            r0winsView, r0minView, lvl4winsView, lvl4minView, lvl5winsView, lvl5minView,
            lvl6winsView, lvl6minView, r1winsView, r1minView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        setTitle("Statistics");

        SharedPreferences prefs = getSharedPreferences("my_stats", MODE_PRIVATE);
        int lvl1wins = prefs.getInt("lvl1wins", 0);
        int lvl2wins = prefs.getInt("lvl2wins", 0);
        int lvl3wins = prefs.getInt("lvl3wins", 0);
        int lvl4wins = prefs.getInt("lvl4wins", 0);
        int lvl5wins = prefs.getInt("lvl5wins", 0);
        int lvl6wins = prefs.getInt("lvl6wins", 0);
        int r0wins = prefs.getInt("r0wins", 0);
        int r1wins = prefs.getInt("r1wins", 0);

        // A best of 0 means no value is stored, not a game finished in zero steps, which matches
        // how the main menu treats 0 as locked.
        int lvl1min = prefs.getInt("lvl1min", 0);
        int lvl2min = prefs.getInt("lvl2min", 0);
        int lvl3min = prefs.getInt("lvl3min", 0);
        int lvl4min = prefs.getInt("lvl4min", 0);
        int lvl5min = prefs.getInt("lvl5min", 0);
        int lvl6min = prefs.getInt("lvl6min", 0);
        int r0min = prefs.getInt("r0min", 0);
        int r1min = prefs.getInt("r1min", 0);

        lvl1winsView = (TextView) findViewById(R.id.lvl1wins);
        // The "" + prefix turns the number into a String. Passing the int by itself would call the
        // setText overload that takes a string resource id.
        lvl1winsView.setText("" + lvl1wins);
        lvl1minView = (TextView) findViewById(R.id.lvl1mins);
        lvl1minView.setText("" + lvl1min);

        lvl2winsView = (TextView) findViewById(R.id.lvl2wins);
        lvl2winsView.setText("" + lvl2wins);
        lvl2minView = (TextView) findViewById(R.id.lvl2mins);
        lvl2minView.setText("" + lvl2min);

        lvl3winsView = (TextView) findViewById(R.id.lvl3wins);
        lvl3winsView.setText("" + lvl3wins);
        lvl3minView = (TextView) findViewById(R.id.lvl3mins);
        lvl3minView.setText("" + lvl3min);

        // Each view is looked up by its own id, so the order of these blocks only follows the code
        // and does not change where values appear.
        r0winsView = (TextView) findViewById(R.id.r0wins);
        r0winsView.setText("" + r0wins);
        r0minView = (TextView) findViewById(R.id.r0mins);
        r0minView.setText("" + r0min);

        lvl4winsView = (TextView) findViewById(R.id.lvl4wins);
        lvl4winsView.setText("" + lvl4wins);
        lvl4minView = (TextView) findViewById(R.id.lvl4mins);
        lvl4minView.setText("" + lvl4min);

        lvl5winsView = (TextView) findViewById(R.id.lvl5wins);
        lvl5winsView.setText("" + lvl5wins);
        lvl5minView = (TextView) findViewById(R.id.lvl5mins);
        lvl5minView.setText("" + lvl5min);

        lvl6winsView = (TextView) findViewById(R.id.lvl6wins);
        lvl6winsView.setText("" + lvl6wins);
        lvl6minView = (TextView) findViewById(R.id.lvl6mins);
        lvl6minView.setText("" + lvl6min);

        r1winsView = (TextView) findViewById(R.id.r1wins);
        r1winsView.setText("" + r1wins);
        r1minView = (TextView) findViewById(R.id.r1mins);
        r1minView.setText("" + r1min);
    }
}
