/*
 * Gives this package its own name for the debouncer callback declared in debounce.
 */
package app.debounce

typealias DebouncerCallback = debounce.DebouncerCallback
