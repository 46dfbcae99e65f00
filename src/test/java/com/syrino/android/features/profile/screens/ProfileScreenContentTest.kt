/*
 * Opens a ProfileFragment whose user_id argument is 55 and idles until its ComposeView shows the
 * name of member 55, stored on the test server beforehand, so the fetch is driven by the argument
 * alone.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.contexts.OnMainActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileScreenContentTest : OnMainActivity(serving = true) {
    @Test
    fun theMemberOfTheArgumentIsFetchedThenShown() {
        server.put("members/55", """{"id": 55, "first_name": "Grace", "last_name": "Hopper"}""")
        val view = shown(ProfileFragment().apply { arguments = Bundle().apply { putLong("user_id", 55L) } }).view as ComposeView
        assertTrue(idleUntil { "Grace Hopper" in view.texts })
    }
}
