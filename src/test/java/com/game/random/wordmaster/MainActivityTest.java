package com.game.random.wordmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsLevelOneOpenAndTheRestLocked() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        String[] levels = ((NumberPicker) activity.findViewById(R.id.numberPicker)).getDisplayedValues();
        assertEquals(8, levels.length);
        assertEquals("Level 1: 4 Letters (no repeat)", levels[0]);
        for (int i = 1; i < 8; i++) {
            assertTrue(levels[i], levels[i].endsWith(" LOCKED"));
        }
    }
}
