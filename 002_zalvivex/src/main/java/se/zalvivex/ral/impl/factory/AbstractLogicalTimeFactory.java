/*
 * Adapts an HLA 1516 time factory and interval factory to the library's LogicalTimeFactory,
 * producing API values of types RT and RI. Each decode and make method takes a value from the
 * matching RTI factory, checks it against the expected RTI class with Class.cast and hands it to a
 * subclass converter. Decoding failures from the RTI become the library's CouldNotDecode, and the
 * name and description are fixed at construction.
 */
package se.zalvivex.ral.impl.factory;

import hla.rti1516.LogicalTime;
import hla.rti1516.LogicalTimeInterval;
import hla.rti1516.LogicalTimeIntervalFactory;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

abstract class AbstractLogicalTimeFactory<
    ET extends LogicalTime,
    EI extends LogicalTimeInterval,
    RT extends se.zalvivex.ral.api.LogicalTime,
    RI extends se.zalvivex.ral.api.LogicalTimeInterval>
    implements LogicalTimeFactory<RT, RI>
{
  private final hla.rti1516.LogicalTimeFactory delegate;
  private final Class<ET> timeClass;
  private final LogicalTimeIntervalFactory intervalFactory;
  private final Class<EI> intervalClass;
  private final String name;
  private final String description;

  AbstractLogicalTimeFactory(hla.rti1516.LogicalTimeFactory delegate,
                             Class<ET> timeClass,
                             LogicalTimeIntervalFactory intervalFactory,
                             Class<EI> intervalClass,
                             String name,
                             String description) {
    this.delegate = delegate;
    this.timeClass = timeClass;
    this.intervalFactory = intervalFactory;
    this.intervalClass = intervalClass;
    this.name = name;
    this.description = description;
  }


  /**
   * Called only after the cast succeeds, so the argument is already of type ET; subclasses only
   * map it to the API type.
   */
  protected abstract RT convertTime(ET logicalTime);

  protected abstract RI convertInterval(EI logicalTimeInterval);


  @Override
  public RT decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
    try {
      // Class.cast throws ClassCastException, not CouldNotDecode, if the delegate returns another
      // time class; only the RTI's own decode failure is rewrapped.
      return convertTime(timeClass.cast(delegate.decode(buffer, offset)));
    } catch (hla.rti1516.CouldNotDecode e) {
      throw new CouldNotDecode(e);
    }
  }

  @Override
  public RI decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
    try {
      return convertInterval(intervalClass.cast(
          intervalFactory.decode(buffer, offset)));
    } catch (hla.rti1516.CouldNotDecode e) {
      throw new CouldNotDecode(e);
    }
  }

  @Override
  public RT makeInitial() {
    return convertTime(timeClass.cast(delegate.makeInitial()));
  }

  @Override
  public RT makeFinal() {
    return convertTime(timeClass.cast(delegate.makeFinal()));
  }

  @Override
  public RI makeZero() {
    return convertInterval(intervalClass.cast(intervalFactory.makeZero()));
  }

  @Override
  public RI makeEpsilon() {
    return convertInterval(intervalClass.cast(intervalFactory.makeEpsilon()));
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public RTIambassador.LogicalTimeFactories getLogicalTimeFactories() {
    // Builds a new descriptor on each call from the stored name and description.
    return new RTIambassador.LogicalTimeFactories(name, description);
  }
}
