/*
 * Parses server settings into a primary and a secondary host and port plus a list of extra
 * options. parse takes either a "hosts" string, which may hold a comma-separated secondary host
 * and ":port" suffixes, or a single host with a default port. In both forms, any text after ';'
 * becomes the options. An empty host or a negative port means unset, and the *Or accessors replace
 * it with the caller's default.
 */
package se.zalvivex.ral.support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import se.zalvivex.ral.api.Nullable;
import se.zalvivex.ral.api.exceptions.InvalidSettings;

@SuppressWarnings("WeakerAccess")
public final class ServerSpec {
    private final String primaryHost;
    private final String secondaryHost;
    private final int primaryPort;
    private final int secondaryPort;
    private final List<String> options;

    private ServerSpec(String primaryHost,
                       int primaryPort,
                       String secondaryHost,
                       int secondaryPort,
                       List<String> options) {
        this.primaryHost = primaryHost;
        this.primaryPort = primaryPort;
        this.secondaryHost = secondaryHost;
        this.secondaryPort = secondaryPort;
        // Exposed read-only through getOptions.
        this.options = Collections.unmodifiableList(options);
    }

    /**
     * Splits at the first colon, returns the trimmed host and writes the port into the holder, or
     * -1 when there is no colon; for example " db:5432 " gives "db" and 5432. Port text that is
     * not a number throws InvalidSettings.
     */
    private static String parseHostPort(String host, AtomicInteger port) throws InvalidSettings {
        int ix = host.indexOf(':');
        if (ix != -1) {
            String portString = host.substring(ix + 1).trim();
            try {
                port.set(Integer.parseInt(portString));
            } catch (NumberFormatException nfe) {
                throw new InvalidSettings(
                        "Failed to parse port '" + portString + "': " + nfe.toString());
            }
            return host.substring(0, ix).trim();
        } else {
            port.set(-1);
            return host.trim();
        }
    }

    /**
     * For example "a,b;x;y" returns "a,b" and appends x and y to options; a spec with no ';' is
     * returned unchanged.
     */
    private static String splitOptions(String spec, List<String> options) {
        String[] split = spec.split(";");
        if (split.length <= 1) {
            return spec;
        } else {
            options.addAll(Arrays.asList(split).subList(1, split.length));
            return split[0];
        }
    }

    public static ServerSpec parse(
            @Nullable String hosts,
            @Nullable String host,
            int defaultPort) throws InvalidSettings {
        // hosts takes precedence, and host is ignored whenever hosts is non-null.
        if (hosts != null) return parseMulti(hosts);
        else return fromHost(host, defaultPort);
    }

    private static ServerSpec parseMulti(String hosts) throws InvalidSettings {
        ArrayList<String> options = new ArrayList<>();
        String hostString = splitOptions(hosts, options);
        // Only the first comma splits; for example "a:1,b:2" gives primary a on port 1 and
        // secondary b on port 2.
        int ix = hostString.indexOf(',');
        if (ix != -1) {
            String primary = hostString.substring(0, ix);
            String secondary = hostString.substring(ix + 1);
            AtomicInteger primaryPort = new AtomicInteger();
            AtomicInteger secondaryPort = new AtomicInteger();
            return new ServerSpec(
                    parseHostPort(primary, primaryPort),
                    primaryPort.get(),
                    parseHostPort(secondary, secondaryPort),
                    secondaryPort.get(),
                    options);
        } else {
            // With one host the secondary host is empty and the secondary port copies the primary,
            // for example "a:7" gives secondary "" on port 7.
            AtomicInteger primaryPort = new AtomicInteger();
            return new ServerSpec(
                    parseHostPort(hostString, primaryPort),
                    primaryPort.get(),
                    "",
                    primaryPort.get(),
                    options);
        }
    }

    private static ServerSpec fromHost(String host, int defaultPort) {
        ArrayList<String> options = new ArrayList<>();
        String hostString = splitOptions(host, options);
        // The host text is only stripped of options and trimmed, with no port parsing, and
        // defaultPort is used for both ports.
        return new ServerSpec(hostString.trim(), defaultPort, "", defaultPort, options);
    }

    public String primaryHostOr(String defaultValue) {
        // An empty host means it was not given.
        return primaryHost.isEmpty() ? defaultValue : primaryHost;
    }

    public String secondaryHostOr(String defaultValue) {
        return secondaryHost.isEmpty() ? defaultValue : secondaryHost;
    }

    public int primaryPortOr(int defaultValue) {
        // A negative port, such as the -1 from a host without a colon, means it was not given.
        return primaryPort < 0 ? defaultValue : primaryPort;
    }

    public int secondaryPortOr(int defaultValue) {
        return secondaryPort < 0 ? defaultValue : secondaryPort;
    }

    public List<String> getOptions() {
        return options;
    }

    public static int parsePortAfter(String optionString, String prefix) throws InvalidSettings {
        // Skips the prefix and one more character; for example "port=8080" with prefix "port"
        // parses "8080". A non-numeric remainder throws InvalidSettings that quotes the whole
        // option.
        String portString = optionString.substring(1 + prefix.length());
        try {
            return Integer.parseInt(portString);
        } catch (NumberFormatException nfe) {
            throw new InvalidSettings("Failed to parse " + prefix + ": " + optionString);
        }
    }

}
