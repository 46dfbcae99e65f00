package com.syrino.android.features.profile.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.ScrollTargetState
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.data.json.UserData
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.profile.models.GeneratedAboutMeState
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The profile editor's screen parts. An object under the file-class name that its compiled Java
 * callers use, because the profile screen's own file in this package names its avatar size alike.
 */
@Suppress("ClassName")
object ProfileEditScreenKt {
    /** The size of the member's avatar at the top of the profile editor. */
    @JvmField
    val avatarSize: SingleAvatarSize = SingleAvatarSize.LARGE

    /** The editor: the member's avatar and name at the top (a tap on it changes the photo), in a scrolling column. */
    @JvmStatic
    @Composable
    fun ProfileEditScreen(userState: UserState, scrollState: ScrollState, modifier: Modifier = Modifier) {
        Column(modifier.fillMaxSize().verticalScroll(scrollState)) {
            if (userState is UserState.Success) {
                Box(Modifier.clickable(onClick = userState.onPhotoClick)) { PersonHeaderSection(Person.create(userState.user)) }
                // The network's custom field with the member's answer: a tap edits it, the cross clears it.
                Network.current().primaryCustomField.takeIf { it.id > 0 }?.let { field ->
                    ScrollToTarget(scrollState, ProfileEditScrollTarget.CustomField(field.id), userState.scrollTargetState, rememberCoroutineScope())
                    val answer = userState.user.userData.textCustomFields[field.id.toString()].orEmpty()
                    val editing = remember { mutableStateOf(false, neverEqualPolicy()) }
                    Row {
                        if (editing.value) Box(Modifier.weight(1f)) { ShortTextCustomFieldContent(field.copy(textAnswer = answer))() }
                        else Text("${field.title}: $answer", Modifier.weight(1f).clickable { editing.value = true; CustomFieldAction(userState, field, 0)() })
                        Text("✕", Modifier.clickable { editing.value = false; CustomFieldAction(userState, field, 2)() })
                    }
                }
            }
        }
    }

    /**
     * Marks where [target] sits in the editor's scrolling column: once it is placed while the
     * editor still has to reach it, the column scrolls to bring it to the middle.
     */
    @JvmStatic
    @Composable
    fun ScrollToTarget(
        scrollState: ScrollState,
        target: ProfileEditScrollTarget,
        scrollTargetState: ScrollTargetState,
        coroutineScope: CoroutineScope,
    ) {
        Box(Modifier.onGloballyPositioned { coordinates ->
            if (scrollTargetState.target == target) {
                coroutineScope.launch { ScrollToTargetAction(coordinates, scrollState, scrollTargetState)() }
            }
        })
    }

    private fun sampleState(firstName: String, lastName: String) = UserState.Success(
        User(UserData(id = 1, firstName = firstName, lastName = lastName)), {}, {}, {}, ScrollTargetState(), GeneratedAboutMeState.Default {},
    )

    /** The editor of a sample member, light. */
    @JvmStatic
    @Composable
    fun ProfileEditScreenPreview() {
        MNTheme(isDarkMode = false) { ProfileEditScreen(sampleState("Ada", "Lovelace"), rememberScrollState()) }
    }

    /** The editor of a sample member with a first name only, dark. */
    @JvmStatic
    @Composable
    fun ProfileEditScreenAlternatePreview() {
        MNTheme(isDarkMode = true) { ProfileEditScreen(sampleState("Grace", ""), rememberScrollState()) }
    }
}
