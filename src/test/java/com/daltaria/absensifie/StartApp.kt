/*
 * Launches the app's launcher screen under Robolectric with a MemberCheckServer running, prints
 * every visible text and renders the screen to a PNG file.
 */
package com.daltaria.absensifie

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import membercheck.MemberCheckServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as its launcher does, under Robolectric (the app's host here) with the stand-ins
 * of stubs/: prints the texts on the first screen and saves it as target/screenshot.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = MemberCheckServer.start(0)
        // Set before the activity is built, so code that reads this property during start-up sees
        // the server's address.
        System.setProperty("absensifie.memberCheckUrl", MemberCheckServer.url(server))
        val app = RuntimeEnvironment.getApplication()
        // The same intent a launcher sends; it fails with a null error if the package has no
        // launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("Screen: " + activity.javaClass.simpleName)
        printTexts(root)
        // The decor view has been laid out by setup, so its size is known; NATIVE graphics mode
        // makes drawing produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File("target/screenshot.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
        server.stop(0)
    }

    private fun printTexts(view: View) {
        // An invisible view ends the walk for its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
