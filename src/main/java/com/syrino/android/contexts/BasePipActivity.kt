package com.syrino.android.contexts

import android.app.Activity

/**
 * An activity that can go on in a picture-in-picture window.
 */
abstract class BasePipActivity : Activity()
