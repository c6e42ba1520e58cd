/*
 * Converts a world-frame Spatial into a geodetic location, a local orientation and local velocity
 * and acceleration vectors, and can also rebuild a world-frame Spatial from such local values. The
 * public constructor works world to local: it reads orientation and location through SpatialCalc,
 * derives rotation matrices from the two ReferenceSystem arguments, and transforms each vector its
 * variant carries. The static create methods use the private constructor to work local to world,
 * building the Spatial through Factory. Angular velocity is passed through unchanged in both
 * directions. Every field is final and fixed at construction.
 */
package se.zalvivex.rpr2.util.convert;

import se.zalvivex.rpr2.util.convert.impl.Factory;
import se.zalvivex.rpr2.util.datatypes.AccelerationVector;
import se.zalvivex.rpr2.util.datatypes.AngularVelocityVector;
import se.zalvivex.rpr2.util.datatypes.Orientation;
import se.zalvivex.rpr2.util.datatypes.Spatial;
import se.zalvivex.rpr2.util.datatypes.VelocityVector;
import se.zalvivex.rpr2.util.datatypes.WorldLocation;

/**
 * Holds one conversion result. Orientation uses its own reference system, and velocity and
 * acceleration use a second one, so the two may differ.
 */
public class TransformedSpatial
{
    /**
     * World-frame spatial. In the world-to-local direction this is the caller's input. In the
     * local-to-world direction it is built by Factory, and it is null for any type the switch does
     * not list.
     */
    private final Spatial _spatial;
    /**
     * Orientation relative to the orientation reference system.
     */
    private final Orientation _localOrientation;
    /**
     * Null when the spatial's variant carries no velocity (static) or its discriminant is unknown.
     */
    private final VelocityVector _localVelocity;
    /**
     * Set only for the RV and FV variants; null otherwise.
     */
    private final AccelerationVector _localAcceleration;
    /**
     * Copied as given and never rotated. It is set only for the RP and RV variants.
     */
    private final AngularVelocityVector _bodyAngularVelocity;
    /**
     * Geodetic location that every transformation matrix is looked up with.
     */
    private final GeodeticLocation _latlon;

