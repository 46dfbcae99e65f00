package com.syrino.android.features.profile.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.syrino.android.app.theme.MNTheme

/**
 * The profile editor's title bar slots, in the form that its compiled callers name them: nothing
 * at either end (the bar's ends take no clicks).
 */
@Suppress("ClassName", "ObjectPropertyName")
object `ComposableSingletons$ProfileEditFragmentKt` {
    @get:JvmName("getLambda_1\$app_liveFreeRelease")
    val lambda_1: @Composable () -> Unit = {}

    @get:JvmName("getLambda_2\$app_liveFreeRelease")
    val lambda_2: @Composable () -> Unit = {}
}

/** The middle of the profile editor's title bar: the screen's title. */
class ProfileEditTitleContent(private val fragment: ProfileEditFragment) : (RowScope, Composer, Int) -> Unit {
    private val content: @Composable RowScope.() -> Unit = {
        Text(fragment.resolveString(fragment.screenTitle), style = MNTheme.typography.heading4.textStyle)
    }

    // A composable lambda is a ComposableLambda (a function of every arity), called here in its compiled form.
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}
