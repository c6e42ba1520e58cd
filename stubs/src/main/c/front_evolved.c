/*
 * Stand-in for the vendor HLA Evolved C++ adapter library (profile I,
 * libRtiAmbassadorAdapterEvolved64.so): the natives of hla1516eCpp.RtiAmbassadorAdapter over the
 * in-memory core, with name reservation and time management. The callback adapter is given at
 * connect; callbacks go to hla1516eCpp.FederateAmbassadorAdapter inside tick. Times and lookaheads
 * are HLAinteger64Time / HLAfloat64Time encodings (8 bytes big-endian).
 */
#include <stdlib.h>
#include "front1516.h"

#define I(name) JNICALL Java_se_zalvivex_ral_impl_hla1516eCpp_RtiAmbassadorAdapter_##name

JNIEXPORT void I(initInstance)(JNIEnv *env, jobject self) { j_init(env, self); }

JNIEXPORT void I(connect)(JNIEnv *env, jobject self, jobject adapter, jobjectArray args, jstring settings) {
    (void)args; (void)settings;
    SELF;
    if (j_check(env, rc_connect(f))) return;
    if (rc_front(f)) (*env)->DeleteGlobalRef(env, rc_front(f));
    rc_set_front(f, (*env)->NewGlobalRef(env, adapter));
}

JNIEXPORT void I(disconnect)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_disconnect(f)); }
JNIEXPORT void I(tick)(JNIEnv *env, jobject self, jdouble min, jdouble max) { (void)min; (void)max; f_tick(env, self, 1); }

/* the caller passes (name, fomModules, MIM module, time implementation name) */
JNIEXPORT void I(createFederationExecution)(JNIEnv *env, jobject self, jstring name, jobjectArray fom, jstring mim, jstring time_name) {
    (void)fom; (void)mim;
    f_create(env, self, name, time_name);
}

JNIEXPORT void I(destroyFederationExecution)(JNIEnv *env, jobject self, jstring name) { f_destroy(env, self, name); }

/* the caller passes (federateName, federateType, federationName, fomModules) */
JNIEXPORT jbyteArray I(joinFederationExecution)(JNIEnv *env, jobject self, jstring name, jstring type, jstring federation, jobjectArray fom) {
    (void)fom;
    SELF;
    char *n = j_str(env, name), *t = j_str(env, type), *x = j_str(env, federation);
    int handle = 0, err = rc_join(f, n, t, x, &handle);
    free(n);
    free(t);
    free(x);
    return j_check(env, err) ? NULL : j_handle(env, handle);
}

JNIEXPORT void I(resignFederationExecution)(JNIEnv *env, jobject self, jint action) { f_resign(env, self, action); }

JNIEXPORT void I(registerFederationSynchronizationPoint0)(JNIEnv *env, jobject self, jstring l, jobjectArray s, jbyteArray t) {
    f_register_sync(env, self, l, s, t);
}
JNIEXPORT void I(synchronizationPointAchieved)(JNIEnv *env, jobject self, jstring l) { j_label_call(env, self, l, NULL, J_ACHIEVED); }
JNIEXPORT void I(requestFederationSave)(JNIEnv *env, jobject self, jstring l, jbyteArray t) { j_label_call(env, self, l, t, J_SAVE); }
/* a save ends when every federate completed it; begun changes nothing here */
JNIEXPORT void I(federateSaveBegun)(JNIEnv *env, jobject self) { (void)env; (void)self; }
JNIEXPORT void I(federateSaveComplete)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_save_complete(f, 1)); }
JNIEXPORT void I(federateSaveNotComplete)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_save_complete(f, 0)); }
JNIEXPORT void I(requestFederationRestore)(JNIEnv *env, jobject self, jstring l) { j_label_call(env, self, l, NULL, J_RESTORE); }
JNIEXPORT void I(federateRestoreComplete)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_restore_complete(f, 1)); }
JNIEXPORT void I(federateRestoreNotComplete)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_restore_complete(f, 0)); }

