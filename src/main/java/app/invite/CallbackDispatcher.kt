package app.invite

/** The consumer of the invite screen's contacts that CallbackDispatcher2 (24) hands the scanned contacts to. */
typealias CallbackDispatcher = dispatch.ContactsConsumer
