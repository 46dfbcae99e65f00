package calnorex.loading

import com.syrino.android.features.calnorex.models.CalnoRexLoader

/**
 * Suspending action that loads the next page from the given [loader].
 */
class FetchNextPageLambda(private val loader: CalnoRexLoader) : suspend () -> Any? {
    /**
     * Each call asks the loader for one more page and returns fetchNext's result.
     */
    override suspend fun invoke(): Any? = loader.fetchNext()
}