JNIEXPORT void I(publishObjectClass0)(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray a) { f_publish_object(env, self, cls, a, 1); }
JNIEXPORT void I(unpublishObjectClassAttributes0)(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray a) { f_publish_object(env, self, cls, a, 0); }
JNIEXPORT void I(unpublishObjectClass)(JNIEnv *env, jobject self, jbyteArray cls) { f_unpublish_object(env, self, cls); }
JNIEXPORT void I(publishInteractionClass)(JNIEnv *env, jobject self, jbyteArray cls) { f_publish_interaction(env, self, cls, 1); }
JNIEXPORT void I(unpublishInteractionClass)(JNIEnv *env, jobject self, jbyteArray cls) { f_publish_interaction(env, self, cls, 0); }
JNIEXPORT void I(subscribeObjectClassAttributes0)(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray a, jboolean passive) {
    (void)passive;
    f_subscribe_object(env, self, cls, a, 1);
}
JNIEXPORT void I(unsubscribeObjectClassAttributes0)(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray a) { f_subscribe_object(env, self, cls, a, 0); }
JNIEXPORT void I(unsubscribeObjectClass)(JNIEnv *env, jobject self, jbyteArray cls) { f_unsubscribe_object(env, self, cls); }
JNIEXPORT void I(subscribeInteractionClass)(JNIEnv *env, jobject self, jbyteArray cls, jboolean passive) {
    (void)passive;
    f_subscribe_interaction(env, self, cls, 1);
}
JNIEXPORT void I(unsubscribeInteractionClass)(JNIEnv *env, jobject self, jbyteArray cls) { f_subscribe_interaction(env, self, cls, 0); }

JNIEXPORT void I(localDeleteObjectInstance)(JNIEnv *env, jobject self, jbyteArray o) { f_local_delete(env, self, o); }
JNIEXPORT void I(reserveObjectInstanceName)(JNIEnv *env, jobject self, jstring name) { f_reserve(env, self, name, 1); }
JNIEXPORT void I(releaseObjectInstanceName)(JNIEnv *env, jobject self, jstring name) { f_reserve(env, self, name, 0); }
JNIEXPORT jbyteArray I(registerObjectInstance)(JNIEnv *env, jobject self, jbyteArray cls, jstring name) {
    return f_register(env, self, cls, name);
}
JNIEXPORT void I(updateAttributeValues0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray n, jobjectArray v, jbyteArray tag, jbyteArray time) {
    f_values(env, self, o, n, v, tag, time, 1);
}
JNIEXPORT void I(sendInteraction0)(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray n, jobjectArray v, jbyteArray tag, jbyteArray time) {
    f_values(env, self, cls, n, v, tag, time, 0);
}
JNIEXPORT void I(deleteObjectInstance)(JNIEnv *env, jobject self, jbyteArray o, jbyteArray tag, jbyteArray time) {
    f_delete(env, self, o, tag, time);
}
JNIEXPORT void I(requestObjectAttributeValueUpdate0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a, jbyteArray tag) {
    f_request_update(env, self, o, a, tag);
}

JNIEXPORT void I(attributeOwnershipAcquisition0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a, jbyteArray t) {
    j_ownership(env, self, j_handle_of(env, o), a, t, J_ACQUIRE);
}
JNIEXPORT jobjectArray I(attributeOwnershipDivestitureIfWanted0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a) {
    return j_ownership(env, self, j_handle_of(env, o), a, NULL, J_DIVEST_IF_WANTED);
}
JNIEXPORT void I(unconditionalAttributeOwnershipDivestiture0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a) {
    j_ownership(env, self, j_handle_of(env, o), a, NULL, J_DIVEST);
}
JNIEXPORT void I(attributeOwnershipAcquisitionIfAvailable0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a) {
    j_ownership(env, self, j_handle_of(env, o), a, NULL, J_ACQUIRE_IF_AVAILABLE);
}
JNIEXPORT void I(queryAttributeOwnership)(JNIEnv *env, jobject self, jbyteArray o, jstring a) {
    j_attribute_call(env, self, j_handle_of(env, o), a, 1);
}
/* true when the service was done, with no exception */
JNIEXPORT jboolean I(attributeOwnershipReleaseDenied0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a) {
    j_ownership(env, self, j_handle_of(env, o), a, NULL, J_RELEASE_DENIED);
    return !(*env)->ExceptionCheck(env);
}
JNIEXPORT jboolean I(cancelAttributeOwnershipAcquisition0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a) {
    j_ownership(env, self, j_handle_of(env, o), a, NULL, J_CANCEL);
    return !(*env)->ExceptionCheck(env);
}
JNIEXPORT jboolean I(isAttributeOwnedByFederate)(JNIEnv *env, jobject self, jbyteArray o, jstring a) {
    return j_attribute_call(env, self, j_handle_of(env, o), a, 0);
}

