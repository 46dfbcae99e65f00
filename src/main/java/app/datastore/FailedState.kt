package app.datastore

import androidx.datastore.core.SingleProcessDataStore

/** The state of a DataStore whose scope ended with an error: reading it throws the error. */
typealias FailedState = SingleProcessDataStore.Final
