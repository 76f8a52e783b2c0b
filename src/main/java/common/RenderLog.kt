package common

/** Logs that a screen builds its view, under the screen's class name. */
fun Any.logRender() = Logger.debug(javaClass.simpleName, "render")
