/*
 * Inflates the tutorial layout and sets the window title to "Tutorial"; it keeps no state and
 * handles no input.
 */
package com.game.random.wordmaster;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Read-only screen that explains how to play.
 */
public class TutorialActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        setTitle("Tutorial");
    }
}
