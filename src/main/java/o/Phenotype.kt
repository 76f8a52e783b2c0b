/*
 * Answers PlaylistState queries from the Host's providers, reading them anew on each call.
 */
package o

class Phenotype(private val host : Host) : PlaylistState {

    override fun run()                  {   host.actionProvider.get()?.execute()    }
    override fun count(): Int           =   host.items.get().count()
    override fun hasItems(): Boolean    =   !host.items.get().list.isEmpty()
    override fun selectedIndex(): Int   =   host.selection.provider.get().index

    /**
     * Throws on an empty list, so check hasItems first.
     */
    override fun lastPosition(): Int    =   host.items.get().list.last().position
}
