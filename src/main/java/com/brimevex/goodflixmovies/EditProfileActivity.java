/*
 * Declares an activity with no behaviour beyond the platform default.
 */
package com.brimevex.goodflixmovies;

import android.app.Activity;

public class EditProfileActivity extends Activity {
}
