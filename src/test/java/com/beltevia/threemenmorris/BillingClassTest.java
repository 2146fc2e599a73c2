/*
 * Tests BillingClass against BillingClient's static products and purchases lists, which the tests
 * fill, and idles Robolectric's main looper so posted callbacks run. Each test lists products,
 * registers their ids and runs setup until OnCheckPurchaseFinished fires. It then queries the
 * static getPeriod, getTitle, getPrice and isPurchased, calls Buy, or hands a purchase to the
 * registered listener through reflection. The snackbar, dialog and finish callbacks are overridden
 * to record each call.
 */
package com.beltevia.threemenmorris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingClassTest {
    private final List<String> snackbars = new ArrayList<>();
    private final List<String> dialogs = new ArrayList<>();
    private boolean finished;
    private BillingClass billing;

    @Before
    public void setUp() {
        // The lookups are static, so state from earlier tests is reset through a throwaway
        // instance with no activity, and the shared lists are emptied.
        new BillingClass(null).resetAllCheck();
        BillingClient.products.clear();
        BillingClient.purchases.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        billing = new BillingClass(activity) {
            @Override
            public void requestSnackbar(String s) {
                snackbars.add(s);
            }

            @Override
            public void requestDialog(String s) {
                dialogs.add(s);
            }

            @Override
            public void OnCheckPurchaseFinished() {
                finished = true;
            }
        };
    }

    @Test
    public void getPeriodNamesTheListedCodesOnly() {
        // P2Y is listed as well and expects an empty name, so only the five other codes are named.
        String[] codes = {"P1W", "P1M", "P3M", "P6M", "P1Y", "P2Y"};
        for (String code : codes) {
            listProduct("sub" + code, BillingClient.SkuType.SUBS, code);
            billing.addSubAppId("sub" + code);
        }
        runChain();

        assertEquals("one week", BillingClass.getPeriod("subP1W"));
        assertEquals("one month", BillingClass.getPeriod("subP1M"));
        assertEquals("three months", BillingClass.getPeriod("subP3M"));
        assertEquals("six months", BillingClass.getPeriod("subP6M"));
        assertEquals("one year", BillingClass.getPeriod("subP1Y"));
        assertEquals("", BillingClass.getPeriod("subP2Y"));
        assertEquals("", BillingClass.getPeriod("unknown"));

        assertEquals("Title subP1M", BillingClass.getTitle("subP1M"));
        assertEquals("$1.99", BillingClass.getPrice("subP1M"));
        // Listing a product and finishing setup do not mark it as bought.
        assertFalse(BillingClass.isPurchased("subP1M"));
    }

    @Test
    public void buyReportsUnknownItemAndFailedPurchase() {
        listProduct("noads", BillingClient.SkuType.INAPP, "");
        billing.addInnAppId("noads");
        runChain();

        // The unlisted id expects the first snackbar, and the listed one expects the second.
        billing.Buy("unknown");
        billing.Buy("noads");
        // Idling runs the work that Buy posted before the snackbars are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Item not available!", "Purchase failed!"), snackbars);
        assertFalse(BillingClass.isPurchased("noads"));
    }

    @Test
    public void purchasedUpdateMarksItemAndAcknowledgesOnce() throws Exception {
        listProduct("noads", BillingClient.SkuType.INAPP, "");
        billing.addInnAppId("noads");
        runChain();
        // The asserts below expect this purchase, built with state 1, to count as bought and to be
        // acknowledged.
        Purchase purchase = new Purchase(List.of("noads"), 1, "token");
        BillingClient.purchases.add(purchase);

        deliverUpdate(purchase);

        assertTrue(BillingClass.isPurchased("noads"));
        assertTrue(purchase.isAcknowledged());
        assertEquals(1, dialogs.size());

        // A repeat delivery of the same, already acknowledged purchase must not open a second
        // dialog.
        deliverUpdate(purchase);

        assertEquals(1, dialogs.size());
    }

    private void listProduct(String sku, String type, String period) {
        BillingClient.products.add(new SkuDetails(sku, type, "Title " + sku, "Description " + sku,
                "$1.99", period));
    }

    private void runChain() {
        billing.setup();
        shadowOf(Looper.getMainLooper()).idle();
        // If this fails, the chain stopped before its last callback, and later asserts would read
        // unset state.
        assertTrue("OnCheckPurchaseFinished was not called", finished);
    }

    /** The stand-in offers no way to report a purchase, so reach the listener BillingClass registered. */
    private void deliverUpdate(Purchase purchase) throws Exception {
        // Reads the private billingClient field and then its updatesListener, so the test calls
        // the very listener BillingClass gave the client.
        Field clientField = BillingClass.class.getDeclaredField("billingClient");
        clientField.setAccessible(true);
        Object client = clientField.get(billing);
        Field listenerField = BillingClient.class.getDeclaredField("updatesListener");
        listenerField.setAccessible(true);
        PurchasesUpdatedListener listener = (PurchasesUpdatedListener) listenerField.get(client);
        // An OK result carrying the one purchase, in the shape the listener expects for a finished
        // purchase.
        listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), List.of(purchase));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
