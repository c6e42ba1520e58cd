/*
 * Stand-in for the vendor 1516 DLC C++ adapter library (profile H, libRtiAmbassadorAdapterDLC64.so):
 * the natives of hlaDlcCpp.RtiAmbassadorAdapter over the in-memory core. Callbacks go to
 * hlaDlcCpp.FederateAmbassadorAdapter inside tick. Time management is not reached by this profile.
 */
#include <stdlib.h>
#include "front1516.h"

#define H(name) JNICALL Java_se_zalvivex_ral_impl_hlaDlcCpp_RtiAmbassadorAdapter_##name

JNIEXPORT void H(initInstance)(JNIEnv *env, jobject self) { j_init(env, self); }
JNIEXPORT void H(connect)(JNIEnv *env, jobject self) { SELF; rc_connect(f); }
JNIEXPORT void H(tick)(JNIEnv *env, jobject self, jdouble min, jdouble max) { (void)min; (void)max; f_tick(env, self, 0); }

JNIEXPORT void H(createFederationExecution)(JNIEnv *env, jobject self, jstring name, jstring fdd) {
    (void)fdd;
    f_create(env, self, name, NULL);
}

JNIEXPORT void H(destroyFederationExecution)(JNIEnv *env, jobject self, jstring name) { f_destroy(env, self, name); }

/* the caller passes (federateType, federationName, adapter) */
JNIEXPORT jbyteArray H(joinFederationExecution)(JNIEnv *env, jobject self, jstring type, jstring federation, jobject adapter) {
    SELF;
    char *t = j_str(env, type), *x = j_str(env, federation);
    int handle = 0, err = rc_join(f, NULL, t, x, &handle);
    free(t);
    free(x);
    if (j_check(env, err)) return NULL;
    if (rc_front(f)) (*env)->DeleteGlobalRef(env, rc_front(f));
    rc_set_front(f, (*env)->NewGlobalRef(env, adapter));
    return j_handle(env, handle);
}

JNIEXPORT void H(resignFederationExecution)(JNIEnv *env, jobject self, jint action) { f_resign(env, self, action); }

JNIEXPORT void H(registerFederationSynchronizationPoint0)(JNIEnv *env, jobject self, jstring l, jobjectArray s, jbyteArray t) {
    f_register_sync(env, self, l, s, t);
}
JNIEXPORT void H(synchronizationPointAchieved)(JNIEnv *env, jobject self, jstring l) { j_label_call(env, self, l, NULL, J_ACHIEVED); }
JNIEXPORT void H(requestFederationSave)(JNIEnv *env, jobject self, jstring l, jbyteArray t) { j_label_call(env, self, l, t, J_SAVE); }
/* a save ends when every federate completed it; begun changes nothing here */
JNIEXPORT void H(federateSaveBegun)(JNIEnv *env, jobject self) { (void)env; (void)self; }
JNIEXPORT void H(federateSaveComplete)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_save_complete(f, 1)); }
JNIEXPORT void H(federateSaveNotComplete)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_save_complete(f, 0)); }
JNIEXPORT void H(requestFederationRestore)(JNIEnv *env, jobject self, jstring l) { j_label_call(env, self, l, NULL, J_RESTORE); }
JNIEXPORT void H(federateRestoreComplete)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_restore_complete(f, 1)); }
JNIEXPORT void H(federateRestoreNotComplete)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_restore_complete(f, 0)); }

JNIEXPORT void H(publishObjectClass0)(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray a) { f_publish_object(env, self, cls, a, 1); }
JNIEXPORT void H(unpublishObjectClassAttributes0)(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray a) { f_publish_object(env, self, cls, a, 0); }
JNIEXPORT void H(unpublishObjectClass)(JNIEnv *env, jobject self, jbyteArray cls) { f_unpublish_object(env, self, cls); }
JNIEXPORT void H(publishInteractionClass)(JNIEnv *env, jobject self, jbyteArray cls) { f_publish_interaction(env, self, cls, 1); }
JNIEXPORT void H(unpublishInteractionClass)(JNIEnv *env, jobject self, jbyteArray cls) { f_publish_interaction(env, self, cls, 0); }
JNIEXPORT void H(subscribeObjectClassAttributes0)(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray a, jboolean passive) {
    (void)passive;
    f_subscribe_object(env, self, cls, a, 1);
}
JNIEXPORT void H(unsubscribeObjectClassAttributes0)(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray a) { f_subscribe_object(env, self, cls, a, 0); }
JNIEXPORT void H(unsubscribeObjectClass)(JNIEnv *env, jobject self, jbyteArray cls) { f_unsubscribe_object(env, self, cls); }
JNIEXPORT void H(subscribeInteractionClass)(JNIEnv *env, jobject self, jbyteArray cls, jboolean passive) {
    (void)passive;
    f_subscribe_interaction(env, self, cls, 1);
}
JNIEXPORT void H(unsubscribeInteractionClass)(JNIEnv *env, jobject self, jbyteArray cls) { f_subscribe_interaction(env, self, cls, 0); }

