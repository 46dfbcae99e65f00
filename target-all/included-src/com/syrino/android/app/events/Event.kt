package com.syrino.android.app.events

/**
 * Something that happened which parts of the app are told of over the event bus (a realtime
 * message, a change of state).
 */
interface Event