    /**
     * World-to-local conversion. World-based variants (suffix W) rotate their vectors with the
     * vector reference's world-to-local matrix. Body-based variants (suffix B) use its
     * body-to-local matrix instead.
     */
    public TransformedSpatial(final Spatial spatial,
                              final ReferenceSystem orientationReference,
                              final ReferenceSystem vectorReference)
    {
        // Read through SpatialCalc rather than a particular variant accessor, so this works for
        // every discriminant, including static.
        final Orientation orientation = SpatialCalc.getOrientation(spatial);
        final WorldLocation worldLocation = SpatialCalc.getWorldLocation(spatial);

        _spatial            = spatial;
        // Computed before the matrices because each matrix lookup needs the geodetic location
        // together with the world orientation.
        _latlon             = GeodeticLocation.createGeodeticLocation(worldLocation);
        // The orientation matrix and the vector matrices come from different reference systems, so
        // orientation and vectors can be expressed in different local frames.
        final Matrix3 transformationOrientation = orientationReference.getTransformationWorldToLocal(_latlon, orientation);
        final Matrix3 transformationVector = vectorReference.getTransformationWorldToLocal(_latlon, orientation);
        // All three matrices are built for every variant, even though static uses none of them and
        // each other variant uses only one vector matrix.
        final Matrix3 transformationReverse = vectorReference.getTransformationBodyToLocal(_latlon, orientation);
        // Locals stay null for anything the chosen variant lacks, and are copied into the final
        // fields once after the switch.
        VelocityVector localVelocity = null;
        AccelerationVector localAcceleration = null;
        AngularVelocityVector angularVelocity = null;

        _localOrientation   = OrientationCalc.transform(orientation, transformationOrientation);

        // find gives null for an ordinal it does not recognise. The switch is then skipped, and
        // velocity, acceleration and angular velocity all stay null.
        final Spatial.Type type = Spatial.Type.find(spatial.getDiscriminantOrdinal());

        if (type != null)
        {
            switch (type)
            {
                // A static spatial carries no vectors; only orientation and location are produced.
                case STATIC_:
                    break;
                // World-based variant: for example, a DRM_FVW spatial has both its velocity and
                // its acceleration rotated by transformationVector, and it has no angular
                // velocity.
                case DRM_FPW:
                    localVelocity = transformationVector.transformV(spatial.getSpatialFPW().getVelocityVector());
                    break;
                case DRM_RPW:
                    localVelocity = transformationVector.transformV(spatial.getSpatialRPW().getVelocityVector());
                    // Angular velocity is stored as given, without any matrix applied.
                    angularVelocity = spatial.getSpatialRPW().getAngularVelocity();
                    break;
                case DRM_RVW:
                    localVelocity = transformationVector.transformV(spatial.getSpatialRVW().getVelocityVector());
                    localAcceleration = transformationVector.transformV(spatial.getSpatialRVW().getAccelerationVector());
                    angularVelocity = spatial.getSpatialRVW().getAngularVelocity();
                    break;
                case DRM_FVW:
                    localVelocity = transformationVector.transformV(spatial.getSpatialFVW().getVelocityVector());
                    localAcceleration = transformationVector.transformV(spatial.getSpatialFVW().getAccelerationVector());
                    break;
                // Body-based variants rotate their vectors with transformationReverse (body to
                // local), not with the world-to-local matrix.
                case DRM_FPB:
                    localVelocity = transformationReverse.transformV(spatial.getSpatialFPB().getVelocityVector());
                    break;
                case DRM_RPB:
                    localVelocity = transformationReverse.transformV(spatial.getSpatialRPB().getVelocityVector());
                    angularVelocity = spatial.getSpatialRPB().getAngularVelocity();
                    break;
                case DRM_RVB:
                    localVelocity = transformationReverse.transformV(spatial.getSpatialRVB().getVelocityVector());
                    localAcceleration = transformationReverse.transformV(spatial.getSpatialRVB().getAccelerationVector());
                    angularVelocity = spatial.getSpatialRVB().getAngularVelocity();
                    break;
                case DRM_FVB:
                    localVelocity = transformationReverse.transformV(spatial.getSpatialFVB().getVelocityVector());
                    localAcceleration = transformationReverse.transformV(spatial.getSpatialFVB().getAccelerationVector());
                    break;
            }
        }

        // Assigned once here because the fields are final and each switch case sets only some of
        // the locals.
        _localVelocity = localVelocity;
        _localAcceleration = localAcceleration;
        _bodyAngularVelocity = angularVelocity;
    }

