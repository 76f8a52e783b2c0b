package o

/** Shared instance that uses the default constructor value. */
object EmptyReduce : ReduceAction()
