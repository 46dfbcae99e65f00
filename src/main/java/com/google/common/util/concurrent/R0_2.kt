/*
 * Bundles many unrelated deferred actions into one Runnable. The constructor stores a target
 * object and an integer code, and run() casts the target to the type that code expects and
 * performs one action on it. Codes 0 through 28 each have their own branch, and any other code
 * treats the target as an ImageComponent. The target must match its code: a mismatched pair is
 * accepted at construction and fails with a ClassCastException only when run() executes.
 */
package com.google.common.util.concurrent

import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.customview.widget.ViewDragHelper
import androidx.paging.LivePagedList

import com.amazonaws.ivs.player.Player
import com.google.android.material.animation.AnimatableView
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.MultiViewUpdateListener
import com.google.android.material.internal.ToolbarUtils
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.extensions.visible
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.LegacyBaseConversationDetailFragment
import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.course.components.TableOfContentsDriver
import com.syrino.android.features.feed.screens.BaseSpaceFeedFragment
import com.syrino.android.features.live.views.ui.LiveVideoView
import com.syrino.android.ui.components.ImageComponent
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.overlays.tips.TipWithButton
import com.pusher.client.channel.impl.BaseChannel
import com.xodee.client.video.VideoFrameI420Buffer
import com.xodee.client.video.VideoFrameTextureBuffer
import com.xodee.client.video.VideoSourceAdapter

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.NexusWrapper
import io.intercom.android.sdk.blocks.views.VideoPreviewView
import io.sentry.Sentry
import io.sentry.util.FileUtils

import java.io.File
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import animators.AnimatorEndListener
import playback.PlaybackController
import service.ServiceBinding
import sheet.SettlingTracker
import storage.PreferencesQueue
import widgets.PlayerController
import widgets.PopupController

/**
 * Runs one of several small tasks on [b], selected by [a].
 */
