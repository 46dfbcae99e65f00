package com.syrino.android.features.live.views.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.graphics.Color
import com.amazonaws.ivs.player.Player
import com.google.common.util.concurrent.R0_2
import com.syrino.android.ui.views.AvatarView

/**
 * A livestream's video as an avatar (in a space's header): drawn in the stream's [aspectRatio] at
 * a fixed height, framed in [borderColor], with the host's avatar shown until the video plays.
 * Its [player] loads the stream it is given ([mediaUri]).
 */
class LiveVideoAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var aspectRatio = 1f
    var borderColor: Color = Color.Unspecified
    var mediaUri: Uri? = null
    var player: Player? = null
    var livespaceId: Long = -1
    var mute = false
    var usesLowDefinition = false
        private set

    private var fixedHeight = LayoutParams.WRAP_CONTENT
    private val fallbackAvatar = AvatarView(context).also { addView(it) }

    fun setFixedHeight(height: Int) {
        fixedHeight = height
    }

    fun setShouldUseLowDefinition(lowDefinition: Boolean) {
        usesLowDefinition = lowDefinition
    }

    fun setSurfaceBackgroundColor(color: Int) = setBackgroundColor(color)

    fun setFallbackAvatar(url: String?) = fallbackAvatar.setAvatarUrl(url)

    fun initializePlayer(uri: Uri) {
        mediaUri = uri
        player = Player()
        R0_2(this, 14).run()
    }

    /** Gives the view its fixed height. */
    fun updateLayout() {
        layoutParams = (layoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, fixedHeight)).also { it.height = fixedHeight }
    }
}

typealias LiveVideoView = LiveVideoAvatarView
