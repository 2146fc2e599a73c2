// Stand-in for Google's consent SDK (not served by the registries here): a plain dialog that asks
// for personalized or non-personalized ads and keeps the choice in ConsentInformation.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalized;
    private final boolean nonPersonalized;

    private ConsentForm(Builder builder) {
        this.context = builder.context;
        this.privacyUrl = builder.privacyUrl;
        this.listener = builder.listener;
        this.personalized = builder.personalized;
        this.nonPersonalized = builder.nonPersonalized;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (privacyUrl == null) {
                listener.onConsentFormError("No privacy policy URL");
            } else {
                listener.onConsentFormLoaded();
            }
        });
    }

    /**
     * Works here without a prior load(), while the real form reports an error when it has not
     * finished loading. It shows a plain AlertDialog rather than the SDK's web form.
     */
    public void show() {
        DialogInterface.OnClickListener click = (dialog, which) -> {
            ConsentStatus status = which == DialogInterface.BUTTON_POSITIVE
                    ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED;
            ConsentInformation.getInstance(context).setConsentStatus(status);
            if (listener != null) {
                // userPrefersAdFree is always false here, because this stub has no ad-free option.
                listener.onConsentFormClosed(status, false);
            }
        };
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle("Ads consent")
                .setMessage("How may ads be shown? See the privacy policy: " + privacyUrl)
                .setCancelable(false);
        if (personalized) {
            dialog.setPositiveButton("Personalized ads", click);
        }
        if (nonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", click);
        }
        dialog.show();
        if (listener != null) {
            listener.onConsentFormOpened();
        }
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            this.personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            this.nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
