/*
 * Shows the presence report for one date and exports it as a CSV file to share. The date comes in
 * as an intent extra. DbService fills the list view and toggles the progress bar. The save action
 * then reads rows back from that list's adapter, so the export holds only the rows loaded when it
 * is tapped. The CSV goes to the app's external files directory, is exposed through a FileProvider
 * URI and is offered to other apps through a send chooser.
 */
package com.daltaria.absensifie

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.daltaria.absensifie.databinding.ActivityPresenceReportGenerateBinding
import java.io.File
import java.io.FileWriter

class PresenceReportGenerateActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPresenceReportGenerateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityPresenceReportGenerateBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        title = getString(R.string.val_generate_presence_report_activity_tittle)

        //GET INTENT
        val reportDate = intent.getStringExtra(getString(R.string.val_PRESENCE_REPORT_DATE))

        //GENERATE REPORT
        val dbService = DbService(this)
        // The list view passed here is the one the CSV export reads back, so its adapter must hold
        // PresenceReportGenerateActivityLvReportModel items for the cast below to succeed.
        dbService.generatePresenceReport(binding.llProgressbar,reportDate,31,binding.lvReport)


        binding.bottomNavigation.setOnNavigationItemSelectedListener {

            when(it.itemId){

                R.id.page_save_as_csv->{

                    //CREATE CSV CONTENT
                    var csvContent = "Email,Date,Time In,Time Out,Distance In (Meter),Distance Out (Meter),Duration" +
                            System.getProperty("line.separator")

                    val lvAdapter = binding.lvReport.adapter
                    val itemCount = binding.lvReport.count
                    // The count check is needed because a do-while runs its body once before
                    // testing, so an empty list would otherwise call getItem(0).
                    if(itemCount>0){
                        var i = 0
                        do{

                            val item = lvAdapter.getItem(i) as PresenceReportGenerateActivityLvReportModel

                            // A "-" placeholder becomes an empty cell, so a row with time in
                            // 08:00, distance in 12 and everything else "-" ends as
                            // "email,date,08:00,,12,,".
                            csvContent += item.txt_email + "," +
                                    item.txt_date + "," +
                                    (if(item.txt_time_in ==  "-")"" else item.txt_time_in) + "," +
                                    (if(item.txt_time_out ==  "-")"" else item.txt_time_out) + "," +
                                    (if(item.txt_distance_in ==  "-")"" else item.txt_distance_in) + "," +
                                    (if(item.txt_distance_out ==  "-")"" else item.txt_distance_out) + "," +
                                    (if(item.txt_duration ==  "-")"" else item.txt_duration) +
                                    System.getProperty("line.separator")

                            i++
                        }while(i<itemCount)
                    }

                    // Dashes are stripped from the date, so a-b-c gives "abc-PresenceReport.csv";
                    // the date extra must be present, since !! throws here, before the try block.
                    val csvFileName = reportDate!!.replace("-","") + "-PresenceReport.csv"

                    val path = this.getExternalFilesDir(null)
                    // FileWriter opens the file in overwrite mode, so saving the same date again
                    // replaces the earlier file instead of appending to it.
                    val csvFile: File = File(path, csvFileName)

                    try {
                        // use closes the file even when writing fails.
                        FileWriter(csvFile.absolutePath).use { fileWriter ->
                            fileWriter.append(csvContent)
                            fileWriter.flush()
                        }


                        // The authority string must match a FileProvider declared for this app,
                        // and that provider must expose the app's external files directory.
                        // Otherwise getUriForFile throws, and the catch below logs and shows the error.
                        val fileUri: Uri = FileProvider.getUriForFile(
                            this,
                            "com.daltaria.absensifie",
                            csvFile
                        )

                        val emailIntent = Intent(Intent.ACTION_SEND)
                        emailIntent.type = "text/csv"
                        // The CSV is sent as a stream URI, not as text, and the text/csv type lets
                        // receiving apps match on it.
                        emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri)

                        startActivity(Intent.createChooser(emailIntent, getString(R.string.val_share_presence_report_with)))
                    } catch (e: Exception) {
                        // A failure in writing, URI lookup or launching ends here and is shown as
                        // the exception's text in a long toast.
                        e.printStackTrace()
                        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show()
                    }

                }

            }
            // Returning false leaves the save item unselected in the bottom navigation, so it
            // behaves like a button and can be tapped again.
            return@setOnNavigationItemSelectedListener false
        }

    }
}
