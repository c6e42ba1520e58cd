/*
 * Builds the OMT element objects behind each HLA data type interface, all through the one instance
 * held in a static field. Most methods only call the matching package-private constructor,
 * sometimes with an initial value. RTI handles, logical times and intervals are serialized first:
 * their encodedLength sizes a fresh array, and their encode fills it through the private Encoder
 * interface and the encoded helper. Those octets then become the value of a byte-sequence element.
 */
package se.zalvivex.encoders1516.omt;

import hla.rti1516.AttributeHandle;
import hla.rti1516.DimensionHandle;
import hla.rti1516.FederateHandle;
import hla.rti1516.InteractionClassHandle;
import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.ObjectClassHandle;
import hla.rti1516.ObjectInstanceHandle;
import hla.rti1516.ParameterHandle;
import se.zalvivex.encoders1516.DataElement;
import se.zalvivex.encoders1516.DataElementFactory;
import se.zalvivex.encoders1516.EncoderFactory;
import se.zalvivex.encoders1516.HLAASCIIchar;
import se.zalvivex.encoders1516.HLAASCIIstring;
import se.zalvivex.encoders1516.HLAboolean;
import se.zalvivex.encoders1516.HLAbyte;
import se.zalvivex.encoders1516.HLAfixedArray;
import se.zalvivex.encoders1516.HLAfixedRecord;
import se.zalvivex.encoders1516.HLAfloat32BE;
import se.zalvivex.encoders1516.HLAfloat32LE;
import se.zalvivex.encoders1516.HLAfloat64BE;
import se.zalvivex.encoders1516.HLAfloat64LE;
import se.zalvivex.encoders1516.HLAhandle;
import se.zalvivex.encoders1516.HLAinteger16BE;
import se.zalvivex.encoders1516.HLAinteger16LE;
import se.zalvivex.encoders1516.HLAinteger32BE;
import se.zalvivex.encoders1516.HLAinteger32LE;
import se.zalvivex.encoders1516.HLAinteger64BE;
import se.zalvivex.encoders1516.HLAinteger64LE;
import se.zalvivex.encoders1516.HLAlogicalTime;
import se.zalvivex.encoders1516.HLAlogicalTimeInterval;
import se.zalvivex.encoders1516.HLAoctet;
import se.zalvivex.encoders1516.HLAoctetPairBE;
import se.zalvivex.encoders1516.HLAoctetPairLE;
import se.zalvivex.encoders1516.HLAopaqueData;
import se.zalvivex.encoders1516.HLAunicodeChar;
import se.zalvivex.encoders1516.HLAunicodeString;
import se.zalvivex.encoders1516.HLAvariableArray;
import se.zalvivex.encoders1516.HLAvariantRecord;

/**
 * The EncoderFactory of the HLA OMT data types, one shared instance; every create method returns
 * a new element. RTI handles and times are kept as the octets of their own encoding.
 */
public class OmtEncoderFactory implements EncoderFactory
{
	/**
	 * Created during class initialization, so getInstance needs no locking and returns this same
	 * object on every call.
	 */
	private static final OmtEncoderFactory INSTANCE = new OmtEncoderFactory();

	/**
	 * Private, so the static field holds the only instance this class makes.
	 */
	private OmtEncoderFactory() {
	}

	public static OmtEncoderFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Has the shape of encode(byte[], int) on the RTI handle, time and interval types, so method
	 * references such as handle::encode convert to it.
	 */
	private interface Encoder {
		void encode(byte[] buffer, int offset);
	}

	/**
	 * Allocates exactly length octets and has the encoder write them from offset 0. For a handle
	 * whose encodedLength is 4, the result is 4 octets, which the handle element later encodes as
	 * the count 4 followed by those octets, 8 in all.
	 */
	private static byte[] encoded(int length, Encoder encoder) {
		byte[] bytes = new byte[length];
		encoder.encode(bytes, 0);
		return bytes;
	}

	public HLAASCIIchar createHLAASCIIchar() {
		return new OmtHLAASCIIchar();
	}

	public HLAASCIIchar createHLAASCIIchar(byte b) {
		return new OmtHLAASCIIchar(b);
	}

	public HLAASCIIstring createHLAASCIIstring() {
		return new OmtHLAASCIIstring();
	}

	/**
	 * Passes the string to an element built for ISO-8859-1 with one octet per character.
	 */
	public HLAASCIIstring createHLAASCIIstring(String string) {
		return new OmtHLAASCIIstring(string);
	}

