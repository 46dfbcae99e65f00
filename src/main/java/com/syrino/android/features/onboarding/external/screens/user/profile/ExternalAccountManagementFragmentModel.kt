package com.syrino.android.features.onboarding.external.screens.user.profile

/** The model of a visitor's account screen (signing out). */
class ExternalAccountManagementFragmentModel
