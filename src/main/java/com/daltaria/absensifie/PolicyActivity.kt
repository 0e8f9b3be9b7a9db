/*
 * Shows the policy screen and records the user's answer under POLICY_AGREEMENT in the SETTINGS
 * preferences. Agreeing stores AGREE and opens CameraActivity in a fresh task. Disagreeing stores
 * DISAGREE and closes the task.
 */
package com.daltaria.absensifie

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityPolicyBinding

class PolicyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPolicyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.val_policy)
        // ACTION_VIEW hands the page to whichever installed app handles web links.
        binding.txtPolicyUrl.setOnClickListener(){
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy-policy/"))
            startActivity(intent)
        }
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.page_policy_agree -> {
                    val sharedPreferences: SharedPreferences =
                        applicationContext.getSharedPreferences("SETTINGS", MODE_PRIVATE)
                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                    editor.putString("POLICY_AGREEMENT", "AGREE")
                    // commit writes synchronously, so the choice is stored before the next screen
                    // starts.
                    editor.commit()
                    val intent = Intent(this, CameraActivity::class.java)
                    // These flags clear the back stack, so Back cannot return to the policy
                    // screen.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
                R.id.page_policy_disagree_and_exit -> {
                    val sharedPreferences: SharedPreferences =
                        applicationContext.getSharedPreferences("SETTINGS", MODE_PRIVATE)
                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                    editor.putString("POLICY_AGREEMENT", "DISAGREE")
                    editor.commit()
                    // The answer is committed before the task is removed.
                    finishAndRemoveTask()
                }
            }
            // Returning false leaves neither choice shown as selected.
            false
        }
    }
}