    /**
     * Local-to-world conversion used by the static create methods. The local inputs are stored
     * unchanged, and only the world-frame Spatial is derived from them.
     */
    private TransformedSpatial(final ReferenceSystem orientationReference,
                               final ReferenceSystem vectorReference,
                               final Spatial.Type drm,
                               final GeodeticLocation latlon,
                               final Orientation localOrientation,
                               final VelocityVector localVelocity,
                               final AccelerationVector localAcceleration,
                               final AngularVelocityVector bodyAngularVelocity)
    {
        // The getters return these caller values exactly, not values recomputed from the rebuilt
        // spatial.
        _latlon = latlon;
        _localOrientation = localOrientation;
        _localVelocity = localVelocity;
        _localAcceleration = localAcceleration;
        _bodyAngularVelocity = bodyAngularVelocity;

        // The world orientation is recovered first, because the vector matrices are looked up with
        // the world orientation, as in the world-to-local constructor.
        final Orientation orientationWorld = orientationReference.getOrientationWorld(latlon, localOrientation);
        // The transpose of the world-to-local matrix serves as local-to-world; for a pure rotation
        // matrix the transpose equals the inverse.
        final Matrix3 transformationVectorLocalToWorld = vectorReference.getTransformationWorldToLocal(latlon, orientationWorld).transpose();
        final WorldLocation location = GeodeticLocation.createWorldLocation(latlon);
        // Body-based variants store their vectors in body axes, so local vectors are taken to body
        // with this matrix.
        final Matrix3 localToBody = vectorReference.getTransformationLocalToBody(latlon, orientationWorld);

        switch (drm)
        {
            // Each case passes false for the frozen flag, so a rebuilt spatial is never frozen.
            case STATIC_:
                _spatial = Factory.createSpatialStatic(location, false, orientationWorld);
                break;
            // World-based variants go through the local-to-world matrix. The angular velocity is
            // handed on untouched.
            case DRM_FPW:
                _spatial = Factory.createSpatialFPW(location, false, orientationWorld, transformationVectorLocalToWorld.transformV(localVelocity));
                break;
            case DRM_RPW:
                _spatial = Factory.createSpatialRPW(location, false, orientationWorld, transformationVectorLocalToWorld.transformV(localVelocity), bodyAngularVelocity);
                break;
            case DRM_RVW:
                _spatial = Factory.createSpatialRVW(location, false, orientationWorld, transformationVectorLocalToWorld.transformV(localVelocity),
                                                    transformationVectorLocalToWorld.transformV(localAcceleration), bodyAngularVelocity);
                break;
            case DRM_FVW:
                _spatial = Factory.createSpatialFVW(location, false, orientationWorld, transformationVectorLocalToWorld.transformV(localVelocity),
                                                    transformationVectorLocalToWorld.transformV(localAcceleration));
                break;
            // Body-based variants go through localToBody instead of the world matrix.
            case DRM_FPB:
                _spatial = Factory.createSpatialFPB(location, false, orientationWorld, localToBody.transformV(localVelocity));
                break;
            case DRM_RPB:
                _spatial = Factory.createSpatialRPB(location, false, orientationWorld, localToBody.transformV(localVelocity), bodyAngularVelocity);
                break;
            case DRM_RVB:
                _spatial = Factory.createSpatialRVB(location, false, orientationWorld, localToBody.transformV(localVelocity), localToBody.transformV(localAcceleration),
                                                    bodyAngularVelocity);
                break;
            case DRM_FVB:
                _spatial = Factory.createSpatialFVB(location, false, orientationWorld, localToBody.transformV(localVelocity), localToBody.transformV(localAcceleration));
                break;
            // Reached for any Spatial.Type value not listed above; getSpatial then returns null.
            default:
                _spatial = null;
                break;
        }

    }

    /**
     * Runs the world-to-local conversion; same as calling the public constructor directly.
     */
    public static TransformedSpatial createTransformedSpatial(final Spatial spatial,
                                                              final ReferenceSystem orientationReference,
                                                              final ReferenceSystem vectorReference)
    {
        return new TransformedSpatial(spatial, orientationReference, vectorReference);
    }

    /**
     * Passes ReferenceSystem.WORLD as the vector reference because a static spatial has no vectors
     * for it to affect.
     */
    public static TransformedSpatial createTransformedSpatialStatic(final ReferenceSystem orientationReference,
                                                                    final GeodeticLocation latlon,
                                                                    final Orientation localOrientation)
    {
        return new TransformedSpatial(orientationReference, ReferenceSystem.WORLD, Spatial.Type.STATIC_, latlon, localOrientation, null, null, null);
    }

    /**
     * Each typed create method fixes the discriminant and passes null for the parts its variant
     * lacks. The world-based ones (suffix W) convert velocity and acceleration back with the
     * transposed world-to-local matrix.
     */
    public static TransformedSpatial createTransformedSpatialFPW(final ReferenceSystem orientationReference,
                                                                 final ReferenceSystem vectorReference,
                                                                 final GeodeticLocation latlon,
                                                                 final Orientation localOrientation,
                                                                 final VelocityVector localVelocity)
    {
        return new TransformedSpatial(orientationReference, vectorReference, Spatial.Type.DRM_FPW, latlon, localOrientation, localVelocity, null, null);
    }

    /**
     * The angular velocity argument goes into the spatial as is.
     */
    public static TransformedSpatial createTransformedSpatialRPW(final ReferenceSystem orientationReference,
                                                                 final ReferenceSystem vectorReference,
                                                                 final GeodeticLocation latlon,
                                                                 final Orientation localOrientation,
                                                                 final VelocityVector localVelocity,
                                                                 final AngularVelocityVector localAngularVelocity)
    {
        return new TransformedSpatial(orientationReference, vectorReference, Spatial.Type.DRM_RPW, latlon, localOrientation, localVelocity, null, localAngularVelocity);
    }

