package com.syrino.android.features.onboarding.external.screens

/** The model of the screen that opens the network to a visitor once their first fetch is done. */
class ExternalRaiseCurtainFragmentModel
