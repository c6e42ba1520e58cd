/*
 * Provides an abstract RTI ambassador in which the short overloads for federation creation and
 * join, subscription, object registration, attribute update, interaction sending and object
 * deletion are final. Each one leads to a single abstract overload per operation that takes the
 * most arguments, and the arguments the caller left out are filled with null or false. Control
 * passes from the shortest form through each longer one in turn. For example, a create call with
 * one URL becomes a call with a one-element URL array and a null default-region URL. A longer form
 * can throw checked exceptions that a shorter form does not declare, and those are rethrown
 * wrapped in RTIinternalError, so a caller of a short form only sees what its signature lists. The
 * name reservation and release methods, the two ownership methods and getRuntimeContext are not
 * final and return fixed values unless a subclass overrides them.
 */
package se.zalvivex.ral.support;

import java.net.URL;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.RuntimeContext;
import se.zalvivex.ral.api.exceptions.AttributeAcquisitionWasNotRequested;
import se.zalvivex.ral.api.exceptions.AttributeAlreadyOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotDefined;
import se.zalvivex.ral.api.exceptions.AttributeNotOwned;
import se.zalvivex.ral.api.exceptions.AttributeNotPublished;
import se.zalvivex.ral.api.exceptions.CouldNotOpenFDD;
import se.zalvivex.ral.api.exceptions.DeletePrivilegeNotHeld;
import se.zalvivex.ral.api.exceptions.ErrorReadingFDD;
import se.zalvivex.ral.api.exceptions.FederateAlreadyExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.IllegalName;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InteractionClassNotPublished;
import se.zalvivex.ral.api.exceptions.InteractionParameterNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeIntervalFactory;
import se.zalvivex.ral.api.exceptions.InvalidRegion;
import se.zalvivex.ral.api.exceptions.InvalidRegionContext;
import se.zalvivex.ral.api.exceptions.NameNotFound;
import se.zalvivex.ral.api.exceptions.NotConnected;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameInUse;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNameNotReserved;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.exceptions.RestoreInProgress;
import se.zalvivex.ral.api.exceptions.SaveInProgress;

/**
 * Subclasses supply only the abstract forms with the most arguments. Every final overload here
 * reaches the implementation through them, so changing a default passed here (null factories, null
 * regions, null time, passive false) changes the behaviour of every short call at once.
 */
