package com.syrino.android.app.callbacks

/**
 * A value that may be missing; an empty optional holds null.
 */
class MNOptional<T>(val value: T?)
