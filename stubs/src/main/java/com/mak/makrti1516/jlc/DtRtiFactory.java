// Stand-in for the MAK RTI 1516 entry class com.mak.makrti1516.jlc.DtRtiFactory: hands out an
// hla.rti1516 ambassador of the in-memory stand-in RTI, whose callbacks wait for
// evokeMultipleCallbacks.
package com.mak.makrti1516.jlc;

import com.mak.makrti1516.time.DtLogicalTimeDouble;

import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;
import hla.rti1516.jlc.RtiFactory;

public class DtRtiFactory implements RtiFactory {
    @Override
    public RTIambassador getRtiAmbassador() throws RTIinternalError {
        return new standin.rti1516.Rti1516Ambassador(true, new DtLogicalTimeDouble(0.0));
    }
}
