/*
 * Resolves host names through the platform's InetAddress lookup, which throws UnknownHostException
 * when a name cannot be resolved.
 */
package app

import java.net.InetAddress
import java.net.UnknownHostException

internal class SystemHostResolver : HostResolver {

    @Throws(UnknownHostException::class)
    override fun resolve(host: String): InetAddress {
        return InetAddress.getByName(host)
    }
}
