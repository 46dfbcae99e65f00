package util

/** The same helpers as [collections.CollectionUtils2], under the name the reflection lambdas use. */
typealias CollectionUtils2 = collections.CollectionUtils2
