/*
 * Lists client languages with display names; match treats ANY on either side as a wildcard and
 * otherwise needs equal values.
 */
package se.zalvivex.ral.api;

public enum Language {
   JAVA("Java"),
   CPP("C++"),
   WSDL("WSDL"),
   ANY("-");

   private final String _name;

   Language(String name) {
      _name = name;
   }

   public String getName() {
      return _name;
   }

   public boolean match(Language other) {
      return other == ANY || this == ANY || this == other;
   }
}
