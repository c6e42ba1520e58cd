/*
 * Supplies RAL time factories and converters backed by the DtLogicalTimeDouble time classes.
 * Float64TimeFactory creates these times and intervals and wraps each as a float64 RAL value that
 * holds both the HLA object and its double. createConverter exposes the same conversions as a
 * TimeAdapter. findTimeFactory and findAdapter are the public entry points, and each builds a new
 * factory whenever it matches.
 */
package se.zalvivex.ral.impl.factory;

import com.mak.makrti1516.time.DtLogicalTimeDouble;
import com.mak.makrti1516.time.DtLogicalTimeDoubleFactory;
import com.mak.makrti1516.time.DtLogicalTimeDoubleInterval;
import com.mak.makrti1516.time.DtLogicalTimeDoubleIntervalFactory;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64;
import se.zalvivex.ral.time.wrap.FloatLogicalTime;
import se.zalvivex.ral.time.wrap.FloatLogicalTimeInterval;

public final class TimeAdapterLookup {
  private static final class Float64TimeFactory extends AbstractLogicalTimeFactory<DtLogicalTimeDouble, DtLogicalTimeDoubleInterval, LogicalTimeFloat64, LogicalTimeIntervalFloat64> implements LogicalTimeFloat64Factory {
    /**
     * Class names matched against the implementationName given to findTimeFactory and findAdapter;
     * the interval name is only handed to the base class.
     */
    public static final String TIME_FACTORY_CLASS = DtLogicalTimeDoubleFactory.class.getName();
    public static final String INTERVAL_FACTORY_CLASS = DtLogicalTimeDoubleIntervalFactory.class.getName();

    private Float64TimeFactory(DtLogicalTimeDoubleFactory timeFactory, DtLogicalTimeDoubleIntervalFactory intervalFactory) {
      super(timeFactory, DtLogicalTimeDouble.class, intervalFactory, DtLogicalTimeDoubleInterval.class, TIME_FACTORY_CLASS, INTERVAL_FACTORY_CLASS);
    }

    @Override protected LogicalTimeFloat64 convertTime(DtLogicalTimeDouble t) {
      return new FloatLogicalTime(new LogicalTimeAdapter(t), toDouble(t));
    }

    // value() is protected, so it is read through an anonymous subclass
    private static double toDouble(DtLogicalTimeDouble t) {
      return new DtLogicalTimeDouble(t) {
        public double publicValue() {
          return super.value();
        }
      }.publicValue();
    }

    @Override protected LogicalTimeIntervalFloat64 convertInterval(DtLogicalTimeDoubleInterval i) {
      return new FloatLogicalTimeInterval(new LogicalTimeIntervalAdapter(i), toDouble(i));
    }

    // value() is protected, so it is read through an anonymous subclass
    private static double toDouble(DtLogicalTimeDoubleInterval i) {
      return new DtLogicalTimeDoubleInterval(i) {
        public double publicValue() {
          return super.value();
        }
      }.publicValue();
    }

    @Override public LogicalTimeFloat64 makeLogicalTime(double t) {
      // Goes through convertTime, so made and converted times take the same form;
      // makeLogicalTime(2.5) wraps a new DtLogicalTimeDouble of 2.5.
      return convertTime(new DtLogicalTimeDouble(t));
    }

    @Override public LogicalTimeIntervalFloat64 makeLogicalTimeInterval(double v) {
      return convertInterval(new DtLogicalTimeDoubleInterval(v));
    }

    TimeAdapter createConverter() {
      // Only DtLogicalTimeDouble and DtLogicalTimeDoubleInterval values reach this factory's
      // conversions; other HLA types and null fall back to TimeAdapter.DEFAULT.
      return new TimeAdapter.BaseLogicalTimeConverter<DtLogicalTimeDouble, DtLogicalTimeDoubleInterval>(
        DtLogicalTimeDouble.class, DtLogicalTimeDoubleInterval.class) {
        @Override protected LogicalTime convertTime(DtLogicalTimeDouble t) {
          return Float64TimeFactory.this.convertTime(t);
        }

        @Override protected LogicalTimeInterval convertInterval(DtLogicalTimeDoubleInterval i) {
          return Float64TimeFactory.this.convertInterval(i);
        }
      };
    }

    static Float64TimeFactory create() {
      // Each call builds fresh time and interval factories; nothing is cached.
      return new Float64TimeFactory(new DtLogicalTimeDoubleFactory(),new DtLogicalTimeDoubleIntervalFactory());
    }
  }

  static public <T extends LogicalTimeFactory> T findTimeFactory(Class<T> timeFactoryType, String implementationName) {
    // Matches when the requested type is LogicalTimeFloat64Factory or a supertype of it, and the
    // name is null or the MAK double factory class name.
    if (timeFactoryType.isAssignableFrom(LogicalTimeFloat64Factory.class)
      && (implementationName == null || Float64TimeFactory.TIME_FACTORY_CLASS.equals(implementationName)))
    {
      return timeFactoryType.cast(Float64TimeFactory.create());
    }

    // A type that is not a supertype of LogicalTimeFloat64Factory, or any other name, gives null
    // rather than an exception.
    return null;
  }

  public static TimeAdapter findAdapter(String implementationName) {
    // Matches only the exact time factory class name; null or any other name, including the
    // interval factory name, yields null.
    if (Float64TimeFactory.TIME_FACTORY_CLASS.equals(implementationName)) {
      return Float64TimeFactory.create().createConverter();
    }

    return null;
  }
}
