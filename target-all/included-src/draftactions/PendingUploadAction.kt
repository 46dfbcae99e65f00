package draftactions

/** Runs once a draft's pending asset has been uploaded. */
fun interface PendingUploadAction {
    fun run()
}
