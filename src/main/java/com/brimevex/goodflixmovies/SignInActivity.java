/*
 * Saves the typed name and email with the login flag set, then moves on to the main screen.
 */
package com.brimevex.goodflixmovies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import goodflixmovies.R;

/** Stand-in for the app's sign-in, as no sign-in service runs here: saves the name and email as entered. */
public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        TextView username = findViewById(R.id.username), email = findViewById(R.id.email);
        // Nothing is checked, so empty fields are saved as empty strings and still count as logged
        // in.
        findViewById(R.id.signIn).setOnClickListener(v -> {
            MyApplication.getInstance().saveIsLogin(true);
            MyApplication.getInstance().saveUser(username.getText().toString(), email.getText().toString());
            // Finishing keeps this screen off the back stack behind MainActivity.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
