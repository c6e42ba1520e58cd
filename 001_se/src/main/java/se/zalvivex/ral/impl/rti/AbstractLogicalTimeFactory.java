package se.zalvivex.ral.impl.rti;

import hla.rti.LogicalTime;
import hla.rti.LogicalTimeInterval;
import hla.rti.LogicalTimeIntervalFactory;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

/**
 * Wrapper to the RTI's {@link hla.rti.LogicalTimeFactory}.
 * @param <ET> {@link hla.rti.LogicalTime} based implementation class from the RTI.
 * @param <EI> {@link hla.rti.LogicalTimeInterval} based implementation class from the RTI.
 * @param <RT> {@link se.zalvivex.ral.api.LogicalTime} based implementation class from the wrapper.
 * @param <RI> {@link se.zalvivex.ral.api.LogicalTimeInterval} based implementation class from the wrapper.
 */
abstract class AbstractLogicalTimeFactory<ET extends LogicalTime, EI extends LogicalTimeInterval,
  RT extends se.zalvivex.ral.api.LogicalTime, RI extends se.zalvivex.ral.api.LogicalTimeInterval>
implements LogicalTimeFactory<RT, RI> {
  /**
   * The RTI factories produce the raw times and intervals. timeClass and intervalClass narrow them
   * to the types that convertTime and convertInterval accept.
   */
  private final hla.rti.LogicalTimeFactory rtiTimeFactory;
  private final Class<ET> timeClass;
  private final LogicalTimeIntervalFactory rtiIntervalFactory;
  private final Class<EI> intervalClass;
  private final String name;
  private final String secondaryName;

  AbstractLogicalTimeFactory(hla.rti.LogicalTimeFactory rtiTimeFactory,
    Class<ET> timeClass,
    LogicalTimeIntervalFactory rtiIntervalFactory,
    Class<EI> intervalClass,
    String name,
    String secondaryName)
  {
    this.rtiTimeFactory = rtiTimeFactory;
    this.timeClass = timeClass;
    this.rtiIntervalFactory = rtiIntervalFactory;
    this.intervalClass = intervalClass;
    this.name = name;
    this.secondaryName = secondaryName;
  }

  /**
   * Wraps an external {@code LogicalTime} in our internal representation.
   *
   * @param logicalTime An external {@code LogicalTime} object.
   * @return An internal representation of the external argument time.
   */
  protected abstract RT convertTime(ET logicalTime);

  /**
   * Wraps an external {@code LogicalTimeInterval} in our internal representation.
   *
   * @param logicalTimeInterval An external {@code LogicalTimeInterval} object.
   * @return An internal representation of the external argument interval.
   */
  protected abstract RI convertInterval(EI logicalTimeInterval);

  /**
   * RTI decode failures are rethrown as the API CouldNotDecode, with the cause kept. If the RTI
   * returns a time of another class, cast throws ClassCastException instead.
   */
  @Override
  public RT decodeTime(byte[] buffer, int offset)
    throws CouldNotDecode
  {
    try {
      return convertTime(timeClass.cast(rtiTimeFactory.decode(buffer, offset)));
    } catch (hla.rti.CouldNotDecode cnd) {
      throw new CouldNotDecode(cnd);
    }
  }

  @Override
  public RI decodeInterval(byte[] buffer, int offset)
    throws CouldNotDecode
  {
    try {
      return convertInterval(intervalClass.cast(rtiIntervalFactory.decode(buffer, offset)));
    } catch (hla.rti.CouldNotDecode cnd) {
      throw new CouldNotDecode(cnd);
    }
  }

  @Override
  public RT makeInitial() {
    return convertTime(timeClass.cast(rtiTimeFactory.makeInitial()));
  }

  /**
   * There is no direct final-time factory call. An initial time is made and then changed in place
   * to the final value before it is wrapped.
   */
  @Override
  public RT makeFinal() {
    LogicalTime fin = rtiTimeFactory.makeInitial();
    fin.setFinal();
    return convertTime(timeClass.cast(fin));
  }

  @Override
  public RI makeZero() {
    return convertInterval(intervalClass.cast(rtiIntervalFactory.makeZero()));
  }

  /**
   * Epsilon is made the same way as the final time: a fresh zero interval is changed in place with
   * setEpsilon.
   */
  @Override
  public RI makeEpsilon() {
    LogicalTimeInterval zero = rtiIntervalFactory.makeZero();
    zero.setEpsilon();
    return convertInterval(intervalClass.cast(zero));
  }

  @Override
  public String getName() { return name; }

  /**
   * A new LogicalTimeFactories is built on every call from the two names given at construction.
   */
  @Override
  public RTIambassador.LogicalTimeFactories getLogicalTimeFactories() {
    return new RTIambassador.LogicalTimeFactories(name, secondaryName);
  }
}
