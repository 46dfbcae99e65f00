/*
 * Works as a single no-argument callback whose caseIndex picks one job to run on the target object
 * captured at construction. Most branches are one-line adapters: they bind a view binding to a
 * component's root view, read a fragment argument with a fallback value, wrap a view in a
 * progress-button populator, or run a stored action. Two branches are full Coil decoders. One
 * turns a BitmapFactoryDecoder's source into a sized, EXIF-corrected BitmapDrawable. The other
 * turns a GifDecoder's source into an animated MovieDrawable. The caller must pair each index with
 * a target of the matching type.
 */
package app.ui.dispatch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Movie
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import coil.compose.AsyncImagePainter
import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.DecodeUtils
import coil.decode.ExifUtils
import coil.decode.FrameDelayRewritingSource
import coil.decode.GifDecoder
import coil.decode.ResourceMetadata
import coil.decode.isRotated
import coil.decode.isSwapped
import coil.drawable.MovieDrawable
import coil.request.animatedTransformation
import coil.request.animationEndCallback
import coil.request.animationStartCallback
import coil.request.repeatCount
import coil.size.isOriginal
import coil.util.animatable2CompatCallbackOf
import coil.util.isHardware
import coil.util.toPx
import coil.util.toSoftware

import com.syrino.android.app.analytics.AnalyticsContext
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.contexts.BitmapOptionsHelper
import com.syrino.android.databinding.ComponentBadgeListBinding
import com.syrino.android.databinding.ComponentBadgeWithCountBinding
import com.syrino.android.databinding.ComponentBulletTextBinding
import com.syrino.android.databinding.ComponentBundleCardBinding
import com.syrino.android.databinding.ComponentChatToastBinding
import com.syrino.android.databinding.ComponentCheckboxBinding
import com.syrino.android.databinding.ComponentCollapsibleContainerBinding
import com.syrino.android.databinding.ComponentCollectionLinkAttachmentBinding
import com.syrino.android.databinding.ComponentEventLinkAttachmentBinding
import com.syrino.android.databinding.ComponentEventLinkSmallAttachmentBinding
import com.syrino.android.databinding.ComponentFileAttachmentBinding
import com.syrino.android.databinding.ComponentImageAttachmentBinding
import com.syrino.android.databinding.ComponentMembershipStatusStepBinding
import com.syrino.android.databinding.ComponentPollChoiceBinding
import com.syrino.android.databinding.ComposerComponentBinding
import com.syrino.android.databinding.FeedCardFaceExploreLayoutBinding
import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.content.gifs.screens.GifPickerPopup
import com.syrino.android.features.content.polls.components.PollChoiceComponent
import com.syrino.android.features.feed.cards.prompt.faceexplorer.FaceExplorerComponent
import com.syrino.android.features.feed.cards.prompt.profile.base.large.LargeIndividualPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.base.large.complete.LargeCompletePromptView
import com.syrino.android.features.feed.cards.prompt.profile.base.large.transition.LargeTransitionPromptView
import com.syrino.android.features.live.models.LiveBroadcast
import com.syrino.android.features.live.views.fragments.LiveBroadcastSettingsFragment
import com.syrino.android.features.live.views.fragments.LiveSpaceParticipantsFragment
import com.syrino.android.features.media.attachments.file.FileAttachmentComponent
import com.syrino.android.features.media.attachments.image.ImageAttachmentComponent
import com.syrino.android.features.media.attachments.link.collection.CollectionLinkAttachmentComponent
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.event.EventLinkAttachmentSmallComponent
import com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components.InternalMembershipStatusStepComponent
import com.syrino.android.features.payments.components.BundleCardComponent
import com.syrino.android.features.payments.screens.ExpiredSubscriptionPopup
import com.syrino.android.ui.components.BadgeListComponent
import com.syrino.android.ui.components.BadgeWithCountComponent
import com.syrino.android.ui.components.BulletTextComponent
import com.syrino.android.ui.components.ChatToastComponent
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.CollapsibleContainerComponent
import com.syrino.android.ui.overlays.tips.TipWithButton
import com.syrino.android.ui.populators.ProgressButtonViewPopulator

