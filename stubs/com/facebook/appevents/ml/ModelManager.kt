// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): keeps the on-device models
// for their use cases once downloaded.
package com.facebook.appevents.ml

import java.io.File

object ModelManager {
    private val models = HashMap<String, Model>()

    @Synchronized
    fun getModel(useCase: String): Model? = models[useCase]

    /** One use case's model to download and its rules file. */
    class TaskHandler(val useCase: String, val assetUri: String, val version: Int) {
        var model: Model? = null

        companion object {
            /** Once the model's file is downloaded: the handler keeps the model built from it, and the manager makes it the use case's model. */
            @JvmStatic
            fun b(handler: TaskHandler, model: Model?, file: File) {
                val built = model ?: Model.build(file) ?: return
                handler.model = built
                synchronized(ModelManager) { models[handler.useCase] = built }
            }
        }
    }
}
