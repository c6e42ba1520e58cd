/*
 * Opens a UDP socket pair for exchanging PDUs with one remote address, which is either a multicast
 * group or, in the other branch, a broadcast-enabled address. The constructor records every local
 * address and the send socket's port, and receive uses them to drop datagrams this process sent
 * itself. Outside Windows it can also bind the receiver to all interfaces and drop senders outside
 * the chosen interface's network prefix. Callers construct the socket, then use send and receive,
 * then call close to release both sockets.
 */
package se.zalvivex.ral.impl.dis2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Set;

import se.zalvivex.ral.ambassador.Sets;

class DisSocket {
    /**
     * Chooses between binding the broadcast receiver directly and binding it to all interfaces
     * with interface filtering.
     */
    private static final boolean IS_WINDOWS = System.getProperty("os.name", "").startsWith("Windows");
    /**
     * True only when the system property is set to "true"; it gates every log call.
     */
    private static final boolean TRACE_ENABLED = Boolean.getBoolean("se.zalvivex.ral.trace");

    private final boolean allowLoopback;
    private final DatagramSocket sendSocket;
    private final DatagramSocket receiveSocket;
    /**
     * Non-null only in the non-multicast branch outside Windows, and only when the bind address is
     * found on a local interface.
     */
    private final InterfaceAddress receiveInterface;
    private final InetAddress multicastGroup;
    private final int port;
    /**
     * Combined with the send port, this set identifies datagrams that came from this process's own
     * send socket.
     */
    private final Set<InetAddress> localAddresses;

