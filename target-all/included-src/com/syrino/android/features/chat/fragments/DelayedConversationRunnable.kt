package com.syrino.android.features.chat.fragments

import kotlinx.coroutines.launch

class DelayedConversationRunnable(val fragment: BaseConversationDetailFragment, val hasPreload: Boolean, val position: Int) : Runnable
{
    override fun run()
    {
        // When the fragment has no scope, nothing is launched and the run does nothing.
        fragment.scope?.launch(block = DelayedConversationCoroutine(hasPreload, fragment, position))
    }
}