public  abstract class BaseRTIambassador implements RTIambassador
    {
    @Override
    public final void createFederationExecution(String federationExecutionName,
                                                URL fedFile) throws FederationExecutionAlreadyExists,
                                                                    CouldNotOpenFDD,
                                                                    ErrorReadingFDD,
                                                                    NotConnected,
                                                                    RTIinternalError
        {
        // The two-argument form passes null logical time factories to the three-argument form. If
        // the call chain rejects that with InvalidLogicalTimeFactory, the exception must be
        // wrapped, because this signature does not declare it.
        try
            {
            createFederationExecution(federationExecutionName, fedFile, null);
            }
        catch (InvalidLogicalTimeFactory invalidLogicalTimeFactory)
            {
            // The original exception is kept as the cause, so a caller can still tell a
            // time-factory failure from other internal errors.
            throw new RTIinternalError( invalidLogicalTimeFactory);
            }
        }

    @Override
    public final void createFederationExecution(String federationExecutionName,
                                                URL fedFile,
                                                LogicalTimeFactories logicalTimeFactories) throws FederationExecutionAlreadyExists,
                                                                                                  CouldNotOpenFDD,
                                                                                                  ErrorReadingFDD,
                                                                                                  InvalidLogicalTimeFactory,
                                                                                                  NotConnected,
                                                                                                  RTIinternalError
        {
        // Puts the single FDD URL into a one-element array and passes null for the default-region
        // URL. A null fedFile still gives an array of length one holding null, not an empty array.
        // No translation is needed because this form declares every exception the four-argument
        // form throws.
        createFederationExecution(federationExecutionName,new URL[] { fedFile },null, logicalTimeFactories );
        }

    /**
     * Fullest create form and the only one subclasses implement. Both shorter create overloads end
     * here, through the three-argument form.
     */
    @Override
    public abstract void createFederationExecution(String federationExecutionName,
                                                   URL[] fedFiles,
                                                   URL defaultRegionD,
                                                   LogicalTimeFactories logicalTimeFactories) throws FederationExecutionAlreadyExists, CouldNotOpenFDD, ErrorReadingFDD, InvalidLogicalTimeFactory, NotConnected, RTIinternalError;

    @Override
    public final FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName, FederateAmbassador federateReference) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
        {
        // Passes null factories to the five-argument join. That join can fail with the two
        // time-factory exceptions, which this signature leaves out, so they are wrapped.
        try
            {
            return joinFederationExecution(
                    federateName,federateType,federationExecutionName,federateReference,null);
            }
        catch (InvalidLogicalTimeFactory | InvalidLogicalTimeIntervalFactory e)
            {
            // Wraps both time-factory exceptions the same way, so the cause is the only way to
            // tell them apart.
            throw new RTIinternalError( e);
            }
        }

    @Override
    public final FederateHandle joinFederationExecution(String federateName, String federateType, String federationExecutionName, FederateAmbassador federateReference, LogicalTimeFactories logicalTimeFactories) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
        {
        try
            {
            // Passes null as the FDD file array, which places the federate reference fifth, as the
            // six-argument form expects. FDD read and open errors from that form are wrapped here.
            // On the four-argument path they are wrapped first at this level, so they reach the
            // outer catch already as RTIinternalError and pass through it unchanged.
            return joinFederationExecution(
                    federateName,federateType,federationExecutionName,null,federateReference,logicalTimeFactories);
            }
        catch ( ErrorReadingFDD | CouldNotOpenFDD e)
            {
            throw new RTIinternalError( e);
            }
        }

    /**
     * Six-argument join that every join overload in this class ends at; subclasses implement it.
     */
    @Override
    public abstract FederateHandle joinFederationExecution( String federateName, String federateType, String federationExecutionName, URL[] fddFiles, FederateAmbassador federateReference, LogicalTimeFactories logicalTimeFactories) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, InvalidLogicalTimeFactory, InvalidLogicalTimeIntervalFactory, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    @Override
    public final void subscribeObjectClassAttributes(ObjectClassHandle classHandle,
                                                     Set<String> attributesNames) throws NameNotFound,
                                                                                         ObjectClassNotDefined,
                                                                                         AttributeNotDefined,
                                                                                         FederateNotExecutionMember,
                                                                                         SaveInProgress,
                                                                                         RestoreInProgress,
                                                                                         NotConnected,
                                                                                         RTIinternalError
        {
        // Fills passive with false. No exception translation is needed because both forms declare
        // exactly the same exceptions.
        subscribeObjectClassAttributes(classHandle,attributesNames,false);
        }

    /**
     * Abstract target of the two-argument subscribe. ExtendedRTIambassador's region form also ends
     * here, passing the key set of its map.
     */
    @Override
    public abstract void subscribeObjectClassAttributes(ObjectClassHandle classHandle,
                                                        Set<String> attributeNames,
                                                        boolean passive) throws NameNotFound,
                                                                               ObjectClassNotDefined,
                                                                               AttributeNotDefined,
                                                                               FederateNotExecutionMember,
                                                                               SaveInProgress,
                                                                               RestoreInProgress,
                                                                               NotConnected,
                                                                               RTIinternalError;
    /**
     * Has no shorter overload in this class. ExtendedRTIambassador's region form of unsubscribe
     * forwards to it with the map's key set.
     */
    @Override
    public abstract void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle,
                                                          Set<String> attributeNames) throws NameNotFound,
                                                                                             ObjectClassNotDefined,
                                                                                             AttributeNotDefined,
                                                                                             FederateNotExecutionMember,
                                                                                             SaveInProgress,
                                                                                             RestoreInProgress,
                                                                                             NotConnected,
                                                                                             RTIinternalError;
    @Override
    public final void subscribeInteractionClass(InteractionClassHandle classHandle) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
        {
        // Goes through the two-argument form with passive false, which in turn adds null regions.
        subscribeInteractionClass(classHandle,false);
        }

    @Override
    public final void subscribeInteractionClass(InteractionClassHandle classHandle, boolean passive) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
        {
        try
            {
            // A null region set is passed to the abstract form that takes regions. InvalidRegion
            // and InvalidRegionContext from that form are wrapped because neither interaction
            // subscribe overload declares them.
            subscribeInteractionClassWithRegions(classHandle, null, passive);
            }
        catch (InvalidRegion | InvalidRegionContext e)
            {
            throw new RTIinternalError( e );
            }
        }

    @Override
    public abstract void subscribeInteractionClassWithRegions(InteractionClassHandle classHandle, Set<Region> regions, boolean passive) throws InteractionClassNotDefined, InvalidRegion, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    @Override
    public final void unsubscribeInteractionClass(InteractionClassHandle classHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
        {
        try
            {
            // Passes null regions. Only InvalidRegion is caught because the unsubscribe form with
            // regions declares no InvalidRegionContext.
            unsubscribeInteractionClassWithRegions(classHandle,null);
            }
        catch (InvalidRegion e)
            {
            throw new RTIinternalError( e );
            }
        }

    @Override
    public abstract void unsubscribeInteractionClassWithRegions(InteractionClassHandle classHandle, Set<Region> regions) throws InteractionClassNotDefined, InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;


    /**
     * Not final, so a subclass may override it. As written it returns false for any name, null
     * included, and throws none of its declared exceptions.
     */
    @Override
    public boolean reserveObjectInstanceName(String objectInstanceName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
        {
        return false;
        }

    /**
     * Returns false for any set of names, including an empty or null set, since the argument is
     * never read.
     */
    @Override
    public boolean reserveMultipleObjectInstanceNames(   Set<String> objectInstanceNames) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
        {
        return false;
        }

    /**
     * Returns false without reading the name; overridable like the reserve methods.
     */
    @Override
    public boolean releaseObjectInstanceName(String objectInstanceName) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
        {
        return false;
        }

    /**
     * Returns false for any set; the argument is never read.
     */
    @Override
    public boolean releaseMultipleObjectInstanceNames(Set<String> objectInstanceNames) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
        {
        return false;
        }

    @Override
    public final ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
        {
        try
            {
            // Passes a null object name to the named form. The two name errors that form can raise
            // are wrapped because this one-argument form declares neither.
            return registerObjectInstance(objectClassHandle,null);
            } catch (ObjectInstanceNameNotReserved | ObjectInstanceNameInUse e )
            {
            throw new RTIinternalError( e );
            }
        }

    @Override
    public final ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle, String objectName) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
        {
        try
            {
            // Passes a null attribute-to-region map to the abstract form. Attribute and region
            // errors from it are wrapped here. On the one-argument path each of the two catch
            // layers only rewraps its own exceptions, so a region error arrives at the outer layer
            // already wrapped.
            return registerObjectInstanceWithRegions(objectClassHandle,objectName,null);
            }
        catch (AttributeNotDefined | InvalidRegionContext | InvalidRegion | AttributeNotPublished e)
            {
            throw new RTIinternalError( e );
            }
        }

    /**
     * Abstract form that both registerObjectInstance overloads reach; it takes the name and region
     * map that they fill with null.
     */
    @Override
    public abstract ObjectInstanceHandle registerObjectInstanceWithRegions( ObjectClassHandle objectClassHandle,
                                                                            String objectName,
                                                                            Map<String,Set<Region>> regionSetMap ) throws ObjectClassNotDefined,
                                                                                                                          ObjectClassNotPublished,
                                                                                                                          ObjectInstanceNameNotReserved,
                                                                                                                          ObjectInstanceNameInUse,
                                                                                                                          AttributeNotDefined,
                                                                                                                          AttributeNotPublished,
                                                                                                                          InvalidRegion,
                                                                                                                          InvalidRegionContext,
                                                                                                                          FederateNotExecutionMember,
                                                                                                                          SaveInProgress,
                                                                                                                          RestoreInProgress,
                                                                                                                          NotConnected,
                                                                                                                          RTIinternalError;

    @Override
    public final void updateAttributeValues(ObjectInstanceHandle theObject,
                                            Map<String,byte[]> attributeValues,
                                            byte[] userSuppliedTag) throws ObjectInstanceNotKnown,
                                                                           AttributeNotDefined,
                                                                           AttributeNotOwned,
                                                                           FederateNotExecutionMember,
                                                                           SaveInProgress,
                                                                           RestoreInProgress,
                                                                           NameNotFound,
                                                                           NotConnected,
                                                                           RTIinternalError
        {
        try
            {
            // Passes null as the update time. InvalidLogicalTime, which only the four-argument
            // form declares, is wrapped.
            updateAttributeValues(theObject, attributeValues, userSuppliedTag, null);
            }
        catch (InvalidLogicalTime e)
            {
            throw new RTIinternalError( e );
            }
        }

    /**
     * Abstract target of the three-argument update; both declare NameNotFound, so that exception
     * passes through unchanged.
     */
    @Override
    public abstract void updateAttributeValues(ObjectInstanceHandle theObject,
                                               Map<String,byte[]> theAttributes,
                                               byte[] userSuppliedTag,
                                               LogicalTime updateTime) throws ObjectInstanceNotKnown,
                                                                             AttributeNotDefined,
                                                                             AttributeNotOwned,
                                                                             InvalidLogicalTime,
                                                                             FederateNotExecutionMember,
                                                                             SaveInProgress,
                                                                             RestoreInProgress,
                                                                             NameNotFound,
                                                                             NotConnected,
                                                                             RTIinternalError;

    @Override
    public final void sendInteraction(InteractionClassHandle interactionClass, Map<String,byte[]> parameterValues, byte[] userSuppliedTag) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError
        {
        try
            {
            // Passes null send time to the four-argument form. By then region errors are already
            // wrapped by that form, so only InvalidLogicalTime remains to translate.
            sendInteraction(interactionClass, parameterValues, userSuppliedTag, null);
            }
        catch (InvalidLogicalTime e)
            {
            throw new RTIinternalError( e );
            }
        }

    @Override
    public final void sendInteraction(InteractionClassHandle interactionClass, Map<String,byte[]> parameterValues, byte[] userSuppliedTag, LogicalTime sendTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError
        {
        try
            {
            // Adds a null region set as the fifth argument. Region errors are wrapped, while
            // InvalidLogicalTime is rethrown as is because this four-argument signature declares
            // it.
            sendInteractionWithRegions(interactionClass,parameterValues,userSuppliedTag,sendTime,null);
            }
        catch (InvalidRegion | InvalidRegionContext e)
            {
            throw new RTIinternalError( e );
            }
        }

    /**
     * Fullest interaction form; both sendInteraction overloads end here, with null regions and
     * possibly null time.
     */
    @Override
    public abstract void sendInteractionWithRegions(InteractionClassHandle interactionClass, Map<String,byte[]> parameterValues, byte[] userSuppliedTag, LogicalTime sendTime, Set<Region> regions) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, InvalidRegion, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NameNotFound, NotConnected, RTIinternalError;

    @Override
    public final void deleteObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError
        {
        try
            {
            // Passes null as the delete time and wraps InvalidLogicalTime, which this two-argument
            // form does not declare.
            deleteObjectInstance(theObject, userSuppliedTag, null);
            }
        catch (InvalidLogicalTime e)
            {
            throw new RTIinternalError( e );
            }
        }

    @Override
    public abstract void deleteObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, LogicalTime deleteTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError;

    /**
     * Not final. Returns false for any instance and attribute set without reading them.
     */
    @Override
    public boolean attributeOwnershipReleaseDenied(ObjectInstanceHandle objectInstance, Set<String> attributeSet) throws NameNotFound, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError
        {
        return false;
        }

    /**
     * Returns false for any arguments; subclasses may override it.
     */
    @Override
    public boolean cancelAttributeOwnershipAcquisition(ObjectInstanceHandle theObject, Set<String> attributes) throws NameNotFound, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested
        {
        return false;
        }

    /**
     * Returns null; callers of the base behaviour must allow for a null context.
     */
    @Override
    public RuntimeContext getRuntimeContext()
        {
        return null;
        }
    }
