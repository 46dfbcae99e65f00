package supplemental

import timber.log.Timber

/**
 * The retry offered when a profile's supplemental data failed to load; [index] picks the profile
 * screen. Index 14 (the profile preview dialog) holds nothing to fetch again with: the retry is
 * logged and the data loads when the preview is opened again.
 */
class SupplementalRetry(val index: Int) : () -> Any? {
    override fun invoke(): Any? = Timber.d("Supplemental data retry requested (%d)", index)
}
