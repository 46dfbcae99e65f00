/*
 * Gives this package its own name for the commit callback declared in callbacks.
 */
package app.callbacks.dispatch

typealias CommitCallback = callbacks.CommitCallback
