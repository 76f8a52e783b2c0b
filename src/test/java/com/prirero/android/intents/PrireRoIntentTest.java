/*
 * Parses prirero deep links with PrireRoIntent and its subclasses, then checks each one's type and
 * values. Activation links give an upper-cased code, invitation links give a token and a
 * URL-decoded email, and password-reset links give a token. A shortlink authority gives SHORTLINK,
 * and any other authority gives UNKNOW. A link of another scheme is not marked as the app's and
 * has no type.
 */
package com.prirero.android.intents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's deep links: the authority picks the type, the query carries the code or token. */
@RunWith(RobolectricTestRunner.class)
public class PrireRoIntentTest {

    /**
     * Builds the ACTION_VIEW intent for the given URI.
     */
    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void deepLinksGiveTheirTypeAndValues() {
        ActivationIntent act = new ActivationIntent(link("prirero://act?ab12"));
        assertTrue(act.isPrireRo);
        assertEquals(PrireRoIntent.PrireRoIntentType.ACTIVATION, act.type);
        // The query ab12 has no key, and its whole text becomes the code, upper-cased.
        assertEquals("AB12", act.code);

        InvitationIntent invite = new InvitationIntent(link("prirero://invite?invitationToken=t1&email=a%40b.c"));
        assertEquals(PrireRoIntent.PrireRoIntentType.INVITATION, invite.type);
        assertEquals("t1", invite.invitationToken);
        assertEquals("a@b.c", invite.email);

        AccountLoginPasswordRecoveryIntent reset =
                new AccountLoginPasswordRecoveryIntent(link("prirero://password-reset?resetPasswordToken=r9"));
        assertEquals(PrireRoIntent.PrireRoIntentType.PASSWORD_RECOVERY, reset.type);
        assertEquals("r9", reset.token);

        // The shortlink authority gives SHORTLINK even with a path and no query.
        assertEquals(PrireRoIntent.PrireRoIntentType.SHORTLINK, new PrireRoIntent(link("prirero://shortlink/x")).type);
        assertEquals(PrireRoIntent.PrireRoIntentType.UNKNOW, new PrireRoIntent(link("prirero://elsewhere")).type);
    }

    @Test
    public void otherSchemesAreNotTheAppsLinks() {
        PrireRoIntent web = new PrireRoIntent(link("https://act?ab12"));
        assertFalse(web.isPrireRo);
        // With the https scheme the type stays null, while UNKNOW is given to prirero links with
        // an unmatched authority.
        assertNull(web.type);
        // An invite link without parameters leaves them empty, never null.
        InvitationIntent bare = new InvitationIntent(link("prirero://invite"));
        assertEquals("", bare.invitationToken);
        assertEquals("", bare.email);
    }
}
