package com.syrino.android.features.content.shared

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.webui.WebUiNavigator

/**
 * A card promoting [flexSpace]: its avatar, name and subtitle (each shown when it has one) and the
 * space's buttons, each opening its link in the web UI.
 */
class PromoCardModel(val flexSpace: FlexSpace) {

    fun hasAvatar(): Boolean = flexSpace.lightAvatarUrl.isNotBlank()

    fun hasTitle(): Boolean = flexSpace.name.isNotBlank()

    fun hasSubTitle(): Boolean = flexSpace.subtitle.isNotBlank()

    /** One button across the card, rather than two side by side. */
    fun isSingleButton(): Boolean = flexSpace.buttonOptions.size < 2

    fun navigateToExternalLink(link: String) {
        WebUiNavigator.externalWithNetworkTheme(MNString.fromString(flexSpace.name), link).show()
    }
}
