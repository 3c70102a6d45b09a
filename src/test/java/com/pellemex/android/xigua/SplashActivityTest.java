/*
 * Checks the splash screen's agreement overlay on first launch. The agreement text must carry two
 * clickable titles, each opening its address in a view intent. Consent must start the main screen
 * and make later launches skip the overlay. Quit must close without consent, so the overlay
 * returns. Launches inside one test share the app's preferences, so a second launch sees what the
 * first one stored.
 */
package com.pellemex.android.xigua;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pellemex.android.Constant;
import com.pellemex.android.xigua.activity.MainActivity;
import com.pellemex.android.xigua.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstLaunchShowsAgreementWithRedLinksThatOpenTheirUrls() {
        SplashActivity splash = launch();
        TextView content = splash.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        assertEquals(splash.getString(R.string.agreement), text.toString());
        // The test expects the spans in this order: index 0 covers the user agreement title and
        // index 1 the privacy title.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"《用户协议》", "《隐私政策》"};
        String[] urls = {Constant.USER_AGREEMENT_URL, Constant.USER_POLICY_URL};
        for (int i = 0; i < 2; i++) {
            ClickableSpan link = links[i];
            assertEquals(titles[i], text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
            // A paint that starts underlined shows that updateDrawState turns the underline off
            // and sets the red colour.
            TextPaint paint = new TextPaint();
            paint.setUnderlineText(true);
            link.updateDrawState(paint);
            assertEquals(Color.parseColor("#EC1414"), paint.getColor());
            assertFalse(paint.isUnderlineText());
            // Calling onClick directly fires the link as a tap would, and must start a view intent
            // for that title's address.
            link.onClick(content);
            Intent opened = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(urls[i], opened.getDataString());
        }
    }

    @Test
    public void consentOpensMainAndLaterLaunchesSkipTheOverlay() {
        SplashActivity splash = launch();
        splash.findViewById(R.id.tv_consent).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch sees the stored consent, so the overlay is absent. The main screen must
        // not have started at 900 ms and must have started by 1000 ms.
        SplashActivity later = launch();
        assertNull(later.findViewById(R.id.tv_content));
        Screens.idleFor(900);
        assertNull(shadowOf(later).getNextStartedActivity());
        Screens.idleFor(100);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void quitClosesTheAppAndTheOverlayShowsAgain() {
        SplashActivity splash = launch();
        // Quit finishes without starting anything and stores no consent, so the next launch shows
        // the overlay again.
        splash.findViewById(R.id.tv_quit).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNotNull(launch().findViewById(R.id.tv_content));
    }
}
