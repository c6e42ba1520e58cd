/*
 * Names the HLA versions an RTI can report, each with a display name, and matches versions with
 * ANY as a wildcard.
 */
package se.zalvivex.ral.api;

public enum HlaVersion {
   HLA_13("HLA 1.3"),
   HLA_1516("HLA 1516"),
   HLA_EVOLVED("HLA Evolved"),
   HLA_4("HLA 4"),
   NONE("None"),
   ANY("-");

   private final String _name;

   HlaVersion(String name) {
      _name = name;
   }

   public String getName() {
      return _name;
   }

   /**
    * NONE matches only NONE, even against ANY: ANY.match(NONE) is false, while ANY.match(HLA_4) is
    * true.
    */
   public boolean match(HlaVersion other) {
      if (this == NONE || other == NONE) {
         return this == other;
      }
      return other == ANY || this == ANY || this == other;
   }
}
