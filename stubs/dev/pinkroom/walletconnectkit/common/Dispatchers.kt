// Stand-in for WalletConnectKit (dev.pinkroom:walletconnectkit): the coroutine dispatchers its
// session work runs on.
package dev.pinkroom.walletconnectkit.common

import kotlinx.coroutines.CoroutineDispatcher

class Dispatchers(
    val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO,
    val default: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default,
)
