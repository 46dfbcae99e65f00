/*
 * Draws the startup screen inside OnboardingLayout. The header and footer are passed only when
 * their flags are set. The content depends on onRetry alone: null shows the progress composable,
 * and a callback shows an error message with a retry button that runs it.
 */
package com.syrino.android.features.onboarding.external.screens.compose

import app.ui.onboarding.SplashProgressLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel

/**
 * What shows while the app starts: its name ([showHeader]) and tagline ([showFooter]) around a
 * spinner, or, when starting failed, an error with a retry button that runs [onRetry].
 */
@Composable
fun SplashScreen(showHeader: Boolean = false, showFooter: Boolean = false, onRetry: (() -> Unit)? = null) {
    // Passing null instead of an empty lambda lets OnboardingLayout leave that box out, so the
    // centred content gets the space.
    OnboardingLayout(
        header = if (showHeader) {
            { SplashText(MNString.fromStringRes(R.string.app_name), header = true) }
        } else null,
        footer = if (showFooter) {
            { SplashText(MNString.fromStringRes(R.string.splash_tagline), header = false) }
        } else null,
    ) {
        // onRetry also acts as the error flag; there is no separate state.
        if (onRetry == null) {
            // SplashProgressLambda.INSTANCE is cast to a composable function and invoked here to
            // draw the progress content.
            @Suppress("UNCHECKED_CAST")
            (SplashProgressLambda.INSTANCE as @Composable () -> Unit)()
        } else {
            // Error text above the button, centred, 16dp apart.
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                SplashText(MNString.fromStringRes(R.string.splash_error), header = false)
                // The retry label is resolved to a plain string at this point, because the button
                // model takes text.
                SimpleButtonComponent(SimpleButtonModel(text = MNString.fromStringRes(R.string.retry).get(), onClick = onRetry))
            }
        }
    }
}

/**
 * header switches style and colour together: heading1 with the primary colour, or body with the
 * secondary colour. Every line is centred.
 */
@Composable
private fun SplashText(text: MNString, header: Boolean) {
    val typography = MNTheme.typography
    Text(
        text = text.get(),
        style = (if (header) typography.heading1 else typography.body).textStyle,
        color = if (header) MNTheme.colors.textPrimary else MNTheme.colors.textSecondary,
        textAlign = TextAlign.Center,
    )
}
