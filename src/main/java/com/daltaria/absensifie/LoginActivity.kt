/*
 * Launcher screen. When an account is already remembered, it moves straight on. Otherwise its
 * button starts Google sign-in with an email request, and a successful result runs
 * DbService.initialData before moving on. goOn picks CameraActivity only when POLICY_AGREEMENT in
 * SETTINGS is exactly "AGREE", otherwise PolicyActivity, and closes this screen.
 */
package com.daltaria.absensifie

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityLoginBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Launcher: signs in with a Google account, then opens the policy until it is agreed, else the
 * camera.
 */
class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.val_login_activity_tittle)

        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            goOn()
            // Returning here skips building the sign-in client, since it is never needed.
            return
        }
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        binding.btnSignIn.setOnClickListener {
            startActivityForResult(mGoogleSignInClient.signInIntent, RC_SIGN_IN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled sign-in leaves this screen as it is.
        if (requestCode == RC_SIGN_IN && GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful) {
            // Runs only after a fresh sign-in, never for an account that was already remembered.
            DbService(this).initialData()
            goOn()
        }
    }

    private fun goOn() {
        // A missing key gives "", which differs from "AGREE" and so leads to PolicyActivity.
        val agreement = getSharedPreferences("SETTINGS", MODE_PRIVATE).getString("POLICY_AGREEMENT", "")
        val next = if (agreement == "AGREE") CameraActivity::class.java else PolicyActivity::class.java
        startActivity(Intent(this, next))
        // Finishing keeps Back on the next screen from returning to this login screen.
        finish()
    }

    companion object {
        const val RC_SIGN_IN = 9001
    }
}
