package com.syrino.android.features.gamification.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.component.image.LegacyAvatarComponent
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.Person
import com.syrino.android.ui.compose.components.avatar.single.BasicSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize

/** The title of a game center by whose it is: the viewer's own (true) or another member's. */
@JvmField
val lookupMap: Map<Boolean, Int> = mapOf(true to R.string.game_center_yours, false to R.string.game_center_theirs)

/** A member's game center: who it is of, and what it holds (their streaks and gifts). */
@Composable
fun GameCenterScreen(person: Person, isCurrentUser: Boolean) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        GameCenterPersonSection(person)
        Text(
            MNString.fromStringRes(lookupMap.getValue(isCurrentUser), person.firstName).get(),
            style = MNTheme.typography.heading3.textStyle,
            color = MNTheme.colors.textPrimary,
        )
    }
}

/** Whose game center it is: their avatar beside their name. */
@Composable
fun GameCenterPersonSection(person: Person) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        LegacyAvatarComponent(person.avatarUrl, BasicSingleAvatarStyle(SingleAvatarSize.SMALL))
        Text(person.fullName, style = MNTheme.typography.titleMedium.textStyle, color = MNTheme.colors.textPrimary)
    }
}

private val previewPerson = Person(1L, "Ada", "Lovelace", "")

@Composable
fun GameCenterScreenPreview() {
    GameCenterScreen(previewPerson, isCurrentUser = false)
}

/** The game center as the member (true) or someone else (false) sees it. */
@Composable
fun GameCenterScreenFlagPreview(flag: Boolean) {
    GameCenterScreen(previewPerson, isCurrentUser = flag)
}
