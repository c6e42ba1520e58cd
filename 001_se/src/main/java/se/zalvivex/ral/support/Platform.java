/*
 * Collects host-platform helpers. It reads the OS name, architecture and trace flag once from
 * system properties at class load. It also turns file URLs into paths and URLs, with extra
 * handling for Windows drive paths. The class also clamps longs and creates single-thread
 * executors whose threads carry a given name.
 */
package se.zalvivex.ral.support;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

@SuppressWarnings("WeakerAccess")
public final class Platform {

    /**
     * Properties are read once when the class loads, so later changes have no effect; a missing
     * property reads as "" and makes the checks false.
     */
    private final static boolean isWindows = System.getProperty("os.name", "").startsWith("Windows");
    private final static boolean isMac = System.getProperty("os.name", "").startsWith("Mac OS");
    private final static String osArch = System.getProperty("os.arch", "");
    private final static String dataModel = System.getProperty("sun.arch.data.model", "");
    /**
     * Boolean.getBoolean is true only when the property equals "true", ignoring case.
     */
    private final static boolean traceEnabled = Boolean.getBoolean("se.zalvivex.ral.trace");

    public static boolean isTraceEnabled() {
        return traceEnabled;
    }

    /**
     * Prints to standard output only when the se.zalvivex.ral.trace system property is true.
     */
    public static void trace(String aspect, String what) {
        if (traceEnabled) {
            System.out.println("TRACE (" + aspect + "): " + what);
        }
    }

    // Detects URL paths that start with a Windows drive, like "/C:/...".
    private static boolean isDrivePath(String path) {
        // For example "/C:/x" passes, while "/C:" fails because the length must exceed 3.
        return path.length() > 3 &&
                path.charAt(0) == '/' &&
                Character.isLetter(path.charAt(1)) &&
                path.charAt(2) == ':' &&
                path.charAt(3) == '/';
    }

    /**
     * Returns null for null. Only URISyntaxException leads to the fallback that uses the raw URL
     * path, and on Windows that fallback drops the slash before a drive letter, so "/C:/a b"
     * becomes "C:/a b".
     */
    public static String toFilePath(URL url) {
        if (url == null) return null;
        try {
            return new File(url.toURI()).getPath();
        } catch (URISyntaxException e) {
            String path = url.getPath();
            if (!isWindows) return path;
            else if (isDrivePath(path)) return path.substring(1);
            else return path;
        }
    }

    /**
     * On Windows, turns a URL whose path starts with a drive (&quot;/C:/...&quot;)
     * into a &quot;file:C:/...&quot; URL. Other URLs are returned unchanged.
     *
     * @see #isWindows
     */
    public static URL toFileUrl(URL url) {
        if (url == null) return null;
        else if (!isWindows) return url;
        else {
            String path = url.getPath();
            if (!isDrivePath(path)) return url;
            else try {
                String fileUrlWindowsPath = "file:" + path.substring(1);
                return new URL(fileUrlWindowsPath);
            } catch (MalformedURLException e) {
                return url;
            }
        }
    }

    /**
     * For example clamp(1, 0, 10) is 1 and clamp(1, 50, 10) is 10; when min exceeds max, min is
     * returned.
     */
    public static long clamp(long min, long value, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static boolean is64Bit() {
        // Either property is enough; for example os.arch "amd64" counts as 64-bit.
        return "64".equals(dataModel) || osArch.contains("64");
    }

    public static boolean is64BitNonMac() {
        return !isMac && is64Bit();
    }

    /**
     * A single worker thread is created from the default factory and then renamed, so it keeps
     * that factory's other settings.
     */
    public static ExecutorService newNamedExecutor(String name) {
        return Executors.newSingleThreadExecutor(new ThreadFactory() {
            private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = defaultFactory.newThread(r);
                thread.setName(name);
                return thread;
            }
        });
    }
}
