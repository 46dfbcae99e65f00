/*
 * Compose functions that draw a member's profile from states and click handlers passed in by the
 * caller. PersonScreen puts a collapsing toolbar, holding the drawer icon, streak milestones and
 * calendar, over a body that PersonScreenContent draws. Person lays out a loaded profile in one
 * scrolling column: header, similarity line, follow button, details and a retry button. The
 * section functions take PersonState.Success, so they can only be called with a member that has
 * already loaded.
 */
package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import app.compose.lambda.PersonComposeLambda
import androidx.compose.runtime.rememberCoroutineScope
import com.syrino.android.app.time.TimeWizard
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.models.User
import com.syrino.android.features.profile.components.StreakCalendarComponent
import com.syrino.android.features.profile.components.StreakCalendarModel
import com.syrino.android.features.gamification.data.GamificationMilestoneData
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayout
import com.syrino.android.ui.compose.components.collapsingtoolbar.CollapsingToolbarLayoutState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.res.stringResource
import com.syrino.android.features.profile.models.FollowButtonState
import com.syrino.android.features.profile.models.SimilaritiesState
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.component.image.LegacyAvatarComponent
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.models.Person
import com.syrino.android.features.profile.models.PersonState
import com.syrino.android.ui.compose.components.avatar.single.BasicSingleAvatarStyle
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize

/** The size of the member's avatar at the top of their profile. */
@JvmField
val avatarSize: SingleAvatarSize = SingleAvatarSize.LARGE

/** The member's avatar, in the profile's size. */
@Composable
fun PersonAvatarSection(person: Person) {
    // Every profile avatar takes its size from the top-level avatarSize, so changing that value
    // resizes all of them.
    LegacyAvatarComponent(person.avatarUrl, BasicSingleAvatarStyle(avatarSize))
}

/** The top of a profile: the avatar over the member's name. */
@Composable
fun PersonHeaderSection(person: Person) {
    // The header content comes from PersonComposeLambda, which is cast to a composable function
    // and called here; the name under it is centered, with an 8dp gap between the two.
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        (PersonComposeLambda(person, 0, 3) as @Composable () -> Unit)()
        Text(person.fullName, style = MNTheme.typography.heading2.textStyle, color = MNTheme.colors.textPrimary, textAlign = TextAlign.Center)
    }
}

/** The member's details, a labelled line each. */
@Composable
fun PersonDetailsSection(person: Person) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Each name goes through DetailLine, which hides its row when the value is blank.
        DetailLine(MNString.fromStringRes(R.string.profile_first_name), person.firstName)
        DetailLine(MNString.fromStringRes(R.string.profile_last_name), person.lastName)
    }
}

@Composable
private fun DetailLine(label: MNString, value: String) {
    // A blank value draws nothing, not even the label: a member with first name "Ana" and last
    // name " " gets only the first-name row.
    if (value.isBlank()) return
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label.get(), style = MNTheme.typography.label.textStyle, color = MNTheme.colors.textSecondary)
        Text(value, style = MNTheme.typography.body.textStyle, color = MNTheme.colors.textPrimary)
    }
}

/**
 * A member's profile: the header, what the viewer has in common with them, the follow button
 * (with [showActions]) and the details, in a scrolling column.
 */