    public DisSocket(String remoteHost, int remotePort, String localHost, int localPort,
                     boolean allowLoopback, int timeToLive) throws PduException {
        this.allowLoopback = allowLoopback;
        try {
            multicastGroup = InetAddress.getByName(remoteHost);
            port = remotePort;
            // Null means no specific local address, so sockets bind to the wildcard address.
            final InetAddress bindAddr = resolveBindAddress(localHost);

            localAddresses = Sets.withCapacity(20);
            // A failed name lookup here is ignored so construction can still succeed using the
            // interface addresses.
            try {
                localAddresses.add(InetAddress.getByName("localhost"));
                localAddresses.add(InetAddress.getLocalHost());
            } catch (UnknownHostException ignored) {
            }
            if (bindAddr != null) {
                localAddresses.add(bindAddr);
            }
            // Every address of every interface is added because the system may pick any of them as
            // the source of an outgoing datagram.
            Enumeration<NetworkInterface> enumNics = NetworkInterface.getNetworkInterfaces();
            while (enumNics.hasMoreElements()) {
                NetworkInterface nic = enumNics.nextElement();
                for (Enumeration<InetAddress> enumAddr = nic.getInetAddresses(); enumAddr.hasMoreElements(); ) {
                    localAddresses.add(enumAddr.nextElement());
                }
            }

            InterfaceAddress receiveInterface = null;
            if (multicastGroup.isMulticastAddress()) {
                // Port 0 lets the system assign an ephemeral port, and receive compares incoming
                // ports against it.
                final MulticastSocket mcSender = new MulticastSocket(new InetSocketAddress(bindAddr, 0));
                if (bindAddr != null) {
                    try {
                        mcSender.setInterface(bindAddr);
                    } catch (SocketException ignored) {
                    }
                }
                // A negative value leaves the socket's default time-to-live unchanged.
                if (timeToLive >= 0) {
                    mcSender.setTimeToLive(timeToLive);
                }
                sendSocket = mcSender;

                // The receiver listens on localPort on the wildcard address and gets group traffic
                // only through the joins below.
                final MulticastSocket mcReceiver = new MulticastSocket(localPort);
                if (bindAddr != null) {
                    mcReceiver.setInterface(bindAddr);
                    mcReceiver.joinGroup(multicastGroup);
                } else {
                    // With no bind address, the socket joins the group on each up,
                    // multicast-capable interface, and a failed join on one interface does not
                    // stop the rest.
                    final InetSocketAddress mcastAddr = new InetSocketAddress(multicastGroup, localPort);
                    Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
                    while (nics.hasMoreElements()) {
                        final NetworkInterface nic = nics.nextElement();
                        if (nic.supportsMulticast() && nic.isUp()) {
                            try {
                                mcReceiver.joinGroup(mcastAddr, nic);
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                receiveSocket = mcReceiver;
            } else {
                // Created unbound so broadcast and address reuse can be set before bind, which
                // only takes effect beforehand.
                DatagramSocket bcSender = new DatagramSocket(null);
                bcSender.setBroadcast(true);
                bcSender.bind(new InetSocketAddress(bindAddr, 0));
                sendSocket = bcSender;
                DatagramSocket bcReceiver = new DatagramSocket(null);
                bcReceiver.setReuseAddress(true);
                InetAddress actualBindAddr = bindAddr;
                // On Windows, or when no interface owns the address, the receiver binds directly
                // to the bind address.
                if (bindAddr != null && !IS_WINDOWS) {
                    // Outside Windows, bind to all interfaces and filter received packets on the interface address instead.
                    InterfaceAddress ifaceAddress = findInterfaceAddress(bindAddr);
                    if (ifaceAddress != null) {
                        receiveInterface = ifaceAddress;
                        actualBindAddr = null;
                        log("Binding to all interfaces and filter on received interface " + ifaceAddress.toString());
                        if (ifaceAddress.getNetworkPrefixLength() == 0) {
                            log("Network prefix length == 0! Affected by https://bugs.openjdk.java.net/browse/JDK-7107883 fixed in Java 8 GA?");
                        }
                    }
                }
                log("Binding receive socket to " + actualBindAddr + " on port " + localPort);
                bcReceiver.bind(new InetSocketAddress(actualBindAddr, localPort));
                receiveSocket = bcReceiver;
            }
            this.receiveInterface = receiveInterface;
            // Requests 5 MiB so bursts are not dropped between receive calls; the system may grant
            // less.
            receiveSocket.setReceiveBufferSize(1024 * 1024 * 5);
        } catch (IllegalArgumentException e) {
            throw new PduException("Failed to create DIS Socket; " + e.getMessage(), e);
        } catch (IOException e) {
            throw new PduException("Failed to create DIS Socket; " + e.getMessage(), e);
        }
    }

    /**
     * One formatter per thread, because SimpleDateFormat instances must not be shared across
     * threads.
     */
    private final ThreadLocal<SimpleDateFormat> timeFormat =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("'DisProfile' [HH:mm:ss.SSS] "));

    private void log(String msg) {
        if (TRACE_ENABLED) {
            System.err.println(timeFormat.get().format(new Date()) + msg);
        }
    }

    /**
     * Returns null for an empty host or a wildcard address, so both mean bind to all interfaces.
     */
    private static InetAddress resolveBindAddress(String localHost) throws UnknownHostException {
        if (!localHost.isEmpty()) {
            final InetAddress bindAddr = InetAddress.getByName(localHost);
            if (bindAddr != null && (!bindAddr.isAnyLocalAddress())) {
                return bindAddr;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Finds the interface entry for the exact bind address to get its network prefix length, and
     * returns null if the address is on no interface or the lookup fails.
     */
    private static InterfaceAddress findInterfaceAddress(InetAddress bindAddr) {
        try {
            NetworkInterface nIfc = NetworkInterface.getByInetAddress(bindAddr);
            if (nIfc != null) {
                for (InterfaceAddress ifaceAddress : nIfc.getInterfaceAddresses()) {
                    if (ifaceAddress.getAddress().equals(bindAddr)) {
                        return ifaceAddress;
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        return null;
    }

    /**
     * Reports the send socket's endpoint, which is the source address and port peers see.
     */
    public String getLocalEndpoint() {
        return sendSocket.getLocalAddress().getHostAddress() + ":" + sendSocket.getLocalPort();
    }

    public void close() {
        closeSocket(sendSocket);
        closeSocket(receiveSocket);
    }

    /**
     * Leaving the group is attempted for any multicast socket, including the sender that never
     * joined, and any failure is ignored so close still proceeds.
     */
    private void closeSocket(DatagramSocket socket) {
        if (socket instanceof MulticastSocket) {
            try {
                ((MulticastSocket) socket).leaveGroup(multicastGroup);
            } catch (IOException ignored) {
            }
        }
        socket.close();
    }

    /**
     * Synchronized so concurrent callers do not interleave sends on the shared socket; each PDU
     * goes to the configured remote address and port.
     */
    public synchronized void send(byte[] pdu) throws PduException {
        try {
            sendSocket.send(new DatagramPacket(pdu, pdu.length, multicastGroup, port));
        } catch (IOException e) {
            throw new PduException("Failed to send DIS PDU", e);
        }
    }

    /**
     * Receive a PDU larger or same size as the given minimum.
     *
     * @param packet  overwritten buffer to store the incoming datagram
     * @param minSize threshold on length of accepted datagrams
     * @return true if the packet is accepted and its length is at least the minimum
     */
    public boolean receive(DatagramPacket packet, int minSize) throws IOException {
        // Blocks until a datagram arrives and overwrites the packet's data, address and length.
        receiveSocket.receive(packet);
        if (TRACE_ENABLED) log("Got UDP packet from " + packet.getAddress().getHostAddress() + " port " + packet.getPort() + ", " + packet.getLength() + " bytes " + Arrays.toString(Arrays.copyOf(packet.getData(), Math.min(packet.getLength(), 24))) + (packet.getLength() > 24 ? "..." : ""));

        InetAddress sender = packet.getAddress();

        // A datagram counts as self-sent only when both its source port equals the send socket's
        // local port and its source address is local; a local peer using another port passes.
        if (!allowLoopback && packet.getPort() == sendSocket.getLocalPort() && localAddresses.contains(sender)) {
            // Sent from our own send socket; treat it as loopback.
            log("Received UDP loopback packet, ignoring!");
            return false;
        }

        // Applies only when receiveInterface was set, and drops senders outside that interface's
        // network prefix.
        if (receiveInterface != null && !matchesInterface(sender, receiveInterface)) {
            log("Received UDP packet on wrong interface, ignoring!");
            return false;
        }

        // Datagrams that pass the filters but are shorter than minSize also return false.
        return packet.getLength() >= minSize;
    }

    private static boolean matchesInterface(InetAddress sender, InterfaceAddress ifaceAddress) {
        byte[] senderAddr = sender.getAddress();
        final byte[] interfaceAddr = ifaceAddress.getAddress().getAddress();
        // IPv4 and IPv6 addresses have different byte lengths and never match.
        if (senderAddr.length != interfaceAddr.length) {
            return false;
        }
        return prefixMatches(senderAddr, interfaceAddr, ifaceAddress.getNetworkPrefixLength());
    }

    private static boolean prefixMatches(byte[] addr1, byte[] addr2, int prefixBits) {
        // Only whole bytes of the prefix are compared, so /24 checks 3 bytes, /20 checks 2, and a
        // prefix of 0 matches every sender.
        int numBytes = prefixBits / 8;
        for (int i = 0; i < numBytes; i++) {
            if (addr1[i] != addr2[i]) {
                return false;
            }
        }
        return true;
    }
}
