package com.syrino.android.app.navigation.builders

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpaceAboutNavigationBuilderTest {
    @Test
    fun aFlexSpaceOpensItsAboutScreenThenTheSuccessHandlerRuns() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var shownWhenDone: Long? = null
        SpaceAboutNavigationBuilder(FlexSpaceImpl(SpaceData(id = 44, name = "Book club")))
            .withForceSkipPlanAboutPage(true)
            .withSuccessHandler(MNAction { shownWhenDone = (FragmentNavigator.currentFragment as AboutFlexSpaceFragment).space.id })
            .go()
        assertEquals(44L, shownWhenDone)
        controller.destroy()
    }
}
