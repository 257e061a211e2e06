/*
 * Builds the intent that opens the PIN screen, carrying the setPin choice as a boolean extra.
 */
package com.brimevex.goodflixmovies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class EnterPinActivity extends Activity {

    public static Intent getIntent(Context context, boolean setPin) {
        return new Intent(context, EnterPinActivity.class).putExtra("setPin", setPin);
    }
}