static jboolean time_call(JNIEnv *env, jobject self, jbyteArray value, int which) {
    SELF;
    rc_bytes b = j_bytes(env, value);
    int err = RC_OK;
    switch (which) {
    case 0: err = rc_enable_regulation(f, b); break;
    case 1: err = rc_disable_regulation(f); break;
    case 2: err = rc_enable_constrained(f); break;
    case 3: err = rc_disable_constrained(f); break;
    case 4: err = rc_advance(f, b); break;
    case 5: err = rc_modify_lookahead(f, b); break;
    }
    free(b.data);
    return j_check(env, err) ? JNI_FALSE : JNI_TRUE;
}

JNIEXPORT jboolean I(enableTimeRegulation)(JNIEnv *env, jobject self, jbyteArray lookahead) { return time_call(env, self, lookahead, 0); }
JNIEXPORT jboolean I(disableTimeRegulation)(JNIEnv *env, jobject self) { return time_call(env, self, NULL, 1); }
JNIEXPORT jboolean I(enableTimeConstrained)(JNIEnv *env, jobject self) { return time_call(env, self, NULL, 2); }
JNIEXPORT jboolean I(disableTimeConstrained)(JNIEnv *env, jobject self) { return time_call(env, self, NULL, 3); }
/* the available and next-message forms are granted by the same rule in this stand-in */
JNIEXPORT void I(timeAdvanceRequest)(JNIEnv *env, jobject self, jbyteArray t) { time_call(env, self, t, 4); }
JNIEXPORT void I(timeAdvanceRequestAvailable)(JNIEnv *env, jobject self, jbyteArray t) { time_call(env, self, t, 4); }
JNIEXPORT void I(nextMessageRequestAvailable)(JNIEnv *env, jobject self, jbyteArray t) { time_call(env, self, t, 4); }
JNIEXPORT jboolean I(modifyLookahead)(JNIEnv *env, jobject self, jbyteArray lookahead) { return time_call(env, self, lookahead, 5); }
/* callbacks are only ever delivered inside tick */
JNIEXPORT jboolean I(enableAsynchronousDelivery)(JNIEnv *env, jobject self) { (void)env; (void)self; return JNI_FALSE; }
JNIEXPORT jboolean I(disableAsynchronousDelivery)(JNIEnv *env, jobject self) { (void)env; (void)self; return JNI_TRUE; }

JNIEXPORT jbyteArray I(queryGALT)(JNIEnv *env, jobject self) {
    SELF;
    unsigned char galt[8];
    int defined = 0;
    if (j_check(env, rc_galt(f, galt, &defined)) || !defined) return NULL;
    rc_bytes b = { galt, 8 };
    return j_new_bytes(env, b);
}

/* order types are accepted and not used: every message is delivered as sent */
JNIEXPORT void I(changeAttributeOrderType0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a, jint type) {
    (void)env; (void)self; (void)o; (void)a; (void)type;
}
JNIEXPORT void I(changeInteractionOrderType)(JNIEnv *env, jobject self, jbyteArray cls, jint type) {
    (void)env; (void)self; (void)cls; (void)type;
}

JNIEXPORT jstring I(getFederateName)(JNIEnv *env, jobject self, jbyteArray federate) {
    SELF;
    const char *name = NULL;
    if (j_check(env, rc_federate_name(f, j_handle_of(env, federate), &name))) return NULL;
    return j_string(env, name);
}
JNIEXPORT jstring I(getObjectInstanceName)(JNIEnv *env, jobject self, jbyteArray o) { return f_object_name(env, self, o); }
JNIEXPORT jbyteArray I(getObjectClassHandle)(JNIEnv *env, jobject self, jstring name) { return f_class_handle(env, self, name, 0); }
JNIEXPORT jbyteArray I(getInteractionClassHandle)(JNIEnv *env, jobject self, jstring name) { return f_class_handle(env, self, name, 1); }
JNIEXPORT jstring I(getObjectClassName)(JNIEnv *env, jobject self, jbyteArray cls) { (void)self; return f_class_name(env, cls, 0); }
JNIEXPORT jstring I(getInteractionClassName)(JNIEnv *env, jobject self, jbyteArray cls) { (void)self; return f_class_name(env, cls, 1); }
