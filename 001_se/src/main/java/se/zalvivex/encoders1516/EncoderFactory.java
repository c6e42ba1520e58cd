/*
 * Declares creation methods for each encoding type in this package, mostly in pairs: a no-argument
 * form and a form that takes the initial value. The HLAhandle, HLAlogicalTime and
 * HLAlogicalTimeInterval creators also accept objects from the hla.rti1516 API, so callers can
 * wrap RTI handles and times directly. How those objects become bytes is left to the implementing
 * class. Every method returns an interface type, so callers depend on no concrete element class.
 */
package se.zalvivex.encoders1516;

import hla.rti1516.AttributeHandle;
import hla.rti1516.DimensionHandle;
import hla.rti1516.FederateHandle;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ParameterHandle;

public interface EncoderFactory {
	/**
	 * An interface field is implicitly public static final and, as a string constant, is inlined
	 * into the classes that read it, so a change only shows up after those classes are recompiled.
	 */
	public final String VERSION = "0.15";

	public HLAASCIIchar createHLAASCIIchar();

	public HLAASCIIchar createHLAASCIIchar(byte b);

	public HLAASCIIstring createHLAASCIIstring();

	public HLAASCIIstring createHLAASCIIstring(String string);

	public HLAboolean createHLAboolean();

	public HLAboolean createHLAboolean(boolean b);

	public HLAbyte createHLAbyte();

	public HLAbyte createHLAbyte(byte b);

	/**
	 * Records, fixed arrays and variant records have only empty creators; record and fixed-array
	 * members are added afterwards through add or addElement.
	 */
	public HLAvariantRecord createHLAvariantRecord();

	public HLAfixedRecord createHLAfixedRecord();

	public HLAfixedArray createHLAfixedArray();

	public HLAfloat32BE createHLAfloat32BE();

	public HLAfloat32BE createHLAfloat32BE(float v);

	public HLAfloat32LE createHLAfloat32LE();

	public HLAfloat32LE createHLAfloat32LE(float v);

	public HLAfloat64BE createHLAfloat64BE();

	public HLAfloat64BE createHLAfloat64BE(double v);

	public HLAfloat64LE createHLAfloat64LE();

	public HLAfloat64LE createHLAfloat64LE(double v);

	public HLAhandle createHLAhandle();

	/**
	 * Handles can be built from raw bytes or from seven RTI handle types; overloads are chosen by
	 * static type, so a bare null argument is ambiguous and will not compile without a cast.
	 */
	public HLAhandle createHLAhandle(byte[] bytes);

	public HLAhandle createHLAhandle(FederateHandle federateHandle);

	public HLAhandle createHLAhandle(ObjectClassHandle objectClassHandle);

	public HLAhandle createHLAhandle(AttributeHandle attributeHandle);

	public HLAhandle createHLAhandle(ObjectInstanceHandle objectInstanceHandle);

	public HLAhandle createHLAhandle(InteractionClassHandle iClassHandle);

	public HLAhandle createHLAhandle(ParameterHandle handle);

	public HLAhandle createHLAhandle(DimensionHandle dimensionHandle);

	public HLAinteger16BE createHLAinteger16BE();

	public HLAinteger16BE createHLAinteger16BE(short s);

	public HLAinteger16LE createHLAinteger16LE();

	public HLAinteger16LE createHLAinteger16LE(short s);

	public HLAinteger32BE createHLAinteger32BE();

	public HLAinteger32BE createHLAinteger32BE(int i);

	public HLAinteger32LE createHLAinteger32LE();

	public HLAinteger32LE createHLAinteger32LE(int i);

	public HLAinteger64BE createHLAinteger64BE();

	public HLAinteger64BE createHLAinteger64BE(long l);

	public HLAinteger64LE createHLAinteger64LE();

	public HLAinteger64LE createHLAinteger64LE(long l);

	public HLAlogicalTime createHLAlogicalTime();

	public HLAlogicalTime createHLAlogicalTime(LogicalTime time);

	public HLAlogicalTime createHLAlogicalTime(byte[] bytes);

	public HLAlogicalTimeInterval createHLAlogicalTimeInterval();

	public HLAlogicalTimeInterval createHLAlogicalTimeInterval(
			LogicalTimeInterval timeInterval);

	public HLAlogicalTimeInterval createHLAlogicalTimeInterval(byte[] bytes);

	public HLAoctet createHLAoctet();

	public HLAoctet createHLAoctet(byte b);

	public HLAoctetPairBE createHLAoctetPairBE();

	public HLAoctetPairBE createHLAoctetPairBE(short s);

	public HLAoctetPairLE createHLAoctetPairLE();

	public HLAoctetPairLE createHLAoctetPairLE(short s);

	public HLAopaqueData createHLAopaqueData();

	public HLAopaqueData createHLAopaqueData(byte[] bytes);

	public HLAunicodeChar createHLAunicodeChar();

	/**
	 * This creator takes a short rather than a char, so a Java char must be cast before it is
	 * passed.
	 */
	public HLAunicodeChar createHLAunicodeChar(short c);

	public HLAunicodeString createHLAunicodeString();

	public HLAunicodeString createHLAunicodeString(String string);

	public HLAvariableArray createHLAvariableArray();

	/**
	 * Variable arrays come in three forms: empty, backed by a DataElementFactory that builds
	 * elements from an int label, or filled from a ready-made array.
	 */
	public HLAvariableArray createHLAvariableArray(DataElementFactory factory);

	public HLAvariableArray createHLAvariableArray(DataElement[] elements);
}