import callbacks.RunnableCallback
import java.io.File
import kotlin.math.roundToInt
import okio.buffer
import sources.ExceptionCatchingSource

/**
 * Return type: Any?
 */
class SwitchedFunction0(@JvmField val target: Any?, @JvmField val caseIndex: Int) : () -> Any? {
    /**
     * Each branch casts target with `as`, so an index paired with the wrong target type fails with
     * a cast exception instead of returning a value; any index other than 0 through 28 falls
     * through to the collapsible-container binding.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> (target as AsyncImagePainter).request
        1 -> FeedCardFaceExploreLayoutBinding.bind((target as FaceExplorerComponent).rootView)
        2 -> (target as LiveBroadcastSettingsFragment).getArgumentSafe<LiveBroadcast>("live_broadcast", LiveBroadcast.Companion.empty())
        3 -> (target as LiveSpaceParticipantsFragment).getArgumentSafe<LiveBroadcast>("live_broadcast", LiveBroadcast.Companion.empty())
        // One Options object is reused for the bounds pass and the pixel pass, so fields set by
        // the first pass (outMimeType, outWidth, outHeight, outConfig) drive the settings of the
        // second.
        4 -> { val options = BitmapFactory.Options()
    val decoder = target as BitmapFactoryDecoder
    val imageSource = decoder.source
    // After every read step below, the exception held by this wrapping source is rethrown, so a
    // failing source surfaces as that exception rather than as a null or partial bitmap.
    val exceptionCatchingSource = ExceptionCatchingSource(imageSource.source())
    val bufferedSource = exceptionCatchingSource.buffer()

    // Decode the image's height, width, and MIME type.
    options.inJustDecodeBounds = true
    // peek() reads ahead without consuming the buffer, so the EXIF parse and the full decode later
    // still start at the first byte.
    BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
    exceptionCatchingSource.exception?.let { throw it }
    // Turned back off before the real decode; left on, the second decodeStream would again return
    // only bounds and no pixels.
    options.inJustDecodeBounds = false

    // Parse the image's EXIF data before decoding the image stream.
    val exifData = ExifUtils.getExifData(options.outMimeType, bufferedSource, decoder.exifOrientationPolicy)
    exceptionCatchingSource.exception?.let { throw it }

    // Disable mutable bitmaps.
    options.inMutable = false

    val sdkInt = Build.VERSION.SDK_INT
    val request = decoder.options

    // Set the color space for the bitmap.
    if (sdkInt >= 26 && request.colorSpace != null) {
        BitmapOptionsHelper.setPreferredColorSpace(options, request.colorSpace)
    }
    options.inPremultiplied = request.premultipliedAlpha

    // Obey the config explicitly requested by the caller.
    var requestedConfig = request.config
    // When an EXIF flip or rotation will be undone after decoding, the requested config is swapped
    // for a software one before it is used.
    if (exifData.isFlipped || exifData.isRotated) {
        requestedConfig = requestedConfig.toSoftware()
    }
    // JPEG carries no alpha, so a permitted 565 config halves memory per pixel; other MIME types
    // and other requested configs are left unchanged.
    if (request.allowRgb565 && requestedConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
        requestedConfig = Bitmap.Config.RGB_565
    }

    // Keep RGBA_F16 for sources decoded as RGBA_F16 unless a hardware bitmap was requested.
    options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && requestedConfig != Bitmap.Config.HARDWARE) {
        Bitmap.Config.RGBA_F16
    } else {
        requestedConfig
    }

    val srcMetadata = imageSource.metadata
    // A resource loaded at original size keeps a sample size of 1 and lets BitmapFactory scale by
    // density; for example, inDensity 160 with a 480 dpi display draws at three times the pixel
    // size.
    if (srcMetadata is ResourceMetadata && request.size.isOriginal) {
        options.inSampleSize = 1
        options.inScaled = true
        options.inDensity = srcMetadata.density
        options.inTargetDensity = request.context.resources.displayMetrics.densityDpi
    } else if (options.outWidth > 0 && options.outHeight > 0) {
        // For a swapped orientation (a quarter turn), width and height are exchanged so the fit is
        // computed against the image as it will be shown.
        val srcWidth = if (exifData.isSwapped) options.outHeight else options.outWidth
        val srcHeight = if (exifData.isSwapped) options.outWidth else options.outHeight

        // Calculate the image's sample size to decode it into an image which is close to the size of the destination.
        val size = request.size
        val scale = request.scale
        val dstWidth = if (size.isOriginal) srcWidth else size.width.toPx(scale)
        val dstHeight = if (size.isOriginal) srcHeight else size.height.toPx(scale)
        // A sample size of 2 makes BitmapFactory decode a 4000x3000 source at about 2000x1500,
        // which is why the multiplier below divides the source size by the sample size.
        options.inSampleSize = DecodeUtils.calculateInSampleSize(srcWidth, srcHeight, dstWidth, dstHeight, request.scale)

        val sampleSize = options.inSampleSize.toDouble()
        var scaleFactor = DecodeUtils.computeSizeMultiplier(
            srcWidth / sampleSize,
            srcHeight / sampleSize,
            dstWidth.toDouble(),
            dstHeight.toDouble(),
            request.scale,
        )
        // Capping at 1.0 means an inexact request never upscales; it only shrinks, or keeps the
        // sampled size.
        if (request.allowInexactSize) {
            scaleFactor = scaleFactor.coerceAtMost(1.0)
        }

        // Scale the decoded bitmap when the computed multiplier is not exactly one.
        val isScalingRequired = scaleFactor != 1.0
        options.inScaled = isScalingRequired
        if (isScalingRequired) {
            // BitmapFactory scales by inTargetDensity / inDensity, and anchoring one side at
            // Int.MAX_VALUE keeps that ratio precise; for example, a factor of 2.0 gives inDensity
            // 1073741824 against 2147483647, a ratio of about 2.
            if (scaleFactor > 1.0) {
                options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                options.inTargetDensity = Int.MAX_VALUE
            } else {
                options.inDensity = Int.MAX_VALUE
                // For a factor of 0.5, inTargetDensity becomes 1073741824 against inDensity
                // 2147483647, so the decoded bitmap is about half size.
                options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
            }
        }
    } else {
        options.inSampleSize = 1
        options.inScaled = false
    }

    // use closes the buffered source once this final read finishes, success or not.
    val inBitmap = bufferedSource.use { source -> BitmapFactory.decodeStream(source.inputStream(), null, options) }
    exceptionCatchingSource.exception?.let { throw it }

    if (inBitmap == null) {
        throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
    }

    // Reset to the display density so the drawable is not sized by the artificial
    // inDensity/inTargetDensity values used for scaling.
    inBitmap.density = request.context.resources.displayMetrics.densityDpi

    // Apply any necessary EXIF transformations to the bitmap.
    val outBitmap = ExifUtils.reverseTransformations(inBitmap, exifData)

    // Convert the Bitmap to a Drawable.
    val drawable = BitmapDrawable(request.context.resources, outBitmap)

    // Reported as sampled whenever the output was subsampled or rescaled, so it may hold less
    // detail than the source.
    val isSampled = options.inSampleSize > 1 || options.inScaled
    DecodeResult(drawable, isSampled)
}
        5 -> { val decoder = target as GifDecoder
    val imageSource = decoder.source
    // When minimum frame delays are enforced, the raw source is wrapped in a frame-delay-rewriting
    // source before the Movie reads it.
    val source = when (decoder.enforceMinimumFrameDelay) {
                    true -> FrameDelayRewritingSource(imageSource.source()).buffer()
                    false -> imageSource.source()
                }

            // Read the GIF metadata.
    val movie = source.use { source -> Movie.decodeStream(source.inputStream()) }
    // A null Movie or a non-positive width or height both mean the GIF could not be read, and both
    // fail the decode here.
    if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
        throw IllegalStateException("Failed to decode GIF.")
    }

            // Determine the drawable's config.
    val isOpaque = movie.isOpaque
    val request = decoder.options
    // Branches are checked in order, so an opaque GIF with RGB_565 allowed gets RGB_565 even when
    // HARDWARE was requested; otherwise a hardware config is replaced with ARGB_8888.
    val config = when {
                    isOpaque && request.allowRgb565 -> Bitmap.Config.RGB_565
                    request.config.isHardware -> Bitmap.Config.ARGB_8888
                    else -> request.config
                }

            // Convert the movie into a drawable.
    val drawable = MovieDrawable(movie, config, request.scale)
    val repeatCount = request.parameters.repeatCount()
    // A missing repeat-count parameter is passed as -1.
    drawable.setRepeatCount(repeatCount ?: -1)

    val start = request.parameters.animationStartCallback()
    val end = request.parameters.animationEndCallback()
    // An animation callback is registered only when at least one of the start and end callbacks is
    // set.
    if (start != null || end != null) {
        drawable.registerAnimationCallback(animatable2CompatCallbackOf(start, end))
    }

    drawable.setAnimatedTransformation(request.parameters.animatedTransformation())
    // GIFs are never reported as sampled, because no sample size or scaling options are applied on
    // this path.
    DecodeResult(drawable, false)
}
        // Returns the target itself once it is cast to File.
        6 -> target as File
        7 -> ComponentMembershipStatusStepBinding.bind((target as InternalMembershipStatusStepComponent).rootView)
        8 -> (target as TipWithButton).getArgumentSafe<Boolean>("tip_arrow_facing_up", false)
        9 -> (target as MNAction).run()
        10 -> ComposerComponentBinding.bind((target as ComposerComponent).rootView)
        11 -> ComponentFileAttachmentBinding.bind((target as FileAttachmentComponent).rootView)
        // The populator wraps the root view of the complete prompt's builder image view.
        12 -> ProgressButtonViewPopulator((target as LargeCompletePromptView).binding.builderCompleteImageView.root)
        13 -> ComponentImageAttachmentBinding.bind((target as ImageAttachmentComponent).rootView)
        14 -> (target as GifPickerPopup).getArgumentSafe<AnalyticsContext>("analytics_context", AnalyticsContext())
        15 -> ComponentCollectionLinkAttachmentBinding.bind((target as CollectionLinkAttachmentComponent).rootView)
        16 -> ComponentBundleCardBinding.bind((target as BundleCardComponent).rootView)
        17 -> ComponentPollChoiceBinding.bind((target as PollChoiceComponent).rootView)
        // The populator wraps the root view of the transition prompt's binding.
        18 -> ProgressButtonViewPopulator((target as LargeTransitionPromptView).binding.root)
        19 -> (target as RunnableCallback).run()
        20 -> (target as LargeIndividualPromptCard).clearTransitionState()
        21 -> ComponentEventLinkAttachmentBinding.bind((target as EventLinkAttachmentDefaultComponent).rootView)
        22 -> ComponentEventLinkSmallAttachmentBinding.bind((target as EventLinkAttachmentSmallComponent).rootView)
        23 -> (target as ExpiredSubscriptionPopup).getArgumentSafe<FlexSpace>("space", FlexSpace.EMPTY)
        24 -> ComponentBadgeListBinding.bind((target as BadgeListComponent).rootView)
        25 -> ComponentBadgeWithCountBinding.bind((target as BadgeWithCountComponent).rootView)
        26 -> ComponentBulletTextBinding.bind((target as BulletTextComponent).rootView)
        27 -> ComponentChatToastBinding.bind((target as ChatToastComponent).rootView)
        28 -> ComponentCheckboxBinding.bind((target as CheckBoxComponent).rootView)
        else -> ComponentCollapsibleContainerBinding.bind((target as CollapsibleContainerComponent).rootView)
    }
}
