/*
 * Runs the splash screen under Robolectric and checks its hand-over: once the main looper has run
 * what the splash posted, the next started activity must be MainActivity with the "dir" extra "0",
 * and the splash must be finishing.
 */
package com.teltezo.allmalayalamnewspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.teltezo.allmalayalamnewspapers.ActivityClass.MainActivity;
import com.teltezo.allmalayalamnewspapers.ActivityClass.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void failedAdHandsOverToListWithDirZero() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the tasks posted to the main looper, such as the stubbed interstitial's failure
        // callback, so they have run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("dir"));
        assertTrue(splash.isFinishing());
    }
}
