/*
 * Stand-in for the vendor RTI NG C++ adapter library (profile G, HLA 1.3,
 * libRtiAmbassadorAdapter64.so): the natives of hlaNgCpp.RtiAmbassadorAdapter over the in-memory
 * core. Handles are ints; callbacks go to hlaNgCpp.FederateAmbassadorAdapter inside tick.
 * Codes: order 1 receive, 2 timestamp; transport 1 reliable; resign 2 and 3 delete objects.
 */
#include <stdlib.h>
#include "jnicommon.h"

#define G(name) JNICALL Java_se_zalvivex_ral_impl_hlaNgCpp_RtiAmbassadorAdapter_##name
#define SELF rc_fed *f = j_state(env, self)

JNIEXPORT void G(initInstance)(JNIEnv *env, jobject self) { j_init(env, self); }

JNIEXPORT void G(connect)(JNIEnv *env, jobject self) { SELF; rc_connect(f); }

static void deliver(JNIEnv *env, jobject cb, rc_event *e) {
    if (j_deliver_common(env, cb, e)) return;
    jstring label = j_string(env, e->label);
    jbyteArray tag = j_new_bytes(env, e->tag), time = j_new_bytes(env, e->time);
    int order = e->time.len >= 0 ? 2 : 1;
    jobjectArray names = j_new_strs(env, e->names, e->count);
    jobjectArray values = e->values ? j_byte_strings(env, e->values, e->count) : NULL;
    switch (e->kind) {
    case RC_DISCOVER:
        j_call(env, cb, "discoverObjectInstance", "(IILjava/lang/String;)V", e->object, e->cls, j_string(env, e->name));
        break;
    case RC_REFLECT:
        j_call(env, cb, "reflectAttributeValues", "(I[Ljava/lang/String;[Ljava/lang/String;[BII[B)V",
               e->object, names, values, tag, order, 1, time);
        break;
    case RC_RECEIVE:
        j_call(env, cb, "receiveInteraction", "(I[Ljava/lang/String;[Ljava/lang/String;[BII[B)V",
               e->cls, names, values, tag, order, 1, time);
        break;
    case RC_REMOVE:
        j_call(env, cb, "removeObjectInstance", "(I[B[B)V", e->object, tag, time);
        break;
    case RC_PROVIDE:
        j_call(env, cb, "provideAttributeValueUpdate", "(I[Ljava/lang/String;)V", e->object, names);
        break;
    case RC_SYNC_FAIL:
        j_call(env, cb, "synchronizationPointRegistrationFailed", "(Ljava/lang/String;)V", label);
        break;
    case RC_SAVE:
        j_call(env, cb, "initiateFederateSave", "(Ljava/lang/String;)V", label);
        break;
    case RC_NOT_SAVED:
        j_call(env, cb, "federationNotSaved", "()V");
        break;
    case RC_RESTORE_FAIL:
        j_call(env, cb, "requestFederationRestoreFailed", "(Ljava/lang/String;Ljava/lang/String;)V",
               label, j_string(env, "label not saved"));
        break;
    case RC_RESTORE:
        j_call(env, cb, "initiateFederateRestore", "(Ljava/lang/String;I)V", label, e->producer);
        break;
    case RC_NOT_RESTORED:
        j_call(env, cb, "federationNotRestored", "()V");
        break;
    case RC_RELEASE:
        j_call(env, cb, "requestAttributeOwnershipRelease", "(I[Ljava/lang/String;[B)V", e->object, names, tag);
        break;
    case RC_ACQUIRED:
        j_call(env, cb, "attributeOwnershipAcquisitionNotification", "(I[Ljava/lang/String;[B)V", e->object, names, tag);
        break;
    case RC_UNAVAILABLE:
        j_call(env, cb, "attributeOwnershipUnavailable", "(I[Ljava/lang/String;)V", e->object, names);
        break;
    case RC_INFORM: /* federate -1: not owned */
        j_call(env, cb, "informAttributeOwnership", "(ILjava/lang/String;ZI)V", e->object, j_string(env, e->name),
               JNI_FALSE, e->producer ? e->producer : -1);
        break;
    }
}

JNIEXPORT void G(tick)(JNIEnv *env, jobject self, jdouble min, jdouble max) {
    (void)min; (void)max;
    SELF;
    int err;
    rc_event *e = rc_take(f, &err);
    while (e) {
        rc_event *next = e->next;
        if (!(*env)->ExceptionCheck(env) && rc_front(f)) {
            (*env)->PushLocalFrame(env, 32);
            deliver(env, rc_front(f), e);
            (*env)->PopLocalFrame(env, NULL);
        }
        rc_free(e);
        e = next;
    }
}

JNIEXPORT void G(createFederationExecution)(JNIEnv *env, jobject self, jstring name, jstring fdd) {
    (void)fdd;
    SELF;
    char *n = j_str(env, name);
    j_check(env, rc_create(f, n, NULL));
    free(n);
}

