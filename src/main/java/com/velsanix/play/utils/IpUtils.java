/*
 * Walks the device's network interfaces in the order the system lists them and returns the text
 * form of the first IPv4 address on an interface that is up and not loopback.
 */
package com.velsanix.play.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class IpUtils {

    /** The first IPv4 address of an active interface other than loopback; null when there is none. */
    public static String getIpAddress() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // isUp and isLoopback can also throw SocketException, which ends the whole search
                // with null.
                if (!face.isUp() || face.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    // IPv6 addresses are skipped, so an interface with only IPv6 yields nothing.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtils.logError("IpUtils: " + e);
        }
        return null;
    }
}
