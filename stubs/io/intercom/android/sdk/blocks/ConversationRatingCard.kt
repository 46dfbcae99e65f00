// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): the card that asks
// to rate a conversation from 1 to 5 and keeps the rating chosen.
package io.intercom.android.sdk.blocks

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class ConversationRatingCard {
    /** The rating chosen (1 to 5), or 0 while none is. */
    var rating = 0
        private set

    companion object {
        /** Builds the card's row of five choices; a click keeps that rating. */
        @JvmStatic
        fun a(card: ConversationRatingCard, context: Context): View {
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            for (value in 1..5) {
                row.addView(TextView(context).apply {
                    text = value.toString()
                    setOnClickListener { card.rating = value }
                })
            }
            return row
        }
    }
}
