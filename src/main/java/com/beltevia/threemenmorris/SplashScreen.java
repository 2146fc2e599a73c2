/*
 * Gates startup before MainActivity. With a network, it sets up billing and lets buyers of the
 * in-app item or the subscription straight through. Free users, and any failed billing setup, go
 * through the ad consent check. Consent comes from the stored status or, when that is UNKNOWN,
 * from a consent form, and it sets the static PERSONALIZED flag. The success paths end in
 * maininitialized, which opens MainActivity and finishes this screen. Consent errors and having no
 * network end in a dialog whose OK kills the process.
 */
package com.beltevia.threemenmorris;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class SplashScreen extends AppCompatActivity {
    private ConsentForm consentForm;
    private BillingClass mbillingClass;
    /**
     * Static so the consent choice survives after this activity finishes; only a PERSONALIZED
     * status sets it true, and only NON_PERSONALIZED sets it back to false.
     */
    public static boolean PERSONALIZED = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalshscreen);

        if (isNetworkConnected()) {

            // Each override hands its work to the UI thread with runOnUiThread, so addLaporan's
            // view changes and the next step run there whichever thread calls back; a failed setup
            // skips the purchase check and goes straight to consent.
            mbillingClass = new BillingClass(this) {
                @Override
                public void OnCheckPurchaseFinished() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkBuyorSub();
                        }
                    });

                }

                @Override
                public void requestSnackbar(final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addLaporan(message);
                        }
                    });
                }

                @Override
                public void onSetupFailed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cekConsent();
                        }
                    });
                }
            };
            mbillingClass.addInnAppId(MainActivity.inappid);
            mbillingClass.addSubAppId(MainActivity.subappid);
            addLaporan("Checking purchased!..");
            mbillingClass.setup();
        } else {
            // Without a network nothing further runs: the dialog's OK kills the process and
            // MainActivity never opens.
            errorDialog("Sorry. This app need internet connection to debug geography of European Economic Area (EEA) for permission to display ads from our affiliate partners, such as AdMob. To know more about privacy policy of our affiliate partners, you may visit the link that provided in this privacy policy page of this app.", true);
        }
    }

    /**
     * The in-app purchase is checked first, then the subscription, and only users with neither
     * reach the consent check; for example, a user holding just the subscription logs "Subcriber"
     * and goes straight to MainActivity with no consent request.
     */
    private void checkBuyorSub() {
        if (!mbillingClass.isPurchased(MainActivity.inappid)) {
            if (mbillingClass.isPurchased(MainActivity.subappid)) {
                addLaporan("Subcriber");
                maininitialized();
            } else {
                addLaporan("Free user");
                String price = mbillingClass.getPrice(MainActivity.subappid);
                // With an empty price the offer line is skipped; consent is checked either way.
                if (!price.isEmpty()) {
                    addLaporan("No advertisement only " + price + " for " + mbillingClass.getPeriod(MainActivity.subappid));
                }
                cekConsent();

            }
        } else {
            addLaporan("Paid user");
            maininitialized();
        }
    }

    /**
     * Asks the consent SDK for this user's status under the publisher id from resources; a known
     * status proceeds at once, UNKNOWN opens the form, and a failed update shows the exit-only
     * error dialog.
     */
    private void cekConsent() {
        addLaporan("Checking consent!..");
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        String[] publisherIds = {getResources().getString(R.string.publisherid)};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    displayConsentForm();
                } else if (consentStatus == ConsentStatus.PERSONALIZED) {
                    PERSONALIZED = true;
                    addLaporan("Personalized");
                    maininitialized();

                } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    PERSONALIZED = false;
                    addLaporan("Non Personalized");
                    maininitialized();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                errorDialog(errorDescription);
            }
        });
    }

    private void displayConsentForm() {
        // The form offers both personalized and non-personalized ads; it loads asynchronously and
        // shows itself from onConsentFormLoaded, so the load call at the end is what starts it.
        consentForm = new ConsentForm.Builder(this, getAppsPrivacyPolicy())
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                        addLaporan("Consent Status : " + consentStatus);
                        // Any other closing status leaves PERSONALIZED as it was, but startup
                        // still proceeds.
                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            PERSONALIZED = true;
                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            PERSONALIZED = false;
                        }
                        maininitialized();
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                        if (isNetworkConnected()) {
                            ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
                            if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                                errorDialog(errorDescription);
                            } else {
                                maininitialized();
                            }
                        } else {
                            maininitialized();
                        }

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        consentForm.load();
    }

    /**
     * Returns null when the resource string is not a valid URL, after printing the stack trace;
     * that null goes to the form builder as-is.
     */
    private URL getAppsPrivacyPolicy() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getResources().getString(R.string.privacyurl));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return privacyUrl;
    }

    private void maininitialized() {
        addLaporan("Go to app..");
        // After a 500 ms delay, opens MainActivity and finishes this activity, so the splash isn't
        // left on the back stack behind it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, 500);
    }

    private void errorDialog(String message) {
        errorDialog(message, false);
    }

    /**
     * Not cancelable, so Back or outside taps can't dismiss it and OK, which kills the whole
     * process, is the only way out; it is shown only while this activity isn't finishing.
     */
    private void errorDialog(String message, boolean setcancel) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("EEA Initialization Error");
        alertDialog.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        View dialoglayout = inflater.inflate(R.layout.notification, null);
        TextView pesan = dialoglayout.findViewById(R.id.note_text);
        pesan.setText(message);
        alertDialog.setView(dialoglayout);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * True whenever the system reports any active network, without checking that it actually
     * reaches the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Looks up the lap_progress layout on each call and appends a white full-width line, so
     * messages stack in call order and are never cleared.
     */
    private void addLaporan(String message) {
        LinearLayout lapLay = findViewById(R.id.lap_progress);
        TextView laporan = new TextView(this);
        laporan.setText(message);
        laporan.setTextColor(Color.parseColor("#FFFFFF"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        laporan.setLayoutParams(params);
        lapLay.addView(laporan);
    }
}
