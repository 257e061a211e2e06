/*
 * Hosts the settings screen by setting the main layout and placing a SettingFragment in its
 * container.
 */
package com.brimevex.goodflixmovies;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brimevex.fragment.SettingFragment;

import goodflixmovies.R;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.Container, new SettingFragment()).commit();
        }
    }
}
