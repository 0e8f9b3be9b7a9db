/*
 * Lists the organization's members through DbService and lets the user add a member by email from
 * a dialog raised by the bottom navigation. DbService receives the list view and the progress bar
 * to fill and toggle.
 */
package com.daltaria.absensifie

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityMemberBinding

class MemberActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMemberBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.val_meber_activity_tittle))

        val dbservice = DbService(applicationContext)
        val listView = binding.memberActivityLvMember
        dbservice.organizationMember(listView, binding.llProgressbar)
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.btn_add -> {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.val_dialog_input_email_member_tittle))
                    val input = EditText(this).apply {
                        inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                    builder.setView(input)
                    // The typed text is passed on as is, with no trimming and no check for empty
                    // input.
                    builder.setPositiveButton("Add") { dialog, which ->
                        val value = input.text.toString()
                        // A framework AlertDialog with only an OK button is built here but not
                        // shown. It is handed to addMember along with the progress bar.
                        val builder = android.app.AlertDialog.Builder(this)
                        builder.setPositiveButton(getString(R.string.val_ok)) { dialog, _ ->
                            dialog.cancel()
                        }
                        val alert = builder.create()
                        dbservice.addMember(value,binding.llProgressbar,alert)

                    }
                    builder.setNegativeButton(getString(R.string.val_cancel)) { dialog, _ -> dialog.cancel() }

                    builder.show()
                }
            }
            // Returning false keeps the add item from staying selected, so it can be tapped again.
            false
        }
    }
}
