/*
 * Shows one string resource in a plain TextView built in code, with no layout file; subclasses
 * choose the string by reassigning text before the view is created.
 */
package com.brimevex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import goodflixmovies.R;

public class AboutFragment extends Fragment {

    protected int text = R.string.about_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setText(text);
        return view;
    }
}
