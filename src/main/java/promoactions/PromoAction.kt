package promoactions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.content.shared.PromoCardModel

/** A tap on one of a promo card's buttons: its [link] opens in the web UI. */
class PromoAction(val promo: PromoCardModel, val link: String) : MNAction {
    override fun runThrows() = promo.navigateToExternalLink(link)
}
