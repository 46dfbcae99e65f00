package com.syrino.android.features.onboarding.external.screens.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The content that [OnboardingLayout]'s preview shows, in the form that the preview's compiled
 * callers name it.
 */
@Suppress("ClassName", "ObjectPropertyName")
object `ComposableSingletons$OnboardingLayoutKt` {
    @get:JvmName("getLambda_1\$app_liveFreeRelease")
    val lambda_1: @Composable () -> Unit = { Text("Onboarding content") }
}
