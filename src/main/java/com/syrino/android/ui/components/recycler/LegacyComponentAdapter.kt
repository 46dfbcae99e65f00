package com.syrino.android.ui.components.recycler

/** The older list adapter of components, binding its items as [ComponentAdapter] does. */
open class LegacyComponentAdapter(binders: List<ComponentBinder> = emptyList()) : ComponentAdapter(binders)