	public HLAboolean createHLAboolean() {
		return new OmtHLAboolean();
	}

	public HLAboolean createHLAboolean(boolean b) {
		return new OmtHLAboolean(b);
	}

	public HLAbyte createHLAbyte() {
		return new OmtHLAbyte();
	}

	public HLAbyte createHLAbyte(byte b) {
		return new OmtHLAbyte(b);
	}

	/**
	 * Starts with no discriminant and no alternatives; encode and getEncodedLength read the
	 * discriminant directly, so setVariant or setDiscriminant has to come first.
	 */
	public HLAvariantRecord createHLAvariantRecord() {
		return new OmtHLAvariantRecord();
	}

	/**
	 * Starts with no fields; decoding fills only fields already added, so add them in wire order
	 * before decoding.
	 */
	public HLAfixedRecord createHLAfixedRecord() {
		return new OmtHLAfixedRecord();
	}

	/**
	 * Likewise empty: the array carries no count, so its size is whatever has been added before
	 * decode.
	 */
	public HLAfixedArray createHLAfixedArray() {
		return new OmtHLAfixedArray();
	}

	public HLAfloat32BE createHLAfloat32BE() {
		return new OmtHLAfloat32BE();
	}

	public HLAfloat32BE createHLAfloat32BE(float v) {
		return new OmtHLAfloat32BE(v);
	}

	public HLAfloat32LE createHLAfloat32LE() {
		return new OmtHLAfloat32LE();
	}

	public HLAfloat32LE createHLAfloat32LE(float v) {
		return new OmtHLAfloat32LE(v);
	}

	public HLAfloat64BE createHLAfloat64BE() {
		return new OmtHLAfloat64BE();
	}

	public HLAfloat64BE createHLAfloat64BE(double v) {
		return new OmtHLAfloat64BE(v);
	}

	public HLAfloat64LE createHLAfloat64LE() {
		return new OmtHLAfloat64LE();
	}

	public HLAfloat64LE createHLAfloat64LE(double v) {
		return new OmtHLAfloat64LE(v);
	}

	public HLAhandle createHLAhandle() {
		return new OmtHLAhandle();
	}

	/**
	 * The array is stored as given, not copied, so later writes to it change the element; null
	 * becomes an empty value.
	 */
	public HLAhandle createHLAhandle(byte[] bytes) {
		return new OmtHLAhandle(bytes);
	}

	/**
	 * The octets are taken at this call, so the element holds the handle's encoding as it was
	 * then.
	 */
	public HLAhandle createHLAhandle(FederateHandle federateHandle) {
		return new OmtHLAhandle(encoded(federateHandle.encodedLength(), federateHandle::encode));
	}

	public HLAhandle createHLAhandle(ObjectClassHandle objectClassHandle) {
		return new OmtHLAhandle(encoded(objectClassHandle.encodedLength(), objectClassHandle::encode));
	}

	public HLAhandle createHLAhandle(AttributeHandle attributeHandle) {
		return new OmtHLAhandle(encoded(attributeHandle.encodedLength(), attributeHandle::encode));
	}

	public HLAhandle createHLAhandle(ObjectInstanceHandle objectInstanceHandle) {
		return new OmtHLAhandle(encoded(objectInstanceHandle.encodedLength(), objectInstanceHandle::encode));
	}

	public HLAhandle createHLAhandle(InteractionClassHandle iClassHandle) {
		return new OmtHLAhandle(encoded(iClassHandle.encodedLength(), iClassHandle::encode));
	}

	public HLAhandle createHLAhandle(ParameterHandle handle) {
		return new OmtHLAhandle(encoded(handle.encodedLength(), handle::encode));
	}

	public HLAhandle createHLAhandle(DimensionHandle dimensionHandle) {
		return new OmtHLAhandle(encoded(dimensionHandle.encodedLength(), dimensionHandle::encode));
	}

	public HLAinteger16BE createHLAinteger16BE() {
		return new OmtHLAinteger16BE();
	}

	public HLAinteger16BE createHLAinteger16BE(short s) {
		return new OmtHLAinteger16BE(s);
	}

	public HLAinteger16LE createHLAinteger16LE() {
		return new OmtHLAinteger16LE();
	}

	public HLAinteger16LE createHLAinteger16LE(short s) {
		return new OmtHLAinteger16LE(s);
	}

	public HLAinteger32BE createHLAinteger32BE() {
		return new OmtHLAinteger32BE();
	}

	public HLAinteger32BE createHLAinteger32BE(int i) {
		return new OmtHLAinteger32BE(i);
	}

