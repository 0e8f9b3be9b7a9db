/*
 * Shows the organizations the user can choose from. Loading is handed to DbService together with
 * the list view it fills and the progress bar it shows, and the application context is passed to
 * it rather than the activity itself.
 */
package com.daltaria.absensifie

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivitySelectOrganizationBinding

class SelectOrganizationActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySelectOrganizationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivitySelectOrganizationBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        //SET ACTIVITY TITTLE
        title = getString(R.string.val_select_organization_activity_tittle)

        //GET ORGANIZATION LIST
        val dbService = DbService(applicationContext)
        dbService.organizationList(binding.lvSelectOrganization,binding.llProgressbar)
    }
}
