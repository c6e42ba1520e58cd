package se.zalvivex.ral.ambassador;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

@SuppressWarnings("WeakerAccess")
public final class SystemUtil {
  /**
   * Evaluated once at class load; an absent os.name counts as neither Windows nor macOS.
   */
  private static final boolean isWindows = System.getProperty("os.name", "").startsWith("Windows");

  private static final boolean isMacOs = System.getProperty("os.name", "").startsWith("Mac OS X");

  private static final String osArch = System.getProperty("os.arch", "");

  private static final String dataModel = System.getProperty("sun.arch.data.model", "");

  /**
   * True only when the system property is set to "true", ignoring case.
   */
  private static final boolean traceEnabled = Boolean.getBoolean("se.zalvivex.ral.trace");

  public static boolean isTraceEnabled() {
    return traceEnabled;
  }

  public static void trace(final String label, final String message) {
    if (traceEnabled) {
      System.out.println("TRACE (" + label + "): " + message);
    }
  }

  /**
   * Checks if a string with a URL formatted path starts with a windows harddrive, e.g. /x:/
   *
   * @param path to check
   * @return true if the path starts with a drive
   */
  private static boolean isDrivePath(final String path) {
    // Requires at least one character after the drive, e.g. "/C:/x" passes but "/C:/" does not.
    return path.length() > 3
        && path.charAt(0) == '/'
        && Character.isLetter(path.charAt(1))
        && path.charAt(2) == ':'
        && path.charAt(3) == '/';
  }

  /**
   * Convert a {@link URL} to a file path.
   *
   * <p>If the URL can not be converted to a URI, its path is used instead; on windows a leading
   * slash before a drive letter, e.g. {@code /x:/}, is stripped.
   *
   * @param url to convert
   * @return the file path of the provided {@link URL}, or null if the url is null
   */
  public static String toFilePath(final URL url) {
    if (url == null) {
      return null;
    }

    try {
      // Goes through URI so that percent-escapes are decoded into the file path.
      return new File(url.toURI()).getPath();
    } catch (URISyntaxException e) {
      // Fallback when the URL is not a valid URI; getPath keeps percent-escapes as they are.
      final String path = url.getPath();

      if (!isWindows) {
        return path;
      } else {
        if (isDrivePath(path)) {
          // Strip the leading slash to make it a valid windows path
          return path.substring(1);
        }
      }

      return path;
    }
  }

  /**
   * Take a {@link URL} and potentially fix windows paths using the forward slash {@code /x:/, e.g.
   * /D:/bin/resource.txt} format before a drive letter. If this format is found on windows the
   * leading slash is stripped and a new file {@link URL} is created.
   *
   * @param url to fix
   * @return the fixed {@link URL}, or the original one if nothing was changed
   */
  public static URL fixWindowsUrl(final URL url) {
    if (url == null) {
      return null;
    }

    // Non-Windows URLs are returned as the same instance, unchanged.
    if (!isWindows) {
      return url;
    }

    final String path = url.getPath();
    if (isDrivePath(path)) {
      try {
        // Strip the leading slash to make it a valid windows path
        return new URL("file:" + path.substring(1));
      } catch (final MalformedURLException ignored) {
      }
    }
    return url;
  }

  /**
   * Arguments are low, value, high; when low is greater than high, low wins.
   */
  public static long clamp(final long low, final long value, final long high) {
    return Math.max(low, Math.min(value, high));
  }

  public static boolean is64Bit() {
    // True if either the JVM data model reports 64 or the architecture name contains "64".
    return "64".equals(dataModel) || osArch.contains("64");
  }

  public static boolean isNonMacOs64Bit() {
    return !isMacOs && is64Bit();
  }
}
