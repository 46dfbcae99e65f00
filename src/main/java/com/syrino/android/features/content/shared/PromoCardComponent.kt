/*
 * Renders a promotional card from a PromoCardModel: a header row with an optional small avatar
 * beside optional title and subtitle text, above a row of one or two action buttons. The model's
 * hasAvatar, hasTitle, hasSubTitle and isSingleButton checks decide which pieces appear, while the
 * text, avatar URL and button data are read from model.flexSpace. Each button click sets a
 * remembered loading flag, which disables the button and passes isLoading to its label, then hands
 * the matching buttonOptions link to model.navigateToExternalLink.
 */
package com.syrino.android.features.content.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.FontWeights
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarModel
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.single.SingleAvatarIndicator
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.text.TextComponent
import com.syrino.android.ui.compose.components.text.TextModel

@Composable
fun PromoCardComponent(
    model: PromoCardModel
) {
    // Each flag survives recomposition through remember, so a clicked button stays disabled and
    // shows its loading label for as long as the card stays in composition; nothing in this
    // function sets a flag back to false.
    val isLoadingButton1 = remember { mutableStateOf(false) }
    val isLoadingButton2 = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .background(MNTheme.colors.fill)
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The header row puts the avatar at the start with the text column beside it, both
        // centered vertically and spaced 8dp apart.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (model.hasAvatar()) {
                // The avatar is built from a one-item list holding flexSpace.lightAvatarUrl, with
                // no indicator and at the small size.
                AvatarComponent(
                    AvatarModel(
                        avatars = listOf(ImageModel.simpleAvatarImageModel(model.flexSpace.lightAvatarUrl)),
                        singleAvatarIndicator = SingleAvatarIndicator.None
                    ),
                    size = AvatarSize.SMALL
                )
            }

            // fillMaxWidth here takes the width left over in the row after the avatar, when one is
            // shown.
            Column(
                modifier = Modifier
                    .background(MNTheme.colors.fill)
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The title and subtitle are each drawn only when their own check passes, so
                // either, both or neither may appear; both use the same regular-weight heading3
                // style.
                if (model.hasTitle()) {
                    TextComponent(
                        TextModel(
                            text = MNString.fromString(model.flexSpace.name),
                            color = MNTheme.colors.getTextPrimaryColor(),
                        ),
                        textStyle = MNTheme.typography.heading3.copyWithWeight(FontWeights.Regular)
                    )
                }

                if (model.hasSubTitle()) {
                    TextComponent(
                        TextModel(
                            text = MNString.fromString(model.flexSpace.subtitle),
                            color = MNTheme.colors.getTextPrimaryColor(),
                        ),
                        textStyle = MNTheme.typography.heading3.copyWithWeight(FontWeights.Regular)
                    )
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The two-button branch reads buttonOptions[0] and buttonOptions[1], so it expects at
            // least two entries; the single-button branch reads only buttonOptions[0].
            if (!model.isSingleButton()) {
                // weight(1f) on both buttons splits the row evenly: for example, a 328dp-wide row
                // minus the 8dp spacing gives each button 160dp.
                Button(
                    onClick = {
                        isLoadingButton1.value = true

                        model.flexSpace?.let { flexSpace ->
                            model.navigateToExternalLink(flexSpace.buttonOptions[0].link)
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    enabled = !isLoadingButton1.value
                ) {
                    // The label is drawn inside flexSpace?.let, so a null flexSpace leaves the
                    // button without text, and a click then sets the loading flag without
                    // navigating; the label is limited to one line.
                    model.flexSpace?.let { flexSpace ->
                        TextComponent(
                            TextModel(
                                text = MNString.fromString(flexSpace.buttonOptions[0].buttonLabel),
                                color = MNTheme.colors.getTextTertiaryColor(),
                                isLoading = isLoadingButton1.value
                            ),
                            textStyle = MNTheme.typography.body,
                            maxLines = 1
                        )
                    }
                }

                Button(
                    onClick = {
                        isLoadingButton2.value = true

                        model.flexSpace?.let { flexSpace ->
                            model.navigateToExternalLink(flexSpace.buttonOptions[1].link)
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    enabled = !isLoadingButton2.value
                ) {
                    model.flexSpace?.let { flexSpace ->
                        TextComponent(
                            model = TextModel(
                                text = MNString.fromString(flexSpace.buttonOptions[1].buttonLabel),
                                color = MNTheme.colors.getTextTertiaryColor(),
                                isLoading = isLoadingButton2.value
                            ),
                            textStyle = MNTheme.typography.body,
                            maxLines = 1
                        )
                    }
                }
            } else  {
                // The lone button spans the full row width, opens the first option's link and
                // tracks its loading state with isLoadingButton2.
                Button(
                    onClick = {
                        isLoadingButton2.value = true
                        model.flexSpace?.let { flexSpace ->
                            model.navigateToExternalLink(flexSpace.buttonOptions[0].link)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoadingButton2.value
                ) {
                    model.flexSpace?.let { flexSpace ->
                        TextComponent(
                            model = TextModel(
                                text = MNString.fromString(flexSpace.buttonOptions[0].buttonLabel),
                                color = MNTheme.colors.getTextTertiaryColor(),
                                isLoading = isLoadingButton2.value
                            ),
                            textStyle = MNTheme.typography.body,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
