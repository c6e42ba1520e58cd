/*
 * Builds a fixed table of object class handles once, at class load, with one handle per
 * ObjectClassType constant. The table is indexed both by numeric class id and by class name.
 * decode and lookupByName refuse the radio receiver and radio transmitter classes unless the
 * caller passes allowRestricted. Handles handed out are always the shared ObjectClassHandleImpl
 * instances from this table, so nameOf, toObjectClass and checkAttributes reject any other
 * ObjectClassHandle implementation. checkAttributes validates requested attribute names against
 * the class's own name set, or its parent's for a specialized class.
 */
package se.zalvivex.ral.impl.dis;

import static se.zalvivex.ral.ambassador.Sets.copyOf;
import static se.zalvivex.ral.ambassador.Sets.setOf;

import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.ambassador.MapFactory;

class ObjectClassRegistry {

	/**
	 * Sized to the number of enum constants because the static block adds one entry per constant
	 * to each map.
	 */
	private final static Map<Integer, ObjectClassHandleImpl> classesByHandle = MapFactory.newMap(ObjectClassType.values().length);
	private final static Map<String, ObjectClassHandleImpl> classesByName = MapFactory.newMap(ObjectClassType.values().length);
	
	/**
	 * Filled once in the static block and only read afterwards; membership is tested on the
	 * ObjectClassType, not on the handle.
	 */
	private final static Set<ObjectClassType> restrictedClasses; 
	
	static {
		for (final ObjectClassType objectClassType : ObjectClassType.values()) {
			final ObjectClassHandleImpl ch = new ObjectClassHandleImpl(objectClassType.getClassId(), objectClassType.getClassName(), objectClassType);
			
			// Keys are the class id and the class name. If two constants shared either one, the
			// later constant's handle would replace the earlier one in that map.
			classesByHandle.put(ch.getHandle(), ch);
			classesByName.put(ch.getName(), ch);
		}
		
		// Restriction does not stop these classes from being built and stored: handleOf still
		// returns them, and only decode and lookupByName apply the check.
		restrictedClasses = setOf(
			ObjectClassType.RADIO_RECEIVER, 
			ObjectClassType.RADIO_TRANSMITTER 
		);
	}

	/**
	 * AbstractHandle.decodeInt reads the integer starting at firstOctetIndex and maps it back to
	 * the shared handle object. For example, bytes that encode a class id of 5 return the handle
	 * built for the constant whose getClassId is 5.
	 */
	public static ObjectClassHandle decode(final boolean allowRestricted, final byte[] bytes, final int firstOctetIndex) 
			throws CouldNotDecode {
		final int handle = AbstractHandle.decodeInt(bytes, firstOctetIndex);
		final ObjectClassHandleImpl ch = classesByHandle.get(handle);
		// A restricted class with allowRestricted false gets the same "Unknown Object Class
		// Handle" message as an id that is not in the table, so the two cases look identical to
		// the caller.
		if (ch == null || (!allowRestricted && restrictedClasses.contains(ch.getObjectClass()))) {
			throw new CouldNotDecode("Unknown Object Class Handle: " + handle);
		}
		return ch;
	}

	/**
	 * Same restriction rule as decode, keyed on the class name string instead of the numeric id.
	 */
	public static ObjectClassHandle lookupByName(boolean allowRestricted, final String name) throws NameNotFound {
		final ObjectClassHandleImpl ch = classesByName.get(name);
		if (ch == null || (!allowRestricted && restrictedClasses.contains(ch.getObjectClass()))) {
			throw new NameNotFound("Object Class not supported by the DIS profile: " + name);
		}
		return ch;
	}

	public static String nameOf(final ObjectClassHandle handle) throws ObjectClassNotDefined {
		// instanceof is false for null, so a null handle throws ObjectClassNotDefined rather than
		// a NullPointerException.
		if (handle instanceof ObjectClassHandleImpl) {
			return ((ObjectClassHandleImpl)handle).getName();
		} else {
			throw new ObjectClassNotDefined("Unknown Object Class: " + handle);
		}
	}
	
	public static ObjectClassType toObjectClass(final ObjectClassHandle handle) throws ObjectClassNotDefined {
		if (handle instanceof ObjectClassHandleImpl) {
			return ((ObjectClassHandleImpl)handle).getObjectClass();
		} else {
			throw new ObjectClassNotDefined("Unknown Object Class: " + handle);
		}
	}

	/**
	 * Instances exist only inside the static block, so each class id has one handle object, shared
	 * by every caller and every connection.
	 */
	private final static class ObjectClassHandleImpl extends AbstractHandle implements ObjectClassHandle {
		private final String name;
		private final ObjectClassType objectClass;

		private ObjectClassHandleImpl(final int classId, final String name, final ObjectClassType objectClass) {
			super(ObjectClassHandleImpl.class, classId);
			this.name = name;
			this.objectClass = objectClass;
		}
		
