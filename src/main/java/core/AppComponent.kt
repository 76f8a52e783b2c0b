package core

/** A part of the app that lives as long as the app, made once (NotificationScheduler). */
interface AppComponent
