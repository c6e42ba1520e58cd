package se.zalvivex.ral.api;

/**
 * Indicates the order of delivery for messages.
 */
public enum OrderType {
   /**
    * Messages are delivered in the order in which they are received.
    */
   RECEIVE,
   
   /**
    * Messages are delivered in time stamp order.
    */
   TIMESTAMP,
   
   /**
    * NONE means no ordering applies.
    */
   NONE,
   
   /**
    * UNKNOWN means the ordering could not be determined.
    */
   UNKNOWN
}
