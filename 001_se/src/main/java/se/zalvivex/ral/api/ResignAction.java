package se.zalvivex.ral.api;

/**
 * This specifies the resign action being taken by the federate.
 * A resign action determines how owned attributes and objects are treated.
 */
public enum ResignAction {
   /**
    * Unconditionally divest attributes.
    */
   UNCONDITIONALLY_DIVEST_ATTRIBUTES,
   /**
    * Delete objects.
    */
   DELETE_OBJECTS,
   /**
    * Cancel pending ownership acquisitions.
    */
   CANCEL_PENDING_OWNERSHIP_ACQUISITIONS,
   /**
    * Delete objects and then divest.
    */
   DELETE_OBJECTS_THEN_DIVEST,
   /**
    * Cancel then delete then divest.
    */
   CANCEL_THEN_DELETE_THEN_DIVEST,
   /**
    * No action.
    */
   NO_ACTION
}
