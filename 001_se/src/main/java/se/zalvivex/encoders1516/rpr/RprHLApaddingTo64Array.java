/*
 * Padding element that aligns the buffer to 8-byte boundaries.
 */
package se.zalvivex.encoders1516.rpr;

import se.zalvivex.encoders1516.HLApaddingTo64Array;

class RprHLApaddingTo64Array extends RprHLApaddingToArray implements HLApaddingTo64Array
{
  RprHLApaddingTo64Array()
  {
    super(8);
  }
}
