/*
 * Lets the user pick a date and opens PresenceReportGenerateActivity with it as a zero-padded
 * year-month-day string under val_PRESENCE_REPORT_DATE. Unlike the history screen, no emails are
 * read or checked. The page_generate bottom navigation item is the only trigger.
 */
package com.daltaria.absensifie

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.daltaria.absensifie.databinding.ActivityPresenceReportBinding

class PresenceReportActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPresenceReportBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPresenceReportBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setTitle(getString(R.string.val_presence_report_activity_tittle))
        binding.bottomNavigation.setOnNavigationItemSelectedListener { menu ->
            when (menu.itemId) {
                R.id.page_generate -> {
                    // The picker's month is zero-based, hence the + 1. Month index 11 becomes "12"
                    // with no padding, while day 9 becomes "09", giving "<year>-12-09".
                    val monthSelected = if (binding.dpDate.month + 1 < 10) {
                        "0" + (binding.dpDate.month + 1).toString()
                    } else {
                        (binding.dpDate.month + 1).toString()
                    }
                    val daySelected = if (binding.dpDate.dayOfMonth < 10) {
                        "0" + binding.dpDate.dayOfMonth.toString()
                    } else {
                        binding.dpDate.dayOfMonth.toString()
                    }
                    val dateSelected = binding.dpDate.year.toString() + "-" +
                            monthSelected + "-" + daySelected
                    val intent = Intent(this, PresenceReportGenerateActivity::class.java)
                    intent.putExtra(getString(R.string.val_PRESENCE_REPORT_DATE), dateSelected)
                    startActivity(intent)
                }
            }
            // Returning false keeps the tapped item from being shown as selected.
            return@setOnNavigationItemSelectedListener false
        }
    }
}
