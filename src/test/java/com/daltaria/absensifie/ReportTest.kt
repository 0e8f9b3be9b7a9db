/*
 * Tests the presence report: rows for a month per member are generated from captures filed through
 * DbService.precenseProcess, then shared as a CSV file through a FileProvider chooser.
 */
package com.daltaria.absensifie

import android.content.Intent
import android.net.Uri
import android.widget.DatePicker
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReportTest {

    private val app = RuntimeEnvironment.getApplication()

    /** lea's organization: lea came in and went out on 2026-12-01, her member max only came in. */
    @Before
    fun presences() {
        db("").removeValue()
        // Dropped before anything saves a file, so the CSV's URI is built from this test's folder.
        forgetFileProviderRoots()
        signIn("lea@example.com")
        db(hex("lea@example.com")).updateChildren(mapOf("latitude" to -6.2, "longitude" to 106.8))
        db("${hex("lea@example.com")}/members/${hex("max@example.com")}/invitationStatus").setValue("Confirmed")
        fileCapture("lea@example.com", "lea@example.com", "2026-12-01 08:00:00", -6.2)
        // Moving 0.01 degree of latitude from the organization's -6.2 puts this out capture about
        // 1106 meters away, the out distance the CSV expects.
        fileCapture("lea@example.com", "lea@example.com", "2026-12-01 16:30:00", -6.21)
        fileCapture("max@example.com", "lea@example.com", "2026-12-01 09:00:00", -6.2)
    }

    /** Generates the report of the 31 days ending 2026-12-01 and saves it; returns the CSV's lines. */
    private fun generateAndSave(): List<String> {
        val report = launch<PresenceReportActivity>()
        // DatePicker months count from zero, so 11 is the twelfth month.
        report.findViewById<DatePicker>(R.id.dp_date)!!.updateDate(2026, 11, 1)
        tapNavigation(report, R.id.page_generate)
        val generate = launch<PresenceReportGenerateActivity>(nextStarted(report)!!)
        // 62 rows: 31 days for each of the two members, with a row even for a day without a
        // presence.
        assertEquals(62, generate.findViewById<ListView>(R.id.lv_report)!!.count)
        tapNavigation(generate, R.id.page_save_as_csv)

        val chooser = nextStarted(generate)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/csv", share.type)
        val csv = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The file is shared through a content URI whose authority is the app's package name.
        assertEquals("content://com.daltaria.absensifie", csv.scheme + "://" + csv.authority)
        val file = File(app.getExternalFilesDir(null), "20261201-PresenceReport.csv")
        assertTrue(csv.path!!.endsWith(file.name))
        return file.readLines()
    }

    @Test
    fun generateThenSaveAsCsv() {
        val lines = generateAndSave()
        assertEquals("Email,Date,Time In,Time Out,Distance In (Meter),Distance Out (Meter),Duration", lines[0])
        // The header plus the 62 rows.
        assertEquals(63, lines.size)
        // The in distance is 0 because the capture sat on the organization's point; the duration
        // is 16:30 minus 08:00.
        assertTrue(lines.contains("lea@example.com,2026-12-01,${storedTime("2026-12-01 08:00:00")},${storedTime("2026-12-01 16:30:00")},0,1106,08:30:00"))
        assertTrue(lines.contains("lea@example.com,2026-11-01,,,,,"))
    }

    @Test
    fun aMissingOutGivesEmptyCellsAndNoDuration() {
        val lines = generateAndSave()
        // With no out capture, the out time, out distance and duration cells stay empty while the
        // in distance is still 0.
        assertTrue(lines.contains("max@example.com,2026-12-01,${storedTime("2026-12-01 09:00:00")},,0,,"))
        assertEquals(31, lines.count { it.startsWith("max@example.com,") })
    }
}