JNIEXPORT void G(destroyFederationExecution)(JNIEnv *env, jobject self, jstring name) {
    SELF;
    char *n = j_str(env, name);
    j_check(env, rc_destroy(f, n));
    free(n);
}

/* the caller passes (federateType, federationName, adapter) */
JNIEXPORT jint G(joinFederationExecution)(JNIEnv *env, jobject self, jstring type, jstring federation, jobject adapter) {
    SELF;
    char *t = j_str(env, type), *x = j_str(env, federation);
    int handle = 0;
    if (!j_check(env, rc_join(f, NULL, t, x, &handle))) {
        if (rc_front(f)) (*env)->DeleteGlobalRef(env, rc_front(f));
        rc_set_front(f, (*env)->NewGlobalRef(env, adapter));
    }
    free(t);
    free(x);
    return handle;
}

JNIEXPORT void G(resignFederationExecution)(JNIEnv *env, jobject self, jint action) {
    SELF;
    j_check(env, rc_resign(f, action == 2 || action == 3));
}

/* a null set: every joined federate */
JNIEXPORT void G(registerFederationSynchronizationPoint0)(JNIEnv *env, jobject self, jstring l, jintArray s, jbyteArray t) {
    int n = s ? (*env)->GetArrayLength(env, s) : -1;
    jint *set = calloc(n > 0 ? n : 1, sizeof(jint));
    if (n > 0) (*env)->GetIntArrayRegion(env, s, 0, n, set);
    j_register_sync(env, self, l, t, n, set);
    free(set);
}
JNIEXPORT void G(synchronizationPointAchieved)(JNIEnv *env, jobject self, jstring l) { j_label_call(env, self, l, NULL, J_ACHIEVED); }
JNIEXPORT void G(requestFederationSave)(JNIEnv *env, jobject self, jstring l, jbyteArray t) { j_label_call(env, self, l, t, J_SAVE); }
/* a save ends when every federate completed it; begun changes nothing here */
JNIEXPORT void G(federateSaveBegun)(JNIEnv *env, jobject self) { (void)env; (void)self; }
JNIEXPORT void G(federateSaveComplete)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_save_complete(f, 1)); }
JNIEXPORT void G(federateSaveNotComplete)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_save_complete(f, 0)); }
JNIEXPORT void G(requestFederationRestore)(JNIEnv *env, jobject self, jstring l) { j_label_call(env, self, l, NULL, J_RESTORE); }
JNIEXPORT void G(federateRestoreComplete)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_restore_complete(f, 1)); }
JNIEXPORT void G(federateRestoreNotComplete)(JNIEnv *env, jobject self) { SELF; j_check(env, rc_restore_complete(f, 0)); }

/* HLA 1.3 publishes the full attribute set of a class each time */
JNIEXPORT void G(publishObjectClass0)(JNIEnv *env, jobject self, jint cls, jobjectArray attributes) {
    SELF;
    int n;
    char **names = j_strs(env, attributes, &n);
    if (!j_check(env, rc_unpublish_attributes(f, cls, -1, NULL)))
        j_check(env, rc_publish_object(f, cls, n, names));
    j_free_strs(names, n);
}

JNIEXPORT void G(unpublishObjectClass)(JNIEnv *env, jobject self, jint cls) {
    SELF;
    j_check(env, rc_unpublish_attributes(f, cls, -1, NULL));
}

JNIEXPORT void G(publishInteractionClass)(JNIEnv *env, jobject self, jint cls) {
    SELF;
    j_check(env, rc_publish_interaction(f, cls, 1));
}

JNIEXPORT void G(unpublishInteractionClass)(JNIEnv *env, jobject self, jint cls) {
    SELF;
    j_check(env, rc_publish_interaction(f, cls, 0));
}

JNIEXPORT void G(subscribeObjectClassAttributes0)(JNIEnv *env, jobject self, jint cls, jobjectArray attributes, jboolean passive) {
    (void)passive;
    SELF;
    int n;
    char **names = j_strs(env, attributes, &n);
    j_check(env, rc_subscribe_object(f, cls, n, names, 1));
    j_free_strs(names, n);
}

JNIEXPORT void G(unsubscribeObjectClass)(JNIEnv *env, jobject self, jint cls) {
    SELF;
    j_check(env, rc_unsubscribe_attributes(f, cls, -1, NULL));
}

JNIEXPORT void G(subscribeInteractionClass)(JNIEnv *env, jobject self, jint cls, jboolean passive) {
    (void)passive;
    SELF;
    j_check(env, rc_subscribe_interaction(f, cls, 1));
}

JNIEXPORT void G(unsubscribeInteractionClass)(JNIEnv *env, jobject self, jint cls) {
    SELF;
    j_check(env, rc_subscribe_interaction(f, cls, 0));
}

JNIEXPORT void G(localDeleteObjectInstance)(JNIEnv *env, jobject self, jint object) {
    SELF;
    j_check(env, rc_local_delete(f, object));
}

