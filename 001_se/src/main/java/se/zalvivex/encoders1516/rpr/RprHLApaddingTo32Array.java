/*
 * Padding element that aligns the buffer to 4-byte boundaries.
 */
package se.zalvivex.encoders1516.rpr;

import se.zalvivex.encoders1516.HLApaddingTo32Array;

class RprHLApaddingTo32Array extends RprHLApaddingToArray implements HLApaddingTo32Array
{
  RprHLApaddingTo32Array()
  {
    super(4);
  }
}
