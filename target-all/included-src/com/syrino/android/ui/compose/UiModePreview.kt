package com.syrino.android.ui.compose

/**
 * Marks a preview composable meant to be shown in both the light and the dark ui mode.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class UiModePreview
