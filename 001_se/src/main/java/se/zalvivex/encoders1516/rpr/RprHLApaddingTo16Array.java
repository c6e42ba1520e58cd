/*
 * Padding element that aligns the buffer to 2-byte boundaries.
 */
package se.zalvivex.encoders1516.rpr;

import se.zalvivex.encoders1516.HLApaddingTo16Array;

class RprHLApaddingTo16Array extends RprHLApaddingToArray implements HLApaddingTo16Array
{
  RprHLApaddingTo16Array()
  {
    super(2);
  }
}
