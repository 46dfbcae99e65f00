package com.syrino.android.features.onboarding.external.screens.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The frame of an onboarding screen: an optional [header] at the top, [content] centred in the
 * space between, and an optional [footer] at the bottom.
 */
@Composable
fun OnboardingLayout(
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 16.dp)) {
        header?.let { Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { it() } }
        Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) { content() }
        footer?.let { Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { it() } }
    }
}
