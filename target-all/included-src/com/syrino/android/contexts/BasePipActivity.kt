package com.syrino.android.contexts

import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that can go on in a picture-in-picture window.
 */
abstract class BasePipActivity : AppCompatActivity()
