/*
 * Checks the splash screen's three outcomes against the billing and consent stubs. Each test seeds
 * the stub store's static lists, builds SplashScreen, and advances the main looper so the stubs'
 * posted answers run. It then reads the lines added to lap_progress, the latest dialog and the
 * next started activity.
 */
package com.beltevia.threemenmorris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * The stub store's product and purchase lists are static, so without clearing them one test's
     * products and purchases would carry into the next. BillingClass's reset is called first for
     * the same reason.
     */
    @Before
    public void clearStore() {
        new BillingClass(null).resetAllCheck();
        BillingClient.products.clear();
        BillingClient.purchases.clear();
    }

    @Test
    public void freeUserGoesThroughConsentFormToMainActivity() {
        // Only a subscription product is offered and no purchase exists, so the store answers as
        // for a free user. Its price, $1.99, appears in the expected report line.
        BillingClient.products.add(new SkuDetails(MainActivity.subappid, BillingClient.SkuType.SUBS,
                "No ads", "Removes ads", "$1.99", "P1M"));

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // idle() runs only work that is already due, with no clock advance. That is enough for the
        // posted store and consent answers to open the consent dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // The consent stub's positive button is the personalized choice and stores PERSONALIZED.
        // That is why the report reads "Consent Status : PERSONALIZED".
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(List.of("Checking purchased!..", "Free user",
                "No advertisement only $1.99 for one month", "Checking consent!..",
                "Consent Status : PERSONALIZED", "Go to app.."), report(splash));
        assertStartedMainActivity(splash);
    }

    @Test
    public void paidUserGoesStraightToMainActivity() {
        BillingClient.products.add(new SkuDetails(MainActivity.inappid, BillingClient.SkuType.INAPP,
                "No ads", "Removes ads", "$4.99", ""));
        // Purchase state 1 means purchased in the stub. The purchase's sku matches the INAPP
        // product seeded above, so the stub's INAPP purchases query returns it.
        BillingClient.purchases.add(new Purchase(List.of(MainActivity.inappid), 1, "token"));

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(List.of("Checking purchased!..", "Paid user", "Go to app.."), report(splash));
        assertStartedMainActivity(splash);
        // A paid user never sees a dialog, so the consent form must not open at all on this path.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkShowsErrorDialogAndStaysOnSplash() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication()
                .getSystemService(ConnectivityManager.class);
        // With no active network, the consent stub's update request fails with "No network
        // connection". This test expects the app to turn that failure into its own error dialog.
        shadowOf(cm).setActiveNetworkInfo(null);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("EEA Initialization Error", shadowOf(error).getTitle().toString());
        TextView note = shadowOf(error).getView().findViewById(R.id.note_text);
        assertTrue(note.getText().toString().startsWith("Sorry. This app need internet connection"));
        // The dialog must not be cancelable, and no activity may be started, so the app stays on
        // the splash.
        assertFalse(shadowOf(error).isCancelable());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Texts are collected in child order, which is the order the lines were added. Each child is
     * cast to TextView, so any other view type throws a ClassCastException.
     */
    private static List<String> report(SplashScreen splash) {
        LinearLayout lines = splash.findViewById(R.id.lap_progress);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < lines.getChildCount(); i++) {
            texts.add(((TextView) lines.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * getNextStartedActivity removes the intent it returns from Robolectric's queue, so a second
     * call in the same test gives null.
     */
    private static void assertStartedMainActivity(SplashScreen splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
