/*
 * Draws a web page's navigation bar as a full-width row of three evenly spaced small secondary
 * buttons, each built by NavButton from a string resource, an enabled flag and a click lambda. The
 * caller owns the history state: it passes canGoBack and canGoForward in and gets taps back
 * through the lambdas. The bar keeps no state of its own, so it is redrawn whenever those flags
 * change.
 */
package com.syrino.android.features.webui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle

/** The bar under a web page: back and forward (each only while there is a page to go to) and reload. */
@Composable
fun BottomWebNavBar(canGoBack: Boolean, canGoForward: Boolean, onBack: () -> Unit, onForward: () -> Unit, onReload: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        NavButton(R.string.web_nav_back, canGoBack, onBack)
        NavButton(R.string.web_nav_forward, canGoForward, onForward)
        // Reload is always enabled, whatever the history.
        NavButton(R.string.web_nav_reload, true, onReload)
    }
}

@Composable
private fun NavButton(label: Int, enabled: Boolean, onClick: () -> Unit) {
    // label is a string resource id, resolved into text here during composition.
    SimpleButtonComponent(SimpleButtonModel(stringResource(label), isEnabled = enabled, onClick = onClick), SimpleSecondaryButtonStyle(SimpleButtonSize.Small))
}

/** A page with history behind it only. */
@Composable
fun BottomWebNavBarPreview() {
    // Wrapped in MNTheme so that the buttons get the app's theme.
    MNTheme { BottomWebNavBar(canGoBack = true, canGoForward = false, onBack = {}, onForward = {}, onReload = {}) }
}