		public String getName() {
			return name;
		}
		
		public ObjectClassType getObjectClass() {
			return objectClass;
		}

		@Override
		protected String getTypeName() {
			return "ObjectClassHandle";
		}

		@Override
		public byte[] getEncodedHandle() {
			// Produces the bytes that decode reads back to this same handle, using
			// AbstractHandle's int encoding of the class id.
			return AbstractHandle.encodeInt(getHandle());
		}
	}

	/**
	 * Has no restriction check and no failure path. Every constant's id was put into
	 * classesByHandle at load time, so a constant never maps to null, while a null argument throws
	 * when getClassId is called.
	 */
	public static ObjectClassHandle handleOf(ObjectClassType objectClass) {
		return classesByHandle.get(objectClass.getClassId());
	}

	/**
	 * Plain arrays of attribute names grouped by feature area. Some names recur across groups; for
	 * example, EventIdentifier appears in emitterAttributes, beamAttributes and systemAttributes,
	 * and RadioIndex appears in both radio groups.
	 */
	static class AttributeNames {
		final static String[] lightStates = new String[] {
			"AfterburnerOn",
			"AntiCollisionLightsOn",
			"BlackOutBrakeLightsOn",
			"BlackOutLightsOn",
			"BrakeLightsOn",
			"FormationLightsOn",
			"HatchState",
			"HeadLightsOn",
			"InteriorLightsOn",
			"LandingLightsOn",
			"LauncherRaised",
			"NavigationLightsOn",
			"RampDeployed",
			"RunningLightsOn",
			"SpotLightsOn",
			"TailLightsOn",				
		};
		
		final static String[] entityStates = new String[] {
			"AcousticSignatureIndex",
			"AlternateEntityType",
			"ArticulatedParametersArray",
			"CamouflageType",
			"DamageState",
			"EngineSmokeOn",
			"FirePowerDisabled",
			"FlamesPresent",
			"ForceIdentifier",
			"HasAmmunitionSupplyCap",
			"HasFuelSupplyCap",
			"HasRecoveryCap",
			"HasRepairCap",
			"Immobilized",
			"InfraredSignatureIndex",
			"IsConcealed",
			"LiveEntityMeasuredSpeed",
			"Marking",
			"PowerPlantOn",
			"PropulsionSystemsData",
			"RadarCrossSectionSignatureIndex",
			"SmokePlumePresent",
			"TentDeployed",
			"TrailingEffectsCode",
			"VectoringNozzleSystemData",
		};

		final static String[] entityAttributes = new String[] {
			"EntityType",
			"EntityIdentifier",
			"IsPartOf",
			"Spatial",
			"RelativeSpatial",
		};
		
		final static String[] launcherFlash = new String[] {
			"LauncherFlashPresent",
		};

		final static String[] weaponStates = new String[] {
			"FlashLightsOn",
			"StanceCode",
			"PrimaryWeaponState",
			"SecondaryWeaponState",
			"ComplianceState",
		};

		final static String[] designatorAttributes = new String[] {
			"CodeName",
			"DesignatedObjectIdentifier",
			"DesignatorCode",
			"DesignatorEmissionWavelength",
			"DesignatorOutputPower",
			"DesignatorSpotLocation",
			"DeadReckoningAlgorithm",
			"RelativeSpotLocation",
			"SpotLinearAccelerationVector",
		};

		final static String[] radioTransmitterAttributes = new String[] {
			"AntennaPatternData",
			"CryptographicMode",
			"CryptoSystem",
			"EncryptionKeyIdentifier",
			"Frequency",
			"FrequencyBandwidth",
			"RadioIndex",
			"RadioInputSource",
			"RadioSystemType",
			"RFModulationSystemType",
			"RFModulationType",
			"SpreadSpectrum",
			"StreamTag",
			"TimeHopInUse",
			"TransmittedPower",
			"TransmitterOperationalStatus",
			"WorldLocation",
		};
		
		final static String[] radioReceiverAttributes = new String[] {
			"RadioIndex",
			"ReceivedPower",
			"ReceivedTransmitterIdentifier",
			"ReceiverOperationalStatus",
		};
		
		final static String[] hostedPositionAttributes = new String[] {
			"EntityIdentifier",
			"HostObjectIdentifier",
			"RelativePosition",
		};
		
		final static String[] emitterAttributes = new String[] {
			"EmitterFunctionCode",
			"EmitterType",
			"EmitterIndex", 
			"EventIdentifier",
		};
		