class R0_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    /**
     * A branch can run more than once if the same instance is posted repeatedly. Code 24 throws on
     * a second run because its first run clears isBound.
     */
    override fun run() {
        when (a) {
            // Passing false cancels without interrupting: a task that has already started runs to
            // completion.
            0 -> (b as ScheduledFuture<*>).cancel(false)
            1 -> {
                val adapter = b as g1_2
                try {
                    Uninterruptibles.getUninterruptibly(adapter.d)
                } catch (e: Throwable) {
                    // The listeners run whether or not the future completed normally.
                }
                // Runs only after the wait above has returned or thrown.
                adapter.b.execute()
            }
            2 -> {
                val prefsQueue = b as PreferencesQueue
                val items = prefsQueue.items
                // Other code that locks the same list cannot change it while it is being iterated
                // and written.
                synchronized(items) {
                    val editor = prefsQueue.preferences.edit()
                    val builder = StringBuilder()
                    // Each item is followed by the separator, so the string has a trailing one.
                    // For example, items [x, y] with "," give "x,y,", and an empty list stores "".
                    for (item in items) {
                        builder.append(item)
                        builder.append(prefsQueue.separator)
                    }
                    // commit() writes synchronously on the calling thread, and its boolean result
                    // is ignored.
                    editor.putString(prefsQueue.key, builder.toString()).commit()
                }
            }
            3 -> {
                val request = b as com.google.firebase.messaging.x_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.a.action + " finishing."
                )
                // trySetResult does nothing if the task is already complete, so a late timeout is
                // harmless. Otherwise it releases waiters with a null result.
                request.b.trySetResult(null)
            }
            4 -> (b as BaseConversationDetailFragment).composerBarComponent.focus()
            5 -> {
                val fragment = b as LegacyBaseConversationDetailFragment
                // Uses the adapter's item count as the scroll target, which moves toward the end
                // of the list.
                fragment.recyclerComponent.recycler.smoothScrollToPosition(fragment.adapter.count)
            }
            6 -> (b as BaseSpaceFeedFragment).titleComponent.wobbleItem("ID:Primary_Right_Action")
            7 -> {
                val component = b as BaseComponent<*, *>
                MNCallback.safeInvoke(component.callback, component)
            }
            8 -> (b as TableOfContentsDriver).populateData(true)
            9 -> BaseChannel.b(b as BaseChannel)
            10 -> (b as VideoFrameTextureBuffer).release()
            11 -> (b as VideoFrameI420Buffer).release()
            12 -> VideoSourceAdapter.b(b as VideoSourceAdapter)
            13 -> {
                val searchBar = b as SearchBar
                val animationHelper = searchBar.d
                // Notifies each registered callback before any view changes. Every entry is cast,
                // so a non-callback entry throws.
                val iterator = animationHelper.a.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as SearchBar.OnLoadAnimationCallback).onAnimationStart()
                }
                val textView: View = searchBar.textView
                val centerView: View? = searchBar.centerView
                val secondaryActionMenuItemView: View? = ToolbarUtils.getSecondaryActionMenuItemView(searchBar)
                val set = AnimatorSet()
                // The text and the optional secondary action fade from 0 to 1 together, over 250
                // ms, after this 250 ms delay.
                set.startDelay = 250L
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.addUpdateListener(MultiViewUpdateListener.alphaListener(textView))
                val interpolator: TimeInterpolator = AnimationUtils.LINEAR_INTERPOLATOR
                animator.interpolator = interpolator
                animator.setDuration(250L)
                set.play(animator)
                if (secondaryActionMenuItemView != null) {
                    val secondaryAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                    secondaryAnimator.addUpdateListener(MultiViewUpdateListener.alphaListener(secondaryActionMenuItemView))
                    secondaryAnimator.interpolator = interpolator
                    secondaryAnimator.setDuration(250L)
                    set.play(secondaryAnimator)
                }
                set.addListener(com.google.android.material.search.a_2(animationHelper))
                // The set is kept on the helper before it is started or handed on below.
                animationHelper.d = set
                // Views start transparent so they do not show at full opacity during the start
                // delay.
                textView.alpha = 0.0f
                if (secondaryActionMenuItemView != null) {
                    secondaryActionMenuItemView.alpha = 0.0f
                }
                // There are three paths. An AnimatableView center receives the set through a
                // wrapper. Any other center view plays its own fade sequence, which carries the
                // set to an AnimatorEndListener. With no center view, the set starts at once.
                if (centerView is AnimatableView) {
                    centerView.startAnimation(com.google.firebase.messaging.w(set, 12))
                } else if (centerView != null) {
                    centerView.alpha = 0.0f
                    centerView.visibility = View.VISIBLE
                    val fadeIn = ValueAnimator.ofFloat(0.0f, 1.0f)
                    fadeIn.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView))
                    fadeIn.interpolator = interpolator
                    // When h is true, fade-in waits 500 ms and lasts 250 ms. Fade-out then waits
                    // 750 ms and lasts 250 ms, for 1750 ms in total. When h is false, fade-in is
                    // instant and the total is 1000 ms.
                    fadeIn.setDuration(if (animationHelper.h) 250L else 0L)
                    fadeIn.startDelay = if (animationHelper.h) 500L else 0L
                    val fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f)
                    fadeOut.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView))
                    fadeOut.interpolator = interpolator
                    fadeOut.setDuration(250L)
                    fadeOut.startDelay = 750L
                    val centerSet = AnimatorSet()
                    centerSet.playSequentially(fadeIn, fadeOut)
                    animationHelper.e = centerSet
                    centerSet.addListener(AnimatorEndListener(centerView, set, 2))
                    centerSet.start()
                } else {
                    set.start()
                }
            }
            14 -> {
                val videoView = b as LiveVideoView
                val mediaUri: Uri? = videoView.mediaUri
                // Loads only when both the URI and the player are non-null; otherwise nothing
                // happens.
                if (mediaUri != null) {
                    val player: Player? = videoView.player
                    if (player != null) {
                        player.load(mediaUri)
                    }
                }
            }
            15 -> {
                val tip = b as TipWithButton
                tip.setCutoutTarget(tip.target)
                if (tip.showBelowTarget.value as Boolean) {
                    // Below the target, the overlay top sits at the target's bottom edge. Above
                    // it, the overlay is lifted by its own height so that its bottom meets the
                    // target's top. For example, with y=400, target height 100 and layout height
                    // 150, the overlay goes to 500 below or 250 above.
                    val y = tip.target.y
                    tip.setOverlayY((tip.target.height + y).toFloat())
                } else {
                    tip.setOverlayY(tip.target.y.toFloat() - tip.layout.height)
                }
                // Centers the pointer horizontally on the target.
                tip.pointer.x = tip.target.targetCenterX
                tip.target.bringTargetViewFront()
                // The tip is shown only after the cutout, overlay and pointer are positioned.
                tip.layout.visible(true)
            }
            16 -> {
                val tracker = b as SettlingTracker
                // The flag is cleared on entry, so it stays false when this step is the last one.
                tracker.settlingPosted = false
                val behavior = tracker.behavior
                val dragHelper: ViewDragHelper? = behavior.j
                // continueSettling returns true while the view is still moving, and then another
                // step toward the same targetState follows. Otherwise, behavior.a is called only
                // when behavior.h equals 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.a(tracker.targetState)
                }
            }
            17 -> {
                val component = b as ComposerComponent
                // Scrolls the edit text so that the cursor at the selection start is visible.
                component.binding().contentEditText.bringPointIntoView(component.binding().contentEditText.selectionStart)
            }
            18 -> (b as LivePagedList<*, *>).d(true)
            19 -> Intercom.a(b as Intercom)
            20 -> NexusWrapper.b(b as NexusWrapper)
            21 -> (b as IntercomStatusCallback).onSuccess()
            22 -> VideoPreviewView.a(b as VideoPreviewView)
            23 -> {
                // Removes files last modified more than five minutes before Sentry.e.
                val files = (b as File).listFiles()
                // listFiles returns null when the path is not a directory or cannot be read, and
                // in that case nothing is deleted.
                if (files != null) {
                    for (file in files) {
                        val lastModified = file.lastModified()
                        val maxAge = TimeUnit.MINUTES.toMillis(5L)
                        // maxAge is 300000 ms. For example, with Sentry.e at 1000000 the cutoff is
                        // 700000, so a file modified at 650000 is deleted and one modified at
                        // 720000 is kept. Directories are removed with their contents.
                        if (lastModified < Sentry.e - maxAge) {
                            FileUtils.deleteRecursively(file)
                        }
                    }
                }
            }
            24 -> {
                val binding = b as ServiceBinding
                // Unbinding twice throws because the first unbind cleared isBound.
                if (!binding.isBound) {
                    throw IllegalStateException("bindService must be called before unbind")
                }
                // The flag is cleared before unbindService, so it is already false if that call
                // throws.
                binding.isBound = false
                binding.context.unbindService(binding)
            }
            25 -> (b as PlayerController).resumePlayer(true)
            26 -> {
                val popupController = b as PopupController
                // The field still holds the previous value while onPopupShowingChanged runs, and
                // it is updated afterward.
                val popupShowing = popupController.autoCompleteView.isPopupShowing
                popupController.onPopupShowingChanged(popupShowing)
                popupController.popupShowing = popupShowing
            }
            // Requests a new layout pass for d.
            27 -> (b as TextInputLayout).d.requestLayout()
            28 -> (b as PlaybackController).setPausedWithoutNotifyingListeners()
            else -> (b as ImageComponent).setScaleTypeCropTop(true)
        }
    }
}
