/*
 * Drives the first-run consent screen from the launcher intent. The agree path checks three
 * things: the policy link opens the policy URI; Agree starts StartActivity, finishes the consent
 * screen and clears the "frist_using" preference; and a second launch finishes at once and
 * forwards to StartActivity. The decline path checks that nothing is started, the preference is
 * left as it was, and the next launch stays open to ask again.
 */
package com.elnovel.bwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elnovel.bwallet.phone.PhoneFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The privacy-policy consent on first run, and the start chain behind it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class StartBeforeUsingTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstRunAsksConsentAndAgreeStartsTheApp() {
        Activity consent = AppRun.launch();
        assertTrue(consent instanceof StartBeforeUsing);
        AppRun.screen(consent, "consent-phone");
        TextView policy = consent.findViewById(R.id.privacy_policy);
        Spanned text = (Spanned) policy.getText();
        String key = consent.getString(R.string.Privacy_Policy);
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable span, and it covers only the Privacy_Policy text, so the link is
        // that phrase and nothing around it.
        assertEquals(1, links.length);
        assertEquals(key, text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(policy);
        Intent browse = shadowOf(consent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(consent.getString(R.string.privacy_policy_uri), browse.getDataString());

        consent.findViewById(R.id.re16).performClick();
        StartActivity start = AppRun.next(consent, StartActivity.class);
        assertTrue(consent.isFinishing());
        // The default of true makes this fail if the key was never written, not only if it is
        // still true.
        assertFalse(PhoneFlow.expense().getBoolean("frist_using", true));
        assertEquals("com.elnovel.bwallet.MainActivity",
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // the next launch goes straight on to StartActivity
        Activity again = AppRun.launch();
        assertTrue(again.isFinishing());
        assertEquals(StartActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineClosesAndAsksAgainNextTime() {
        Activity consent = AppRun.launch();
        consent.findViewById(R.id.re17).performClick();
        assertTrue(consent.isFinishing());
        assertNull(shadowOf(consent).getNextStartedActivity());
        // With default true this passes whether the key is absent or still true; either way
        // consent is asked again.
        assertTrue(PhoneFlow.expense().getBoolean("frist_using", true));
        // An unfinished launcher activity means the consent screen is waiting for an answer
        // instead of forwarding.
        assertFalse(AppRun.launch().isFinishing());
    }
}