JNIEXPORT jint G(registerObjectInstance)(JNIEnv *env, jobject self, jint cls, jstring name) {
    SELF;
    char *n = j_str(env, name);
    int object = 0;
    j_check(env, rc_register(f, cls, n, &object));
    free(n);
    return object;
}

static void values_call(JNIEnv *env, rc_fed *f, int handle, jobjectArray names, jobjectArray values,
                        jbyteArray tag, jbyteArray time, int update) {
    int n;
    char **nv = j_strs(env, names, &n);
    rc_bytes *vv = j_values(env, values, n);
    rc_bytes t = j_bytes(env, tag), tm = j_bytes(env, time);
    j_check(env, update ? rc_update(f, handle, n, nv, vv, t, tm) : rc_send(f, handle, n, nv, vv, t, tm));
    j_free_strs(nv, n);
    j_free_values(vv, n);
    free(t.data);
    free(tm.data);
}

JNIEXPORT void G(updateAttributeValues0)(JNIEnv *env, jobject self, jint object, jobjectArray names, jobjectArray values,
                                         jbyteArray tag, jbyteArray time) {
    SELF;
    values_call(env, f, object, names, values, tag, time, 1);
}

JNIEXPORT void G(sendInteraction0)(JNIEnv *env, jobject self, jint cls, jobjectArray names, jobjectArray values,
                                   jbyteArray tag, jbyteArray time) {
    SELF;
    values_call(env, f, cls, names, values, tag, time, 0);
}

JNIEXPORT void G(deleteObjectInstance)(JNIEnv *env, jobject self, jint object, jbyteArray tag, jbyteArray time) {
    SELF;
    rc_bytes t = j_bytes(env, tag), tm = j_bytes(env, time);
    j_check(env, rc_delete(f, object, t, tm));
    free(t.data);
    free(tm.data);
}

JNIEXPORT void G(requestObjectAttributeValueUpdate0)(JNIEnv *env, jobject self, jint object, jobjectArray attributes) {
    SELF;
    int n;
    char **names = j_strs(env, attributes, &n);
    rc_bytes none = { NULL, -1 };
    j_check(env, rc_request_update(f, object, n, names, none));
    j_free_strs(names, n);
}

JNIEXPORT void G(attributeOwnershipAcquisition0)(JNIEnv *env, jobject self, jint o, jobjectArray a, jbyteArray t) {
    j_ownership(env, self, o, a, t, J_ACQUIRE);
}
JNIEXPORT jobjectArray G(attributeOwnershipDivestitureIfWanted0)(JNIEnv *env, jobject self, jint o, jobjectArray a) {
    return j_ownership(env, self, o, a, NULL, J_DIVEST_IF_WANTED);
}
JNIEXPORT void G(unconditionalAttributeOwnershipDivestiture0)(JNIEnv *env, jobject self, jint o, jobjectArray a) {
    j_ownership(env, self, o, a, NULL, J_DIVEST);
}
JNIEXPORT void G(attributeOwnershipAcquisitionIfAvailable0)(JNIEnv *env, jobject self, jint o, jobjectArray a) {
    j_ownership(env, self, o, a, NULL, J_ACQUIRE_IF_AVAILABLE);
}
JNIEXPORT void G(queryAttributeOwnership)(JNIEnv *env, jobject self, jint o, jstring a) { j_attribute_call(env, self, o, a, 1); }
JNIEXPORT jboolean G(isAttributeOwnedByFederate)(JNIEnv *env, jobject self, jint o, jstring a) { return j_attribute_call(env, self, o, a, 0); }

JNIEXPORT jstring G(getObjectInstanceName)(JNIEnv *env, jobject self, jint object) {
    SELF;
    const char *name = NULL;
    if (j_check(env, rc_object_name(f, object, &name))) return NULL;
    return j_string(env, name);
}

JNIEXPORT jint G(getObjectClassHandle)(JNIEnv *env, jobject self, jstring name) {
    SELF;
    char *n = j_str(env, name);
    int handle = 0;
    j_check(env, rc_object_class(f, n, &handle));
    free(n);
    return handle;
}

JNIEXPORT jint G(getInteractionClassHandle)(JNIEnv *env, jobject self, jstring name) {
    SELF;
    char *n = j_str(env, name);
    int handle = 0;
    j_check(env, rc_interaction_class(f, n, &handle));
    free(n);
    return handle;
}

JNIEXPORT jstring G(getObjectClassName)(JNIEnv *env, jobject self, jint cls) {
    (void)self;
    const char *name = rc_object_class_name(cls);
    if (!name) j_throw(env, "ObjectClassNotDefined", "ObjectClassNotDefined");
    return j_string(env, name);
}

JNIEXPORT jstring G(getInteractionClassName)(JNIEnv *env, jobject self, jint cls) {
    (void)self;
    const char *name = rc_interaction_class_name(cls);
    if (!name) j_throw(env, "InteractionClassNotDefined", "InteractionClassNotDefined");
    return j_string(env, name);
}
