/*
 * Checks the presence-history chain. PresenceHistoryActivity with a picked date opens
 * PresenceHistoryListActivity, a row there opens PresenceHistoryDetailActivity, and its out-image
 * tab opens PresenceHistoryDetailImageActivity. Setup places the organization at -6.2, 106.8 and
 * files three captures: an in and an out on one day, and only an in on the day before. Each step
 * launches the intent the previous screen started, and every intent extra is keyed by a string
 * resource.
 */
package com.daltaria.absensifie

import android.content.Intent
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val email = "gus@example.com"
    private val me = hex(email)

    @Before
    fun presences() {
        db("").removeValue()
        signIn(email)
        // The organization location is set before any capture so that distances are measured from
        // it.
        db(me).updateChildren(mapOf("latitude" to -6.2, "longitude" to 106.8))
        fileCapture(email, email, "2026-12-01 08:00:00", -6.2)
        // The second capture on 2026-12-01 becomes the out; 2026-11-30 gets only an in.
        fileCapture(email, email, "2026-12-01 17:05:30", -6.21)
        fileCapture(email, email, "2026-11-30 08:10:00", -6.2)
    }

    private fun historyList(organization: String = email): ListView {
        val history = launch<PresenceHistoryActivity>(Intent(app, PresenceHistoryActivity::class.java)
            .putExtra(app.getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL), organization)
            .putExtra(app.getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL), email))
        // DatePicker months count from 0, so 11 means December: the picked date is 2026-12-01.
        history.findViewById<DatePicker>(R.id.dp_date)!!.updateDate(2026, 11, 1)
        tapNavigation(history, R.id.page_show)
        return launch<PresenceHistoryListActivity>(nextStarted(history)!!).findViewById(R.id.lv_presence_history)!!
    }

    /**
     * idle runs pending work after the row is built, so its texts are filled before they are read.
     */
    private fun row(list: ListView, position: Int): View = list.adapter.getView(position, null, list).also { idle() }

    private fun rowText(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    private fun openDetail(list: ListView, position: Int): PresenceHistoryDetailActivity {
        list.performItemClick(row(list, position), position, position.toLong())
        // The list's context is the list activity, and the intent it starts is the detail screen.
        return launch(nextStarted(list.context as android.app.Activity)!!)
    }

    @Test
    fun listToDetailToPhoto() {
        val list = historyList()
        // 31 rows, newest first, starting at the picked date: row 0 is 2026-12-01, row 1 is
        // 2026-11-30 and row 2 is 2026-11-29.
        assertEquals(31, list.adapter.count)
        val first = row(list, 0)
        assertEquals("2026-12-01", rowText(first, R.id.txt_date))
        assertEquals(storedTime("2026-12-01 08:00:00"), rowText(first, R.id.txt_time_in))
        assertEquals(storedTime("2026-12-01 17:05:30"), rowText(first, R.id.txt_time_out))
        // Duration is out minus in: 17:05:30 - 08:00:00 = 09:05:30.
        assertEquals("09:05:30", rowText(first, R.id.txt_duration))
        assertEquals("2026-11-30", rowText(row(list, 1), R.id.txt_date))

        val detail = openDetail(list, 0)
        assertEquals("-6.2, 106.8", text(detail, R.id.txt_location_in))
        // The in point is the organization point, so 0; the out point is 0.01 degree of latitude
        // further south, shown as 1106.
        assertEquals("0 meter from organization loaction", text(detail, R.id.txt_distance_in))
        assertEquals("-6.21, 106.8", text(detail, R.id.txt_location_out))
        assertEquals("1106 meter from organization loaction", text(detail, R.id.txt_distance_out))

        tapNavigation(detail, R.id.page_image_out)
        val image = launch<PresenceHistoryDetailImageActivity>(nextStarted(detail)!!)
        assertNotNull(image.findViewById<ImageView>(R.id.img_presence)!!.drawable)
        assertEquals(View.GONE, image.findViewById<View>(R.id.ll_errorinfo)!!.visibility)
    }

    @Test
    fun aDayWithOnlyInHasNoOutNorDuration() {
        val second = row(historyList(), 1)
        assertEquals(storedTime("2026-11-30 08:10:00"), rowText(second, R.id.txt_time_in))
        // A day with only an in shows a dash for both out and duration.
        assertEquals("-", rowText(second, R.id.txt_time_out))
        assertEquals("-", rowText(second, R.id.txt_duration))
        // Row 2, 2026-11-29, has no capture at all, so even the in time is a dash.
        assertEquals("-", rowText(row(historyList(), 2), R.id.txt_time_in))
    }

    @Test
    fun noOutTimeGivesTheImageAlert() {
        // Row 1 has no out time, so the out-image tab alerts instead of opening the image screen.
        val detail = openDetail(historyList(), 1)
        tapNavigation(detail, R.id.page_image_out)
        assertEquals(app.getString(R.string.val_alert_image_not_availble), dialogMessage())
        assertNull(nextStarted(detail))
    }

    @Test
    fun aMissingPhotoShowsTheErrorPanel() {
        // Opened directly for a date with no photo, the image screen hides its progress panel and
        // shows its error panel.
        val image = launch<PresenceHistoryDetailImageActivity>(Intent(app, PresenceHistoryDetailImageActivity::class.java)
            .putExtra(app.getString(R.string.val_PRESENCE_HISTORY_IN_OUT), "in")
            .putExtra(app.getString(R.string.val_PRESENCE_HISTORY_DATE), "2026-11-29")
            .putExtra(app.getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL_HEX), me)
            .putExtra(app.getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL_HEX), me))
        assertEquals(View.VISIBLE, image.findViewById<View>(R.id.ll_errorinfo)!!.visibility)
        assertEquals(View.GONE, image.findViewById<View>(R.id.ll_progressbar)!!.visibility)
    }

    @Test
    fun noSelectedOrganizationGivesTheAlert() {
        // The val_please_select text as organization means none is selected, so the show tab
        // alerts and starts nothing.
        val history = launch<PresenceHistoryActivity>(Intent(app, PresenceHistoryActivity::class.java)
            .putExtra(app.getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL), app.getString(R.string.val_please_select))
            .putExtra(app.getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL), email))
        tapNavigation(history, R.id.page_show)
        assertEquals(app.getString(R.string.val_alert_select_organization_first_message), dialogMessage())
        assertNull(nextStarted(history))
    }
}
