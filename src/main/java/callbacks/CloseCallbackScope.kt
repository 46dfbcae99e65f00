package callbacks

/** What a close callback is handed when the channel it feeds is to be closed. */
interface CloseCallbackScope
