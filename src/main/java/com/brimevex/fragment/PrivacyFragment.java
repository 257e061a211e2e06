/*
 * Reuses the about screen's TextView but shows the privacy string instead.
 */
package com.brimevex.fragment;

import goodflixmovies.R;

public class PrivacyFragment extends AboutFragment {

    public PrivacyFragment() {
        text = R.string.privacy_text;
    }
}
