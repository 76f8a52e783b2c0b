/*
 * Holds a Version together with a FlowSource, both read-only.
 */
package o

class FlowHolder(
    val version: Version,
    val flow: FlowSource
)
