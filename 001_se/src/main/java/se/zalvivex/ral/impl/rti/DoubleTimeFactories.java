/*
 * Supplies float64 logical time factories and time converters backed by the MAK double time
 * classes. MakLogicalTimeFactory wraps each vendor time or interval in a library wrapper that also
 * carries its double value. Its createBridge turns vendor values coming back from the RTI into the
 * same wrappers. The two static methods are the entry points: getLogicalTimeFactory answers
 * factory lookups by type and name, and getBridge answers converter lookups by name.
 */
package se.zalvivex.ral.impl.rti;

import com.mak.makrti.LogicalTimeDouble;
import com.mak.makrti.LogicalTimeDoubleFactory;
import com.mak.makrti.LogicalTimeIntervalDouble;
import com.mak.makrti.LogicalTimeIntervalDoubleFactory;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64;
import se.zalvivex.ral.time.wrap.FloatLogicalTime;
import se.zalvivex.ral.time.wrap.FloatLogicalTimeInterval;

final class DoubleTimeFactories {
	private static final class MakLogicalTimeFactory
			extends AbstractLogicalTimeFactory<LogicalTimeDouble, LogicalTimeIntervalDouble, LogicalTimeFloat64, LogicalTimeIntervalFloat64>
			implements LogicalTimeFloat64Factory {

		/**
		 * Both names are vendor factory class names; LOGICAL_TIME_CLASS_NAME is the only name the
		 * static lookups compare against.
		 */
		public static final String LOGICAL_TIME_CLASS_NAME = LogicalTimeDoubleFactory.class.getName();
		public static final String INTERVAL_CLASS_NAME = LogicalTimeIntervalDoubleFactory.class.getName();

		private final LogicalTimeDoubleFactory DOUBLE_FACTORY;

		private MakLogicalTimeFactory(
				LogicalTimeDoubleFactory time, LogicalTimeIntervalDoubleFactory interval) {
			super(time, LogicalTimeDouble.class, interval, LogicalTimeIntervalDouble.class,
					LOGICAL_TIME_CLASS_NAME, INTERVAL_CLASS_NAME);
			DOUBLE_FACTORY = time;
		}

		@Override
		protected LogicalTimeFloat64 convertTime(LogicalTimeDouble time) {
			// The wrapper gets both the vendor-backed time and its raw value_ double.
			return new FloatLogicalTime(new LogicalTimeImpl(time, DOUBLE_FACTORY), time.value_);
		}

		@Override
		protected LogicalTimeIntervalFloat64 convertInterval(LogicalTimeIntervalDouble interval) {
			return new FloatLogicalTimeInterval(new LogicalTimeIntervalImpl(interval), interval.value_);
		}

		@Override
		public LogicalTimeFloat64 makeLogicalTime(final double value) {
			return convertTime(new LogicalTimeDouble(value));
		}

		@Override
		public LogicalTimeIntervalFloat64 makeLogicalTimeInterval(final double value) {
			return convertInterval(new LogicalTimeIntervalDouble(value));
		}

		/**
		 * The generic overrides cast to the MAK double types, so any other hla.rti time or
		 * interval class raises ClassCastException.
		 */
		LogicalTimeConverter createBridge() {
			return new LogicalTimeConverter.AbstractLogicalTimeConverter(
					LogicalTimeDouble.class, LogicalTimeIntervalDouble.class) {
				protected LogicalTime wrapTimeValue(LogicalTimeDouble value) {
					return MakLogicalTimeFactory.this.convertTime(value);
				}

				protected LogicalTimeInterval wrapIntervalValue(LogicalTimeIntervalDouble value) {
					return MakLogicalTimeFactory.this.convertInterval(value);
				}

				@Override
				protected LogicalTimeInterval wrapIntervalValue(hla.rti.LogicalTimeInterval value) {
					return wrapIntervalValue((LogicalTimeIntervalDouble)value);
				}

				@Override
				protected LogicalTime wrapTimeValue(hla.rti.LogicalTime value) {
					return wrapTimeValue((LogicalTimeDouble)value);
				}
			};
		}

		/**
		 * Each call builds fresh vendor factories, and no instance is shared between callers.
		 */
		static MakLogicalTimeFactory create() {
			return new MakLogicalTimeFactory(new LogicalTimeDoubleFactory(), new LogicalTimeIntervalDoubleFactory());
		}
	}

	/**
	 * Accepted when the requested type is LogicalTimeFloat64Factory or a supertype of it, and the
	 * name is null or matches the vendor factory class name; otherwise null.
	 */
	public static <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
		// For example, asking for LogicalTimeFactory.class passes the type test because it is a
		// supertype, while a factory type unrelated to LogicalTimeFloat64Factory gets null
		// whatever the name.
		if (!timeFactory.isAssignableFrom(LogicalTimeFloat64Factory.class)
				|| (name != null && !MakLogicalTimeFactory.LOGICAL_TIME_CLASS_NAME.equals(name))) {
			return null;
		}
		return timeFactory.cast(MakLogicalTimeFactory.create());
	}

	/**
	 * Unlike getLogicalTimeFactory, a null name matches nothing here and yields null; only the
	 * exact vendor time factory class name produces a converter.
	 */
	public static LogicalTimeConverter getBridge(String name) {
		if (MakLogicalTimeFactory.LOGICAL_TIME_CLASS_NAME.equals(name)) {
			MakLogicalTimeFactory factory = MakLogicalTimeFactory.create();
			if (factory != null) {
				return factory.createBridge();
			}
		}
		return null;
	}
}
