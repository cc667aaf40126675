/*
 * Robolectric tests drive MainActivity with real intents: shared plain text containing a link
 * should start an ACTION_VIEW for its first URL and finish, text without a link should start
 * nothing and leave the activity open, and a launcher start should show the info screen. Each test
 * builds a fresh activity through start, then reads the intents the shadow recorded.
 */
package com.jallero.lbarczynski.sharetobrowser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs the create, start and resume steps, so the activity has already handled its
     * intent when get() returns.
     */
    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent share(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    @Test
    public void sharedTextOpensItsFirstLinkInTheBrowser() {
        // The expected URL is the https one; "note:x" and the later http link must not win.
        Intent intent = share("read note:x  https://a.example/x and http://b.example");
        // The activity gets a copy, so the original stays untouched for the resolveActivity check.
        MainActivity activity = start(new Intent(intent));
        assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://a.example/x", browser.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedTextWithoutLinkOpensNothing() {
        // A null value stores a null EXTRA_TEXT, so the activity sees no text at all.
        for (String text : new String[] {"no link here", null}) {
            MainActivity activity = start(share(text));
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void launcherShowsInfoScreen() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        TextView info = (TextView) activity.findViewById(R.id.info_text_view);
        assertEquals(activity.getString(R.string.info_text), info.getText().toString());
        assertNotNull(activity.getSupportActionBar());
    }
}
