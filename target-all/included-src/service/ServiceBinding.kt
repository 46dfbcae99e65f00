package service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

/**
 * A connection to a service that [context] binds: [isBound] tells whether it is bound, and
 * [binder] holds the service's interface while it is connected.
 */
open class ServiceBinding(val context: Context) : ServiceConnection {
    var isBound = false
    var binder: IBinder? = null
        private set

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        binder = service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        binder = null
    }
}
