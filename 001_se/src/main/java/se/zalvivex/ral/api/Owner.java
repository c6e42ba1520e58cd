package se.zalvivex.ral.api;

/**
 * This enum is used for passing an attribute's ownership status.
 * @see FederateAmbassador#informAttributeOwnership(ObjectInstanceHandle, String, Owner, FederateHandle)
 */
public enum Owner {
   /**
    * Only FEDERATE comes with a non-null owner handle in informAttributeOwnership.
    */
   FEDERATE, RTI, NONE
}
