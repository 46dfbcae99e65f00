package com.syrino.android.data.result

/**
 * The outcome of a one-shot request: its data, or its error.
 */
sealed class SimpleResult<out T, out E>
{
    data class Success<out T>(val data: T) : SimpleResult<T, Nothing>()

    data class Failure<out E>(val error: E) : SimpleResult<Nothing, E>()

    companion object
    {
        @JvmStatic
        fun <T> success(data: T): SimpleResult<T, Nothing> = Success(data)

        @JvmStatic
        fun <E> failure(error: E): SimpleResult<Nothing, E> = Failure(error)
    }
}