    public static TransformedSpatial createTransformedSpatialRVW(final ReferenceSystem orientationReference,
                                                                 final ReferenceSystem vectorReference,
                                                                 final GeodeticLocation latlon,
                                                                 final Orientation localOrientation,
                                                                 final VelocityVector localVelocity,
                                                                 final AccelerationVector localAcceleration,
                                                                 final AngularVelocityVector localAngularVelocity)
    {
        return new TransformedSpatial(orientationReference, vectorReference, Spatial.Type.DRM_RVW, latlon, localOrientation, localVelocity, localAcceleration, localAngularVelocity);
    }


    public static TransformedSpatial createTransformedSpatialFVW(final ReferenceSystem orientationReference,
                                                                 final ReferenceSystem vectorReference,
                                                                 final GeodeticLocation latlon,
                                                                 final Orientation localOrientation,
                                                                 final VelocityVector localVelocity,
                                                                 final AccelerationVector localAcceleration)
    {
        return new TransformedSpatial(orientationReference, vectorReference, Spatial.Type.DRM_FVW, latlon, localOrientation, localVelocity, localAcceleration, null);
    }

    /**
     * Body-based create methods (suffix B) convert the local vectors into body axes before
     * building the spatial.
     */
    public static TransformedSpatial createTransformedSpatialFPB(final ReferenceSystem orientationReference,
                                                                 final ReferenceSystem vectorReference,
                                                                 final GeodeticLocation latlon,
                                                                 final Orientation localOrientation,
                                                                 final VelocityVector localVelocity)
    {
        return new TransformedSpatial(orientationReference, vectorReference, Spatial.Type.DRM_FPB, latlon, localOrientation, localVelocity, null, null);
    }

    public static TransformedSpatial createTransformedSpatialRPB(final ReferenceSystem orientationReference,
                                                                 final ReferenceSystem vectorReference,
                                                                 final GeodeticLocation latlon,
                                                                 final Orientation localOrientation,
                                                                 final VelocityVector localVelocity,
                                                                 final AngularVelocityVector localAngularVelocity)
    {
        return new TransformedSpatial(orientationReference, vectorReference, Spatial.Type.DRM_RPB, latlon, localOrientation, localVelocity, null, localAngularVelocity);
    }

    public static TransformedSpatial createTransformedSpatialRVB(final ReferenceSystem orientationReference,
                                                                 final ReferenceSystem vectorReference,
                                                                 final GeodeticLocation latlon,
                                                                 final Orientation localOrientation,
                                                                 final VelocityVector localVelocity,
                                                                 final AccelerationVector localAcceleration,
                                                                 final AngularVelocityVector localAngularVelocity)
    {
        return new TransformedSpatial(orientationReference, vectorReference, Spatial.Type.DRM_RVB, latlon, localOrientation, localVelocity, localAcceleration, localAngularVelocity);
    }

    public static TransformedSpatial createTransformedSpatialFVB(final ReferenceSystem orientationReference,
                                                                 final ReferenceSystem vectorReference,
                                                                 final GeodeticLocation latlon,
                                                                 final Orientation localOrientation,
                                                                 final VelocityVector localVelocity,
                                                                 final AccelerationVector localAcceleration)
    {
        return new TransformedSpatial(orientationReference, vectorReference, Spatial.Type.DRM_FVB, latlon, localOrientation, localVelocity, localAcceleration, null);
    }

    /**
     * Null only when the local-to-world constructor met an unlisted type.
     */
    public Spatial getSpatial()
    {
        return _spatial;
    }

    public GeodeticLocation getGeodeticLocation() { return _latlon; }

    /**
     * Expressed in the orientation reference system.
     */
    public Orientation getOrientationLocal()
    {
        return _localOrientation;
    }

    /**
     * Null for static, or when the input discriminant was unknown.
     */
    public VelocityVector getVelocityLocal()
    {
        return _localVelocity;
    }

    /**
     * Null unless the variant is RV or FV.
     */
    public AccelerationVector getAccelerationLocal()
    {
        return _localAcceleration;
    }

    /**
     * Returns the angular velocity exactly as given, never transformed.
     */
    public AngularVelocityVector getAngularVelocityLocal() { return _bodyAngularVelocity; }
}
