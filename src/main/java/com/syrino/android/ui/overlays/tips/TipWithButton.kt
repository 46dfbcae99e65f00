package com.syrino.android.ui.overlays.tips

import com.syrino.android.ui.fragments.MBFragment

/** A tip shown over a screen, with a button; its arrow faces up or down (argument "tip_arrow_facing_up"). Minimal. */
class TipWithButton : MBFragment()
