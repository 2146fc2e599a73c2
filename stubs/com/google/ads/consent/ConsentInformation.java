// Stand-in for Google's consent SDK (not served by the registries here): keeps the consent status
// in the app's SharedPreferences and answers update requests on the main looper.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConsentInformation(app);
        }
        return instance;
    }

    /**
     * Makes no server request here. It only checks the publisher id format and whether a network
     * is active, then returns the locally stored status.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        String error = null;
        for (String id : publisherIds) {
            if (id == null || !id.matches("pub-\\d+")) {
                error = "Invalid publisher id: " + id;
                break;
            }
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (error == null && cm.getActiveNetworkInfo() == null) {
            error = "No network connection";
        }
        String failure = error;
        String kept = prefs().getString("status", ConsentStatus.UNKNOWN.name());
        ConsentStatus status = ConsentStatus.valueOf(kept);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                listener.onFailedToUpdateConsentInfo(failure);
            } else {
                listener.onConsentInfoUpdated(status);
            }
        });
    }

    /**
     * Fixed to true here, whereas the real SDK answers from the server's location check.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    void setConsentStatus(ConsentStatus status) {
        prefs().edit().putString("status", status.name()).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }
}
