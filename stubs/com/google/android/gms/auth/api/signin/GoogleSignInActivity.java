// Stand-in for Google Sign-In's account picker screen (see GoogleSignIn): the user types the email
// of the account to sign in with; Back cancels.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class GoogleSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Google Sign-In");
        final EditText email = new EditText(this);
        email.setHint("Email");
        email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button next = new Button(this);
        next.setText("Sign in");
        next.setOnClickListener(v -> {
            // Any non-empty typed text becomes the account, with no password or check, unlike
            // Google Sign-In, which signs in an existing Google account.
            String typed = email.getText().toString().trim();
            if (typed.isEmpty()) {
                return;
            }
            getSharedPreferences(GoogleSignIn.PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString(GoogleSignIn.EMAIL, typed).commit();
            setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EMAIL, typed));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(email);
        layout.addView(next);
        setContentView(layout);
    }
}
