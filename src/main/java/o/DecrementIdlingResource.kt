package o

import common.IdlingResourceHelper

/** One app-script call or load less in flight (o.ExecutorIdlingAction calls it per emission). */
internal fun decrementIdlingResource(resource: IdlingResourceHelper) = resource.decrement()
