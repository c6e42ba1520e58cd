package se.zalvivex.ral.impl.rti;

import se.zalvivex.ral.api.ResignAction;

/**
 * Utilities to map and convert names between the API and the vendor internal interfaces. Some names in the
 * API (native Java API) must be mapped to the ones known by the vendors. The vendor internal ones are
 * remapped to the corresponding ones needed by the API.
 */
final class NameMapper {

  /* Read bytes */
  static int readInt(byte[] bytes, int off) throws ArrayIndexOutOfBoundsException {
    // Reads four bytes big-endian from off, the inverse of AbstractHandle.toBytes. For example,
    // {0, 0, 1, 2} gives 258. There must be at least off + 4 bytes, or an
    // ArrayIndexOutOfBoundsException is thrown.
    return
      ((bytes[off] & 0xFF) << 24) +
      ((bytes[off + 1] & 0xFF) << 16) +
      ((bytes[off + 2] & 0xFF) << 8) +
      (bytes[off + 3] & 0xFF);
  }

    /** Mapping of ResignAction constants. */
  static int resignActionCode(ResignAction action) {
    // Several actions share a code: two map to 4 and two map to 3. A null action throws
    // NullPointerException from the switch.
    switch (action) {
      case UNCONDITIONALLY_DIVEST_ATTRIBUTES: return 1;
      case DELETE_OBJECTS: return 2;
      case CANCEL_PENDING_OWNERSHIP_ACQUISITIONS: return 4;
      case NO_ACTION: return 4;
      case DELETE_OBJECTS_THEN_DIVEST: return 3;
      case CANCEL_THEN_DELETE_THEN_DIVEST: return 3;
      default: return 0;
    }
  }
  
  /**
   * Replaces the first part (prefix) of a string with some other string.
   * 
   * @param originalName is the name to change.
   * @param match is the matching prefix that is to be replaced.
   * @param replace is what it is replaced with.
   * @return the name where a match is replaced or the original name in case no replacement is performed.
   */
  private static String replacePrefix(final String originalName, final String match, final String replace) {
    final int len = match.length();
    // The match is case-insensitive and the name must be strictly longer than the prefix, so a
    // name equal to the prefix is left unchanged. For example, "objectroot.A" becomes
    // "HLAobjectRoot.A" in rtiObjectRootToHla.
    if (originalName.length() > len) {
      final String s = originalName.substring(0, len);
      // Only the prefix is replaced. The rest of the name, including its case, is kept.
      if (s.equalsIgnoreCase(match))
        return replace + originalName.substring(len);
    }
    return originalName;
  }

  /**
   * Replaces the <b>HLAobjectRoot</b> prefix of a string with the <b>ObjectRoot</b> string.
   *
   * @param originalName is the name to change.
   * @return the name where a match is replaced or the original name in case no replacement is performed.
   */
  static String hlaObjectRootToRti(final String originalName) {
    return replacePrefix(originalName, "HLAobjectRoot", "ObjectRoot");
  }
  
  /**
   * Replaces the <b>HLAinteractionRoot</b> prefix of a string with the <b>InteractionRoot</b> string.
   *
   * @param originalName is the name to change.
   * @return the name where a match is replaced or the original name in case no replacement is performed.
   */
  static String hlaInteractionRootToRti(final String originalName) {
    return replacePrefix(originalName, "HLAinteractionRoot", "InteractionRoot");
  }

  /**
   * Replaces the <b>ObjectRoot</b> prefix of a string with the <b>HLAobjectRoot</b> string.
   *
   * @param originalName is the name to change.
   * @return the name where a match is replaced or the original name in case no replacement is performed.
   */
  static String rtiObjectRootToHla(final String originalName) {
    return replacePrefix(originalName, "ObjectRoot", "HLAobjectRoot");
  }

  /**
   * Replaces the <b>InteractionRoot</b> prefix of a string with the <b>HLAinteractionRoot</b> string.
   *
   * @param originalName is the name to change.
   * @return the name where a match is replaced or the original name in case no replacement is performed.
   */
  static String rtiInteractionRootToHla(final String originalName) {
    return replacePrefix(originalName, "InteractionRoot", "HLAinteractionRoot");
  }
  
  /**
   * Replaces <b>HLAprivilegeToDeleteObject</b> with <b>privilegeToDelete</b>
   *
   * @param originalName is the name to change.
   * @return the name where a match is replaced or the original name in case no replacement is performed.
   */
  static String toRtiPrivilegeName(final String originalName) {
    // The whole name must match, ignoring case. The result is always this fixed spelling.
    if (originalName.equalsIgnoreCase("HLAprivilegeToDeleteObject"))
      return "privilegeToDelete";
    return originalName;
  }
  
  /**
   * Replaces <b>privilegeToDelete</b> with <b>HLAprivilegeToDeleteObject</b>
   *
   * @param originalName is the name to change.
   * @return the name where a match is replaced or the original name in case no replacement is performed.
   */
  static String fromRtiPrivilegeName(final String originalName) {
    // This is the inverse of toRtiPrivilegeName. Other names pass through unchanged. A null name
    // throws NullPointerException.
    if (originalName.equalsIgnoreCase("privilegeToDelete"))
      return "HLAprivilegeToDeleteObject";
    return originalName;
  }
}
