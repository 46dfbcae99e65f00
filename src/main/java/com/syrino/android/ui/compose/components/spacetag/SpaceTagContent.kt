/*
 * Supplies the start, middle and end contents of a space tag, each built from one SpaceTag: the
 * space's avatar, its name, and a join note for spaces the user is not a member of.
 */
package com.syrino.android.ui.compose.components.spacetag

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatar
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarModel
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarSize
import com.syrino.android.ui.compose.components.image.ImageModel
import androidx.compose.ui.res.stringResource
import models.SpaceTag

/** The space's avatar at the tag's start. */
@Composable
fun SpaceTagLeadingContent(spaceTag: SpaceTag) {
    // Uses the 24dp NANO avatar with no indicator; a null or blank avatar url leaves only the
    // placeholder color.
    SingleAvatar(SingleAvatarModel(ImageModel.simpleAvatarImageModel(spaceTag.avatarUrl)), SingleAvatarSize.NANO.size)
}

/** The space's name, on one line. */
@Composable
fun SpaceTagMainContent(spaceTag: SpaceTag) {
    // The 6dp horizontal padding sets the name apart from the avatar and the join note. A name
    // longer than the room it has ends in an ellipsis.
    Text(
        text = spaceTag.name,
        modifier = Modifier.padding(horizontal = 6.dp),
        color = MNTheme.colors.textPrimary,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** For a space the user is not a member of, a note that it can be joined. */
@Composable
fun SpaceTagTrailingContent(spaceTag: SpaceTag) {
    // Members get nothing here, so the tag ends after the name.
    if (!spaceTag.isMember) {
        Text(text = stringResource(R.string.space_tag_join), color = MNTheme.colors.textSecondary, fontSize = 13.sp)
    }
}
