/* Stand-in for Google Play services (not served here; it needs the Play services app on a device):
 * place autocomplete. build() makes the intent for Google's own autocomplete screen (not rebuilt
 * here); getPlace reads the chosen place's address from the result intent's extra
 * EXTRA_PLACE_ADDRESS. */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;

public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final String EXTRA_PLACE_ADDRESS = "place_address";

    public static Place getPlace(Context context, Intent data) {
        final String address = data.getStringExtra(EXTRA_PLACE_ADDRESS);
        // Here getPlace never fails and returns only an address. The real getPlace unpacks a full
        // Place from Google's result, and the real class has no EXTRA_PLACE_ADDRESS.
        return () -> address;
    }

    public static class IntentBuilder {
        private final int mode;
        private AutocompleteFilter filter;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            this.filter = filter;
            return this;
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // Never throws the declared exceptions, which the real builder raises when Play
            // services is missing or must be repaired.
            Intent intent = new Intent("com.google.android.gms.location.places.ui.PICK_PLACE");
            intent.setPackage("com.google.android.gms");
            intent.putExtra("mode", mode);
            if (filter != null) {
                intent.putExtra("type_filter", filter.typeFilter);
                intent.putExtra("country", filter.country);
            }
            return intent;
        }
    }
}
