package app.common.util

import java.net.Inet4Address
import java.net.NetworkInterface

object Utils {

    /**
     * The first non-loopback address of this device, IPv4 or IPv6 as asked; "" when there is none.
     */
    fun getIPAddress(useIPv4: Boolean): String {
        for (networkInterface in NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()) {
            for (address in networkInterface.inetAddresses.toList()) {
                if (address.isLoopbackAddress || (address is Inet4Address) != useIPv4) continue
                return address.hostAddress.substringBefore('%')
            }
        }
        return ""
    }
}
