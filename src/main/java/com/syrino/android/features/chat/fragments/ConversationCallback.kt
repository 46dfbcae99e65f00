package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNAction

/** A step of a conversation screen that runs once its conversation is ready. */
fun interface ConversationCallback : MNAction