		final static String[] beamAttributes = new String[] {
			"BeamAzimuthCenter",
			"BeamAzimuthSweep",
			"BeamElevationCenter",
			"BeamElevationSweep",
			"BeamFunctionCode",
			"BeamIdentifier",
			"BeamParameterIndex",
			"EffectiveRadiatedPower",
			"EmissionFrequency",
			"EmitterSystemIdentifier",
			"EventIdentifier",
			"FrequencyRange",
			"PulseRepetitionFrequency",
			"PulseWidth",
			"SweepSynch",
		};

		final static String[] trackAttributes = new String[] {
			"HighDensityTrack",
			"TrackObjectIdentifiers",
		};

		final static String[] jammingAttributes = new String[] {
			"JammingModeSequence",
			"JammedObjectIdentifiers",
			"HighDensityJam",
		};

		final static String[] systemAttributes = new String[] {
			"BeamAzimuthCenter",
			"BeamAzimuthSweep",
			"BeamElevationCenter",
			"BeamElevationSweep",
			"BeamSweepSync",
			"EventIdentifier",
			"FundamentalParameterData",
			"Layer2DataAvailable",
			"SecondaryOperationalDataParameter1",
			"SecondaryOperationalDataParameter2",
			"SystemMode",
			"SystemName",
			"SystemType",
			"SystemIsOn",
			"SystemIsOperational",
		};

		final static String[] transponderModeAttributes = new String[] {
			"AlternateMode4",
			"Mode1Enabled",
			"Mode1IsDamaged",
			"Mode1IsMalfunctioning",
			"Mode1IsOn",
			"Mode2Enabled",
			"Mode2IsDamaged",
			"Mode2IsMalfunctioning",
			"Mode2IsOn",
			"Mode3AEnabled",
			"Mode3AIsDamaged",
			"Mode3AIsMalfunctioning",
			"Mode3AIsOn",
			"Mode4Enabled",
			"Mode4IsDamaged",
			"Mode4IsMalfunctioning",
			"Mode4IsOn",
			"Mode4PseudoCrypto",
			"Mode4PseudoCryptoAvailable",
			"Mode5CEnabled",
			"Mode5CIsDamaged",
			"Mode5CIsMalfunctioning",
			"Mode5CIsOn",
			"ModeSEnabled",
			"ModeSIsDamaged",
			"ModeSIsMalfunctioning",
			"ModeSIsOn",
			"ModeSIsTcasI",
		}; 

		final static String[] transponderAttributes = new String[] {
			"EmergencyOn",
			"IdentSquawkFlashOn",
			"Mode1Code",
			"Mode2Code",
			"Mode3ACode",
			"Mode5CAltitude",
			"Mode5CAltitudeAvailable",
			"StiOn",
		}; 
			
		final static String[] parameterAttributes = new String[] {
			"Parameter1Enabled",
			"Parameter1IsDamaged",
			"Parameter1IsMalfunctioning",
			"Parameter1IsOn",
			"Parameter2Enabled",
			"Parameter2IsDamaged",
			"Parameter2IsMalfunctioning",
			"Parameter2IsOn",
			"Parameter3Enabled",
			"Parameter3IsDamaged",
			"Parameter3IsMalfunctioning",
			"Parameter3IsOn",
			"Parameter4Enabled",
			"Parameter4IsDamaged",
			"Parameter4IsMalfunctioning",
			"Parameter4IsOn",
			"Parameter5Enabled",
			"Parameter5IsDamaged",
			"Parameter5IsMalfunctioning",
			"Parameter5IsOn",
			"Parameter6Enabled",
			"Parameter6IsDamaged",
			"Parameter6IsMalfunctioning",
			"Parameter6IsOn",
		};

		final static String[] countermeasureAttributes = new String[] {
			"Code",
			"PowerReduction",
			"IsDamaged",
			"IsMalfunctioning",
			"IsOn",
			"RadarEnhancement",
		};


	}
	
	/**
	 * Computes the requested names minus the known names. For example, a request of {Spatial, Foo}
	 * against a class whose names include Spatial leaves {Foo}, and NameNotFound lists it. An
	 * empty request always passes, and a handle not from this registry throws
	 * ObjectClassNotDefined first.
	 */
	public static void checkAttributes(final ObjectClassHandle handle, final Set<String> attributes) 
			throws ObjectClassNotDefined, NameNotFound {
		ObjectClassType objectClass = toObjectClass(handle);
		
		// Some classes are just specializations of other classes. For the purpose
		// of checking the attributes, use the base class.
		if (objectClass.hasParent()) objectClass = objectClass.getParent();
		
		// Only one parent step is taken, so a parent's own parent is never consulted.
		final Set<String> validAttributes = objectClass.getAttributeNames();
		final Set<String> invalidAttributes = copyOf(attributes);
		invalidAttributes.removeAll(validAttributes);

		if (!invalidAttributes.isEmpty()) {
			throw new NameNotFound("Attributes not known: " + invalidAttributes.toString());
		}
	}
}
