package com.game.random.wordmaster;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Read-only screen that shows the win counts and best step counts from the "my_stats" preferences.
 */
public class StatsActivity extends AppCompatActivity{

    TextView t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13,t14,t15,t16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        setTitle("Statistics");

        // Keys must match the ones MainActivity reads for unlocking, or the shown bests and the
        // unlock state will disagree.
        SharedPreferences prefs = getSharedPreferences("my_stats", MODE_PRIVATE);
        // A level that was never played has no stored key and shows 0.
        int lvl1wins = prefs.getInt("lvl1wins", 0);
        int lvl2wins = prefs.getInt("lvl2wins", 0);
        int lvl3wins = prefs.getInt("lvl3wins", 0);
        int lvl4wins = prefs.getInt("lvl4wins", 0);
        int lvl5wins = prefs.getInt("lvl5wins", 0);
        int lvl6wins = prefs.getInt("lvl6wins", 0);
        int r0wins = prefs.getInt("r0wins", 0);
        int r1wins = prefs.getInt("r1wins", 0);

        // A best of 0 means no win has been recorded, not a zero-step solution.
        int lvl1min = prefs.getInt("lvl1min", 0);
        int lvl2min = prefs.getInt("lvl2min", 0);
        int lvl3min = prefs.getInt("lvl3min", 0);
        int lvl4min = prefs.getInt("lvl4min", 0);
        int lvl5min = prefs.getInt("lvl5min", 0);
        int lvl6min = prefs.getInt("lvl6min", 0);
        int r0min = prefs.getInt("r0min", 0);
        int r1min = prefs.getInt("r1min", 0);

        t1 = (TextView) findViewById(R.id.lvl1wins);
        // Concatenating with "" turns the int into text; passing the bare int to setText would
        // treat it as a resource id.
        t1.setText("" + lvl1wins);
        t2 = (TextView) findViewById(R.id.lvl1mins);
        t2.setText("" + lvl1min);

        t3 = (TextView) findViewById(R.id.lvl2wins);
        t3.setText("" + lvl2wins);
        t4 = (TextView) findViewById(R.id.lvl2mins);
        t4.setText("" + lvl2min);

        t5 = (TextView) findViewById(R.id.lvl3wins);
        t5.setText("" + lvl3wins);
        t6 = (TextView) findViewById(R.id.lvl3mins);
        t6.setText("" + lvl3min);

        // The random rows are set here by view id, so their position on screen comes from the
        // layout, not from this order.
        t7 = (TextView) findViewById(R.id.r0wins);
        t7.setText("" + r0wins);
        t8 = (TextView) findViewById(R.id.r0mins);
        t8.setText("" + r0min);

        t9 = (TextView) findViewById(R.id.lvl4wins);
        t9.setText("" + lvl4wins);
        t10 = (TextView) findViewById(R.id.lvl4mins);
        t10.setText("" + lvl4min);

        t11 = (TextView) findViewById(R.id.lvl5wins);
        t11.setText("" + lvl5wins);
        t12 = (TextView) findViewById(R.id.lvl5mins);
        t12.setText("" + lvl5min);

        t13 = (TextView) findViewById(R.id.lvl6wins);
        t13.setText("" + lvl6wins);
        t14 = (TextView) findViewById(R.id.lvl6mins);
        t14.setText("" + lvl6min);

        t15 = (TextView) findViewById(R.id.r1wins);
        t15.setText("" + r1wins);
        t16 = (TextView) findViewById(R.id.r1mins);
        t16.setText("" + r1min);
    }
}
