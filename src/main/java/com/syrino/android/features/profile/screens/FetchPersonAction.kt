/*
 * Invoking this suspends while the fragment's view model fetches the given user.
 */
package com.syrino.android.features.profile.screens

class FetchPersonAction(private val fragment: ProfileFragment, private val userId: Long) {
    suspend operator fun invoke() {
        fragment.viewModel.fetchPerson(userId)
    }
}
