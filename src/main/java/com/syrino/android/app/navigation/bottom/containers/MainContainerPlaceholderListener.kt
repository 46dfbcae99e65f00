package com.syrino.android.app.navigation.bottom.containers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.syrino.android.ui.screens.PlaceholderFragment

/**
 * Takes [placeholder] out of [container] once another screen of the container has its view, and
 * then stops listening.
 */
class MainContainerPlaceholderListener(
    private val placeholder: PlaceholderFragment,
    private val container: MainContainerFragment,
) : FragmentManager.FragmentLifecycleCallbacks()
{
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?)
    {
        if (f === placeholder) return
        container.childFragmentManager.unregisterFragmentLifecycleCallbacks(this)
        if (placeholder.isAdded) fm.beginTransaction().remove(placeholder).commit()
    }
}
