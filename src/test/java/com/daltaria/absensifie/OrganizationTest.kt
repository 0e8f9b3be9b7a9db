/*
 * Robolectric tests of joining an organization. Each test starts from a database holding one
 * invitation from another organization to the signed-in user, then drives the selection, user
 * menu, invitation list and approval screens. Screens are followed by taking each recorded start
 * from nextStarted and, where the next screen matters, launching it with that intent. Results are
 * checked in the database through value, in the SETTINGS preferences and in the started intents.
 */
package com.daltaria.absensifie

import android.content.Intent
import android.widget.ImageView
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrganizationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val me = hex("fay@example.com")
    private val owner = hex("owner@example.com")

    /** The owner's organization invited fay, as its addMember writes it. */
    @Before
    fun invited() {
        // Clearing the whole database first means each test sees only what this method writes and
        // what signing in adds.
        db("").removeValue()
        signIn("fay@example.com")
        // The invitation is stored twice, under the organization's members and under the user's
        // memberOf, and the tests check that both sides change together.
        db(owner).setValue(mapOf("organizationName" to "Owner Co", "latitude" to 0, "longitude" to 0,
            "members" to mapOf(me to mapOf("invitationStatus" to "Waiting Confirmation"))))
        db("$me/memberOf/$owner").setValue("Waiting Confirmation")
        idle()
    }

    private fun list(activity: android.app.Activity, id: Int) = activity.findViewById<ListView>(id)!!

    private fun tapRow(list: ListView, position: Int) {
        // A fresh row view from getView serves as the clicked view, and the position doubles as
        // the item id; the idle lets dialogs and database work posted by the click finish.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    /**
     * Reads the key the app keeps the chosen organization under, giving null until one is chosen;
     * mode 0 is MODE_PRIVATE.
     */
    private fun selected() = app.getSharedPreferences("SETTINGS", 0).getString(app.getString(R.string.val_SELECTED_ORGANIZATION_EMAIL), null)

    @Test
    fun selectingAWaitingOrganizationJoinsIt() {
        val screen = launch<SelectOrganizationActivity>()
        val rows = list(screen, R.id.lv_select_organization)
        // The test expects two rows: at 0 the user's own organization, whose email is the user's,
        // and at 1 the invitation.
        assertEquals(2, rows.adapter.count)
        val row = rows.adapter.getView(1, null, rows)
        idle()
        assertEquals("owner@example.com", row.findViewById<android.widget.TextView>(R.id.txt_organization_email)!!.text.toString())
        assertEquals("Owner Co", row.findViewById<android.widget.TextView>(R.id.txt_organization_name)!!.text.toString())

        tapRow(rows, 1)
        // A waiting invitation asks first: nothing starts until the dialog's positive button
        // accepts.
        assertNull(nextStarted(screen))
        clickDialog(POSITIVE)
        assertEquals("Confirmed", value("$me/memberOf/$owner"))
        assertEquals("Confirmed", value("$owner/members/$me/invitationStatus"))
        assertEquals("owner@example.com", selected())
        val camera = nextStarted(screen)!!
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        // The test requires FLAG_ACTIVITY_CLEAR_TASK, which clears the task's earlier screens when
        // paired with FLAG_ACTIVITY_NEW_TASK.
        assertTrue(camera.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aConfirmedOrganizationIsSelectedWithoutPrompt() {
        val screen = launch<SelectOrganizationActivity>()
        tapRow(list(screen, R.id.lv_select_organization), 0)
        assertNull(latestDialog())
        assertEquals("fay@example.com", selected())
        assertEquals(CameraActivity::class.java.name, nextStarted(screen)!!.component!!.className)
    }

    @Test
    fun userMenuOpensItsScreens() {
        // The menu's history row passes the selected organization on, so the preference must be
        // written before the screen launches.
        selectOrganization("owner@example.com")
        val user = launch<UserActivity>()
        val rows = list(user, R.id.activity_user_lv_menu)
        assertEquals(3, rows.adapter.count)
        for (i in 0 until 3) {
            assertNotNull(rows.adapter.getView(i, null, rows).findViewById<ImageView>(R.id.icon)!!.drawable)
        }
        tapRow(rows, 0)
        assertEquals(InvitationActivity::class.java.name, nextStarted(user)!!.component!!.className)
        tapRow(rows, 1)
        val history = nextStarted(user)!!
        assertEquals(PresenceHistoryActivity::class.java.name, history.component!!.className)
        assertEquals("owner@example.com", history.getStringExtra(app.getString(R.string.val_PRESENCE_HISTORY_ORGANIZATION_EMAIL)))
        assertEquals("fay@example.com", history.getStringExtra(app.getString(R.string.val_PRESENCE_HISTORY_USER_EMAIL)))
        tapRow(rows, 2)
        assertEquals("fay@example.com", nextStarted(user)!!.getStringExtra(app.getString(R.string.val_LOGIN_EMAIL)))
    }

    /** Opens the only listed invitation; returns the invitation list and the approval screen. */
    private fun openInvitation(): Pair<InvitationActivity, InvitationApprovalActivity> {
        // The @Before invitation is the only one, so the list holds exactly one row.
        val invitations = launch<InvitationActivity>()
        val rows = list(invitations, R.id.lv_invitation)
        assertEquals(1, rows.adapter.count)
        tapRow(rows, 0)
        val approval = nextStarted(invitations)!!
        assertEquals("owner@example.com", approval.getStringExtra(app.getString(R.string.val_SELECTED_EMAIL_FOR_APPROVAL)))
        // Robolectric records the approval intent without running it, so the screen is built from
        // that intent here.
        return Pair(invitations, launch<InvitationApprovalActivity>(approval))
    }

    @Test
    fun joiningAnInvitation() {
        val (invitations, approval) = openInvitation()
        assertEquals("Owner Co", text(approval, R.id.txt_organization_name))
        tapNavigation(approval, R.id.btn_join)
        assertTrue(approval.isFinishing)
        assertEquals("Confirmed", value("$me/memberOf/$owner"))
        assertEquals("Confirmed", value("$owner/members/$me/invitationStatus"))
        assertEquals(0, list(invitations, R.id.lv_invitation).adapter.count)
    }

    @Test
    fun rejectingAnInvitationRemovesBothSides() {
        val (invitations, approval) = openInvitation()
        tapNavigation(approval, R.id.btn_reject)
        assertTrue(approval.isFinishing)
        assertNull(value("$me/memberOf/$owner"))
        assertNull(value("$owner/members/$me"))
        // Rejecting deletes both entries instead of marking them, yet leaves the user's own
        // membership in place.
        assertEquals("Confirmed", value("$me/memberOf/$me"))
        assertEquals(0, list(invitations, R.id.lv_invitation).adapter.count)
    }
}
