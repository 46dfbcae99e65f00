package bundlefetch

/** Continues the code that waits for a bundle's first fetch, whether it came or failed. */
fun interface InitialBundleFetchCallback {
    fun invoke()
}
