/*
 * A single serializable MNConsumer whose action is chosen by the integer kind fixed at
 * construction. acceptThrows casts item to the type that kind expects, so another type throws
 * ClassCastException. Kinds log or show command errors, resolve a link typed into a
 * LinkEditComponent, open the camera fragment when a Boolean is true, or re-render a component.
 * Many kinds do nothing, and any kind outside 0 to 28 shows the item as an error.
 */
package com.syrino.android.features.onboarding.internal

import com.syrino.android.R
import androidx.core.util.PatternsCompat
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.camera.screens.CameraFragment
import com.syrino.android.features.profile.components.LinkEditComponent
import com.syrino.android.features.profile.screens.LinkResolutionCallback
import com.syrino.android.features.profile.screens.LinkResolveConsumer
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.utils.DialogUtil
import handlers.BoundCallback
import java.io.Serializable
import timber.log.Timber

/** Shared consumer whose behaviour is selected by [kind]. */
class ConsumerDispatcher(private val kind: Int): MNConsumer<Any?>, Serializable {
    override fun acceptThrows(item: Any?) {
        when (kind) {
            0 -> with(item as CommandError) {
                Timber.e(this)
                DialogUtil.showError(this)
            }
            // A text that matches WEB_URL is sent to NetworkPresenter for resolution with a
            // LinkResolveConsumer of kind 2 wrapped in a BoundCallback. Any other text is handed
            // straight to that same consumer.
            1 -> with(item as LinkEditComponent) {
                // Only unresolved, idle, error-free, non-blank links are resolved
                if (!model.hasResolvedLink && !model.hasError && !model.isBusy && !inputText.isBlank()) {
                    val consumer = LinkResolveConsumer(this, 2)
                    if (PatternsCompat.WEB_URL.matcher(inputText).matches()) {
                        // Marking the model busy first makes a repeated call during the request
                        // fail the isBusy check, so no second request starts.
                        model.markBusy()
                        NetworkPresenter.resolveEmbeddedLink(
                            this,
                            inputText,
                            "personal_link",
                            LinkResolutionCallback(this),
                            BoundCallback(consumer, this, 17)
                        )
                    } else {
                        consumer.accept(this)
                    }
                }
            }
            // False is ignored; true opens the camera through FragmentNavigator with argument
            // false. Kinds 27 and 28 use argument true and call show() instead.
            2 -> if (item as Boolean) {
                FragmentNavigator.showFragment(CameraFragment.createForExistingUser(false))
            }
            3 -> with(item as BaseComponent<*, *>) {
                renderAndPopulate()
            }
            // Kinds 4, 6 to 13, 15 to 23 and 25 ignore the item entirely.
            4 -> Unit
            5 -> Timber.d(item as CommandError)
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> Unit
            // Kind 14 ignores the item and always shows the same info message.
            14 -> DialogUtil.showInfo(R.string.info_not_available_yet)
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> Unit
            21 -> Unit
            22 -> Unit
            23 -> Unit
            24 -> Timber.e(item as CommandError)
            25 -> Unit
            26 -> Timber.d("Handle URL Success: %s", item as Boolean)
            27 -> if (item as Boolean) {
                CameraFragment.createForExistingUser(true).show()
            }
            28 -> if (item as Boolean) {
                CameraFragment.createForExistingUser(true).show()
            }
            else -> DialogUtil.showError(item as CommandError)
        }
    }
}
