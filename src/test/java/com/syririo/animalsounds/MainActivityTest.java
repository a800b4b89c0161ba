package com.syririo.animalsounds;

import static org.junit.Assert.assertNotNull;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithItsFourButtons() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int id : new int[] {R.id.btnStart, R.id.btnMoreApps, R.id.btnRateUs, R.id.btnShare}) {
            assertNotNull((Button) activity.findViewById(id));
        }
    }
}
