/*
 * Supplies float64 logical time factories and converters backed by the RTI 1.3 interface double
 * time classes. Rti13Float64Factory pairs the vendor time factory with ReflectiveIntervalFactory,
 * an interval factory defined here. It wraps each vendor time or interval in a library wrapper
 * that carries its double value. The static getLogicalTimeFactory and getBridge methods are the
 * entry points, matching requests by factory type and by the vendor time factory class name.
 */
package se.zalvivex.ral.impl.rti;

import hla.rti.CouldNotDecode;
import hla.rti.LogicalTimeIntervalFactory;
import hla.rti13.ifspec.LogicalTimeDouble;
import hla.rti13.ifspec.LogicalTimeDoubleFactory;
import hla.rti13.ifspec.LogicalTimeIntervalDouble;

import java.lang.reflect.Method;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64;
import se.zalvivex.ral.time.wrap.FloatLogicalTime;
import se.zalvivex.ral.time.wrap.FloatLogicalTimeInterval;

final class Rti13TimeFactories {

	/**
	 * Decodes intervals by calling a static decodeBuffer method on the vendor interval factory
	 * class through reflection, and builds zero intervals directly.
	 */
	public static class ReflectiveIntervalFactory implements LogicalTimeIntervalFactory {

		@Override
		public hla.rti.LogicalTimeInterval decode(byte[] data, int offset) throws CouldNotDecode {
			try {
				// The class and method are looked up on every call; setAccessible lets the call go
				// through even if decodeBuffer is not public.
				final Class clazz = Class.forName("hla.rti13.ifspec.LogicalTimeIntervalDoubleFactory");
				final Method method = clazz.getDeclaredMethod("decodeBuffer", byte[].class, int.class);
				method.setAccessible(true);
				return (hla.rti.LogicalTimeInterval)method.invoke(null, data, offset);
			} catch (Throwable e) {
				// Any failure, including a missing class or method or an error inside
				// decodeBuffer, becomes CouldNotDecode carrying only the original's text, not its
				// cause.
				throw new CouldNotDecode(e.toString());
			}
		}

		@Override
		public hla.rti.LogicalTimeInterval makeZero() {
			final LogicalTimeIntervalDouble zero = new LogicalTimeIntervalDouble();
			zero.setZero();
			return zero;
		}
	}

	private static final class Rti13Float64Factory
			extends AbstractLogicalTimeFactory<LogicalTimeDouble, LogicalTimeIntervalDouble, LogicalTimeFloat64, LogicalTimeIntervalFloat64>
			implements LogicalTimeFloat64Factory {

		public static final String LOGICAL_TIME_CLASS_NAME = LogicalTimeDoubleFactory.class.getName();
		/**
		 * Unlike the time name, this is the name of the reflective class in this package.
		 */
		public static final String INTERVAL_CLASS_NAME = ReflectiveIntervalFactory.class.getName();

		private final LogicalTimeDoubleFactory DOUBLE_FACTORY;

		private Rti13Float64Factory(LogicalTimeDoubleFactory time, ReflectiveIntervalFactory interval) {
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

		LogicalTimeConverter createBridge() {
			// The generic overrides cast to the RTI 1.3 double types, so any other hla.rti time or
			// interval class raises ClassCastException.
			return new LogicalTimeConverter.AbstractLogicalTimeConverter(
					LogicalTimeDouble.class, LogicalTimeIntervalDouble.class) {
				protected LogicalTime wrapTimeValue(LogicalTimeDouble value) {
					return Rti13Float64Factory.this.convertTime(value);
				}

				protected LogicalTimeInterval wrapIntervalValue(LogicalTimeIntervalDouble value) {
					return Rti13Float64Factory.this.convertInterval(value);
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

		static Rti13Float64Factory create() {
			return new Rti13Float64Factory(new LogicalTimeDoubleFactory(), new ReflectiveIntervalFactory());
		}
	}

	/**
	 * Returns a factory when the requested type accepts LogicalTimeFloat64Factory and the name is
	 * null or matches the vendor time factory class; otherwise null.
	 */
	public static <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
		// Example: a request for LogicalTimeFloat64Factory.class with a null name gets a new
		// factory, while the same type with a different class name gets null.
		if (!timeFactory.isAssignableFrom(LogicalTimeFloat64Factory.class)
				|| (name != null && !Rti13Float64Factory.LOGICAL_TIME_CLASS_NAME.equals(name))) {
			return null;
		}
		return timeFactory.cast(Rti13Float64Factory.create());
	}

	public static LogicalTimeConverter getBridge(String name) {
		// A null name matches nothing here and returns null, unlike getLogicalTimeFactory.
		if (Rti13Float64Factory.LOGICAL_TIME_CLASS_NAME.equals(name)) {
			Rti13Float64Factory factory = Rti13Float64Factory.create();
			if (factory != null) {
				return factory.createBridge();
			}
		}
		return null;
	}
}
