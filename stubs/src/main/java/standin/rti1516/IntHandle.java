// Stand-in RTI (no outside code): the hla.rti1516 handles of the stand-in front, one int from the
// federation core plus its kind; encoded as 4 bytes big-endian.
package standin.rti1516;

import java.nio.ByteBuffer;

import hla.rti1516.AttributeHandle;
import hla.rti1516.CouldNotDecode;
import hla.rti1516.DimensionHandle;
import hla.rti1516.FederateHandle;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.MessageRetractionHandle;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ParameterHandle;
import hla.rti1516.RegionHandle;

final class IntHandle implements AttributeHandle, DimensionHandle, FederateHandle, InteractionClassHandle,
        MessageRetractionHandle, ObjectClassHandle, ObjectInstanceHandle, ParameterHandle, RegionHandle {
    /** 'A'ttribute, 'D'imension, 'F'ederate, 'I'nteraction class, 'M'essage retraction, 'C'lass, 'O'bject, 'P'arameter, 'R'egion. */
    final char kind;
    final int value;

    IntHandle(char kind, int value) {
        this.kind = kind;
        this.value = value;
    }

    static IntHandle decode(char kind, byte[] buffer, int offset) throws CouldNotDecode {
        if (buffer == null || offset < 0 || buffer.length - offset < 4) {
            throw new CouldNotDecode("Expected 4 bytes at offset " + offset);
        }
        return new IntHandle(kind, ByteBuffer.wrap(buffer, offset, 4).getInt());
    }

    @Override public boolean equals(Object other) {
        return other instanceof IntHandle && ((IntHandle) other).kind == kind && ((IntHandle) other).value == value;
    }

    @Override public int hashCode() {
        return kind * 31 + value;
    }

    @Override public int encodedLength() {
        return 4;
    }

    @Override public void encode(byte[] buffer, int offset) {
        ByteBuffer.wrap(buffer, offset, 4).putInt(value);
    }

    @Override public String toString() {
        return kind + "" + value;
    }
}