	public HLAinteger32LE createHLAinteger32LE() {
		return new OmtHLAinteger32LE();
	}

	public HLAinteger32LE createHLAinteger32LE(int i) {
		return new OmtHLAinteger32LE(i);
	}

	public HLAinteger64BE createHLAinteger64BE() {
		return new OmtHLAinteger64BE();
	}

	public HLAinteger64BE createHLAinteger64BE(long l) {
		return new OmtHLAinteger64BE(l);
	}

	public HLAinteger64LE createHLAinteger64LE() {
		return new OmtHLAinteger64LE();
	}

	public HLAinteger64LE createHLAinteger64LE(long l) {
		return new OmtHLAinteger64LE(l);
	}

	public HLAlogicalTime createHLAlogicalTime() {
		return new OmtHLAlogicalTime();
	}

	/**
	 * Stores the time's encoded octets, which go on the wire as a count-prefixed octet sequence.
	 */
	public HLAlogicalTime createHLAlogicalTime(LogicalTime time) {
		return new OmtHLAlogicalTime(encoded(time.encodedLength(), time::encode));
	}

	/**
	 * Kept by reference like createHLAhandle(byte[]); null stores no octets.
	 */
	public HLAlogicalTime createHLAlogicalTime(byte[] bytes) {
		return new OmtHLAlogicalTime(bytes);
	}

	public HLAlogicalTimeInterval createHLAlogicalTimeInterval() {
		return new OmtHLAlogicalTimeInterval();
	}

	public HLAlogicalTimeInterval createHLAlogicalTimeInterval(LogicalTimeInterval timeInterval) {
		return new OmtHLAlogicalTimeInterval(encoded(timeInterval.encodedLength(), timeInterval::encode));
	}

	public HLAlogicalTimeInterval createHLAlogicalTimeInterval(byte[] bytes) {
		return new OmtHLAlogicalTimeInterval(bytes);
	}

	public HLAoctet createHLAoctet() {
		return new OmtHLAoctet();
	}

	public HLAoctet createHLAoctet(byte b) {
		return new OmtHLAoctet(b);
	}

	public HLAoctetPairBE createHLAoctetPairBE() {
		return new OmtHLAoctetPairBE();
	}

	/**
	 * The short's two octets go out high first, so 0x1234 becomes 12 34.
	 */
	public HLAoctetPairBE createHLAoctetPairBE(short s) {
		return new OmtHLAoctetPairBE(s);
	}

	public HLAoctetPairLE createHLAoctetPairLE() {
		return new OmtHLAoctetPairLE();
	}

	public HLAoctetPairLE createHLAoctetPairLE(short s) {
		return new OmtHLAoctetPairLE(s);
	}

	public HLAopaqueData createHLAopaqueData() {
		return new OmtHLAopaqueData();
	}

	public HLAopaqueData createHLAopaqueData(byte[] bytes) {
		return new OmtHLAopaqueData(bytes);
	}

	public HLAunicodeChar createHLAunicodeChar() {
		return new OmtHLAunicodeChar();
	}

	/**
	 * Takes one UTF-16 code unit as a short, so a character needing a surrogate pair does not fit
	 * in one element.
	 */
	public HLAunicodeChar createHLAunicodeChar(short c) {
		return new OmtHLAunicodeChar(c);
	}

	public HLAunicodeString createHLAunicodeString() {
		return new OmtHLAunicodeString();
	}

	/**
	 * Passes the string to an element built for UTF-16BE with two octets per character.
	 */
	public HLAunicodeString createHLAunicodeString(String string) {
		return new OmtHLAunicodeString(string);
	}

	/**
	 * Passes an empty element array, which picks the constructor without a factory; decoding any
	 * count above zero then ends in an exception, since resize has nothing to create elements
	 * with.
	 */
	public HLAvariableArray createHLAvariableArray() {
		return new OmtHLAvariableArray(new DataElement[0]);
	}

	/**
	 * The factory's createElement is called with each missing index during decode, and with 0
	 * whenever the array is empty and its octet boundary is asked for.
	 */
	public HLAvariableArray createHLAvariableArray(DataElementFactory factory) {
		return new OmtHLAvariableArray(factory);
	}

	/**
	 * The array's list is copied from elements, but the elements themselves are shared; without a
	 * factory, decoding can shrink or refill the list but not grow it.
	 */
	public HLAvariableArray createHLAvariableArray(DataElement[] elements) {
		return new OmtHLAvariableArray(elements);
	}
}