@Composable
fun Person(
    scrollState: ScrollState,
    state: PersonState.Success,
    supplementalDataState: SupplementalDataState,
    similarities: SimilaritiesState,
    followButtonState: FollowButtonState,
    showActions: Boolean,
) {
    // The caller owns scrollState, so it keeps the scroll position and can read it.
    Column(Modifier.fillMaxSize().verticalScroll(scrollState)) {
        PersonHeader(state)
        // The similarity line shows only once it has loaded and is not blank; Loading and
        // Success("") both draw nothing.
        if (similarities is SimilaritiesState.Success && similarities.description.isNotBlank()) {
            Text(similarities.description, Modifier.fillMaxWidth().padding(horizontal = 16.dp), style = MNTheme.typography.bodySmall.textStyle,
                color = MNTheme.colors.textSecondary, textAlign = TextAlign.Center)
        }
        // The label follows isFollowing, and a tap only runs onClick, so the label changes only
        // when the caller passes a new FollowButtonState.
        if (showActions) {
            SimpleButtonComponent(
                SimpleButtonModel(stringResource(if (followButtonState.isFollowing) R.string.profile_following else R.string.profile_follow),
                    onClick = followButtonState.onClick),
                SimplePrimaryButtonStyle(SimpleButtonSize.Medium),
                Modifier.align(Alignment.CenterHorizontally).padding(8.dp),
            )
        }
        PersonDetails(state)
        // The retry button appears only in the Error state; with the models here, its retry sets
        // Loading and asks for the member again.
        if (supplementalDataState is SupplementalDataState.Error) {
            SimpleButtonComponent(SimpleButtonModel(stringResource(R.string.ui_try_again), onClick = { supplementalDataState.retry() }),
                SimpleSecondaryButtonStyle(SimpleButtonSize.Small), Modifier.align(Alignment.CenterHorizontally))
        }
    }
}

/**
 * A member's profile screen: the drawer icon on the member's own and the network's streak milestones over the streak
 * calendar, in the collapsing toolbar over the profile, whose body PersonScreenContent draws (starting [retry] once
 * per member while nothing is loaded).
 */
@Composable
fun PersonScreen(
    userId: Long,
    collapsingToolbarState: CollapsingToolbarLayoutState,
    personState: PersonState,
    supplementalDataState: SupplementalDataState,
    similarities: SimilaritiesState,
    followButtonState: FollowButtonState,
    isPrivateChatEnabled: Boolean,
    scrollState: ScrollState,
    milestones: List<GamificationMilestoneData> = emptyList(),
    retry: () -> Unit,
) {
    // The toolbar slot holds the icon and milestone row, with the streak calendar below it.
    CollapsingToolbarLayout(collapsingToolbarState, toolbar = {
        Column {
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The drawer icon appears only when the profile is the signed-in user's own,
                // compared by id.
                if (userId == User.current().id) YourProfileDrawerIconSlot(this)
                // Each milestone reads as its emoji and day number, for example an emoji followed
                // by "30" for day 30.
                milestones.forEach { Text("${it.emoji} ${it.day}", style = MNTheme.typography.label.textStyle) }
            }
            // The calendar shows only when there is at least one milestone; it ends at the current
            // local time and spans 12 weeks by default.
            if (milestones.isNotEmpty()) StreakCalendarComponent(StreakCalendarModel(TimeWizard.localDateTime))
        }
    }) {
        // PersonScreenContent returns a function, which is called here with the layout's content
        // scope.
        PersonScreenContent(personState, userId, rememberCoroutineScope(), retry, scrollState, supplementalDataState, similarities,
            followButtonState, isPrivateChatEnabled)(this)
    }
}

/**
 * This function draws the header from the loaded person alone, through PersonComposeLambda.
 */
@Composable
fun PersonHeader(state: PersonState.Success) {
    (PersonComposeLambda(state.person, 0, 1) as @Composable () -> Unit)()
}

/** The member's details, then the network's custom field with their answer. */
@Composable
fun PersonDetails(state: PersonState.Success) {
    (PersonComposeLambda(state.person, 0, 2) as @Composable () -> Unit)()
    // The network's field appears only if its id is above 0; a field with id 0 draws nothing after
    // the details.
    Network.current().primaryCustomField.takeIf { it.id > 0 }?.let {
        Row(Modifier.padding(horizontal = 16.dp), Arrangement.spacedBy(8.dp)) {
            Text(it.title.orEmpty(), style = MNTheme.typography.label.textStyle, color = MNTheme.colors.textSecondary)
            // The answer is looked up by the field id as a string, so id 42 reads key "42", and a
            // missing key gives "". The resulting content function is then called.
            CustomFieldTextAnswerContent(it.copy(textAnswer = state.person.textCustomFields[it.id.toString()].orEmpty()), state.person, state)()
        }
    }
}