JNIEXPORT void H(localDeleteObjectInstance)(JNIEnv *env, jobject self, jbyteArray o) { f_local_delete(env, self, o); }
JNIEXPORT void H(reserveObjectInstanceName)(JNIEnv *env, jobject self, jstring name) { f_reserve(env, self, name, 1); }
JNIEXPORT jbyteArray H(registerObjectInstance)(JNIEnv *env, jobject self, jbyteArray cls, jstring name) {
    return f_register(env, self, cls, name);
}
JNIEXPORT void H(updateAttributeValues0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray n, jobjectArray v, jbyteArray tag, jbyteArray time) {
    f_values(env, self, o, n, v, tag, time, 1);
}
JNIEXPORT void H(sendInteraction0)(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray n, jobjectArray v, jbyteArray tag, jbyteArray time) {
    f_values(env, self, cls, n, v, tag, time, 0);
}
JNIEXPORT void H(deleteObjectInstance)(JNIEnv *env, jobject self, jbyteArray o, jbyteArray tag, jbyteArray time) {
    f_delete(env, self, o, tag, time);
}
JNIEXPORT void H(requestObjectAttributeValueUpdate0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a, jbyteArray tag) {
    f_request_update(env, self, o, a, tag);
}

JNIEXPORT void H(attributeOwnershipAcquisition0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a, jbyteArray t) {
    j_ownership(env, self, j_handle_of(env, o), a, t, J_ACQUIRE);
}
JNIEXPORT jobjectArray H(attributeOwnershipDivestitureIfWanted0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a) {
    return j_ownership(env, self, j_handle_of(env, o), a, NULL, J_DIVEST_IF_WANTED);
}
JNIEXPORT void H(unconditionalAttributeOwnershipDivestiture0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a) {
    j_ownership(env, self, j_handle_of(env, o), a, NULL, J_DIVEST);
}
JNIEXPORT void H(attributeOwnershipAcquisitionIfAvailable0)(JNIEnv *env, jobject self, jbyteArray o, jobjectArray a) {
    j_ownership(env, self, j_handle_of(env, o), a, NULL, J_ACQUIRE_IF_AVAILABLE);
}
JNIEXPORT void H(queryAttributeOwnership)(JNIEnv *env, jobject self, jbyteArray o, jstring a) {
    j_attribute_call(env, self, j_handle_of(env, o), a, 1);
}
JNIEXPORT jboolean H(isAttributeOwnedByFederate)(JNIEnv *env, jobject self, jbyteArray o, jstring a) {
    return j_attribute_call(env, self, j_handle_of(env, o), a, 0);
}

JNIEXPORT jstring H(getObjectInstanceName)(JNIEnv *env, jobject self, jbyteArray o) { return f_object_name(env, self, o); }
JNIEXPORT jbyteArray H(getObjectClassHandle)(JNIEnv *env, jobject self, jstring name) { return f_class_handle(env, self, name, 0); }
JNIEXPORT jbyteArray H(getInteractionClassHandle)(JNIEnv *env, jobject self, jstring name) { return f_class_handle(env, self, name, 1); }
JNIEXPORT jstring H(getObjectClassName)(JNIEnv *env, jobject self, jbyteArray cls) { (void)self; return f_class_name(env, cls, 0); }
JNIEXPORT jstring H(getInteractionClassName)(JNIEnv *env, jobject self, jbyteArray cls) { (void)self; return f_class_name(env, cls, 1); }
