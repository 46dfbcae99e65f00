/*
 * Drives AddMiniBioConsumer in its two modes. In mode 0, a gutter click saves the signed-in user's
 * introduction text to the test server. In mode 1, a CommandError clears the fragment's saving
 * flag and shows a SmallDialog.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.models.User
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.dialogs.SmallDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class AddMiniBioConsumerTest : OnMainActivity() {
    @Test
    fun theGutterClickSavesTheBioOnTheServer() {
        val backend = ProfileBackend.signedIn()
        try {
            User.current().introductionText = "I build bridges"
            val fragment = AddMiniBioFragment().apply { saveOnServer = true }
            AddMiniBioConsumer(fragment, 0).acceptThrows(TextGutterModel("save", MNString.fromString("Save")))
            // The save finishes asynchronously, so the test lets the main looper deliver the
            // server's reply until isSaving drops back to false.
            ProfileBackend.await { !fragment.isSaving }
            assertEquals("I build bridges", backend.get("users/${User.current().id}")!!.get("introduction_text").asString)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aFailedSaveAllowsAnotherAndShowsTheError() {
        // isSaving starts true so the assertion can show that the error path resets it; idling the
        // main looper lets the dialog commit before it is looked up by tag.
        val fragment = AddMiniBioFragment().apply { isSaving = true }
        AddMiniBioConsumer(fragment, 1).acceptThrows(CommandError("Too long"))
        ShadowLooper.idleMainLooper()
        assertFalse(fragment.isSaving)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("SmallDialog") as SmallDialog?)
    }
}
