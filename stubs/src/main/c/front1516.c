/*
 * Stand-in for the vendor 1516 DLC and HLA Evolved C++ adapter libraries (profiles H and I): the
 * natives both fronts share, over the in-memory core.
 */
#include <stdlib.h>
#include "front1516.h"

static void deliver(JNIEnv *env, jobject cb, rc_event *e, int evolved) {
    if (j_deliver_common(env, cb, e)) return;
    int timed = e->time.len >= 0;
    int order = evolved ? (timed ? 2 : 1) : (timed ? 1 : 0), reliable = evolved ? 1 : 0;
    jbyteArray tag = j_new_bytes(env, e->tag), time = j_new_bytes(env, e->time);
    jbyteArray object = j_handle(env, e->object), cls = j_handle(env, e->cls), producer = j_handle(env, e->producer);
    jobjectArray names = j_new_strs(env, e->names, e->count);
    jobjectArray values = e->values ? j_byte_strings(env, e->values, e->count) : NULL;
    jstring name = j_string(env, e->name), label = j_string(env, e->label);
    switch (e->kind) {
    case RC_DISCOVER:
        if (evolved) j_call(env, cb, "discoverObjectInstance", "([B[BLjava/lang/String;[B)V", object, cls, name, producer);
        else j_call(env, cb, "discoverObjectInstance", "([B[BLjava/lang/String;)V", object, cls, name);
        break;
    case RC_REFLECT:
    case RC_RECEIVE: {
        const char *service = e->kind == RC_REFLECT ? "reflectAttributeValues" : "receiveInteraction";
        jbyteArray target = e->kind == RC_REFLECT ? object : cls;
        if (evolved)
            j_call(env, cb, service, "([B[Ljava/lang/String;[Ljava/lang/String;[BII[BI[B)V",
                   target, names, values, tag, order, reliable, time, order, producer);
        else
            j_call(env, cb, service, "([B[Ljava/lang/String;[Ljava/lang/String;[BII[BI)V",
                   target, names, values, tag, order, reliable, time, order);
        break;
    }
    case RC_REMOVE:
        if (evolved) j_call(env, cb, "removeObjectInstance", "([B[BI[BI[B)V", object, tag, order, time, order, producer);
        else j_call(env, cb, "removeObjectInstance", "([B[BI[BI)V", object, tag, order, time, order);
        break;
    case RC_PROVIDE:
        j_call(env, cb, "provideAttributeValueUpdate", "([B[Ljava/lang/String;[B)V", object, names, tag);
        break;
    case RC_RESERVE_OK:
        j_call(env, cb, "objectInstanceNameReservationSucceeded", "(Ljava/lang/String;)V", name);
        break;
    case RC_RESERVE_FAIL:
        j_call(env, cb, "objectInstanceNameReservationFailed", "(Ljava/lang/String;)V", name);
        break;
    case RC_REGULATION:
        j_call(env, cb, "timeRegulationEnabled", "([B)V", time);
        break;
    case RC_CONSTRAINED:
        j_call(env, cb, "timeConstrainedEnabled", "([B)V", time);
        break;
    case RC_GRANT:
        j_call(env, cb, "timeAdvanceGrant", "([B)V", time);
        break;
    case RC_SYNC_FAIL: /* reason 0: label not unique */
        j_call(env, cb, "synchronizationPointRegistrationFailed", "(Ljava/lang/String;I)V", label, 0);
        break;
    case RC_SAVE:
        j_call(env, cb, "initiateFederateSave", "(Ljava/lang/String;[B)V", label, time);
        break;
    case RC_NOT_SAVED: /* reason 1: federate reported failure */
        j_call(env, cb, "federationNotSaved", "(I)V", 1);
        break;
    case RC_RESTORE_FAIL:
        j_call(env, cb, "requestFederationRestoreFailed", "(Ljava/lang/String;)V", label);
        break;
    case RC_RESTORE:
        if (evolved) j_call(env, cb, "initiateFederateRestore", "(Ljava/lang/String;[BLjava/lang/String;)V", label, producer, name);
        else j_call(env, cb, "initiateFederateRestore", "(Ljava/lang/String;[B)V", label, producer);
        break;
    case RC_NOT_RESTORED:
        j_call(env, cb, "federationNotRestored", "(I)V", 1);
        break;
    case RC_RELEASE:
        j_call(env, cb, "requestAttributeOwnershipRelease", "([B[Ljava/lang/String;[B)V", object, names, tag);
        break;
    case RC_ACQUIRED:
        j_call(env, cb, "attributeOwnershipAcquisitionNotification", "([B[Ljava/lang/String;[B)V", object, names, tag);
        break;
    case RC_UNAVAILABLE:
        j_call(env, cb, "attributeOwnershipUnavailable", "([B[Ljava/lang/String;)V", object, names);
        break;
    case RC_CANCELLED:
        j_call(env, cb, "confirmAttributeOwnershipAcquisitionCancellation", "([B[Ljava/lang/String;)V", object, names);
        break;
    case RC_INFORM: /* a null federate: not owned */
        j_call(env, cb, "informAttributeOwnership", "([BLjava/lang/String;Z[B)V", object, name, JNI_FALSE,
               e->producer ? producer : NULL);
        break;
    }
}

void f_tick(JNIEnv *env, jobject self, int evolved) {
    SELF;
    int err;
    rc_event *e = rc_take(f, &err);
    if (j_check(env, err)) return;
    while (e) {
        rc_event *next = e->next;
        if (!(*env)->ExceptionCheck(env) && rc_front(f)) {
            (*env)->PushLocalFrame(env, 32);
            deliver(env, rc_front(f), e, evolved);
            (*env)->PopLocalFrame(env, NULL);
        }
        rc_free(e);
        e = next;
    }
}

void f_create(JNIEnv *env, jobject self, jstring name, jstring time_name) {
    SELF;
    char *n = j_str(env, name), *t = j_str(env, time_name);
    j_check(env, rc_create(f, n, t));
    free(n);
    free(t);
}

void f_destroy(JNIEnv *env, jobject self, jstring name) {
    SELF;
    char *n = j_str(env, name);
    j_check(env, rc_destroy(f, n));
    free(n);
}

/* codes 1 DELETE_OBJECTS, 3 DELETE_OBJECTS_THEN_DIVEST, 4 CANCEL_THEN_DELETE_THEN_DIVEST */
void f_resign(JNIEnv *env, jobject self, jint action) {
    SELF;
    j_check(env, rc_resign(f, action == 1 || action == 3 || action == 4));
}

static void attributes_call(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray attributes, int which) {
    SELF;
    int n;
    char **names = j_strs(env, attributes, &n);
    int h = j_handle_of(env, cls);
    switch (which) {
    case 0: j_check(env, rc_publish_object(f, h, n, names)); break;
    case 1: j_check(env, rc_unpublish_attributes(f, h, n, names)); break;
    case 2: j_check(env, rc_subscribe_object(f, h, n, names, 0)); break;
    case 3: j_check(env, rc_unsubscribe_attributes(f, h, n, names)); break;
    }
    j_free_strs(names, n);
}

void f_publish_object(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray attributes, int on) {
    attributes_call(env, self, cls, attributes, on ? 0 : 1);
}

void f_unpublish_object(JNIEnv *env, jobject self, jbyteArray cls) {
    SELF;
    j_check(env, rc_unpublish_attributes(f, j_handle_of(env, cls), -1, NULL));
}

void f_subscribe_object(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray attributes, int on) {
    attributes_call(env, self, cls, attributes, on ? 2 : 3);
}

void f_unsubscribe_object(JNIEnv *env, jobject self, jbyteArray cls) {
    SELF;
    j_check(env, rc_unsubscribe_attributes(f, j_handle_of(env, cls), -1, NULL));
}

void f_publish_interaction(JNIEnv *env, jobject self, jbyteArray cls, int on) {
    SELF;
    j_check(env, rc_publish_interaction(f, j_handle_of(env, cls), on));
}

void f_subscribe_interaction(JNIEnv *env, jobject self, jbyteArray cls, int on) {
    SELF;
    j_check(env, rc_subscribe_interaction(f, j_handle_of(env, cls), on));
}

void f_local_delete(JNIEnv *env, jobject self, jbyteArray object) {
    SELF;
    j_check(env, rc_local_delete(f, j_handle_of(env, object)));
}

void f_reserve(JNIEnv *env, jobject self, jstring name, int on) {
    SELF;
    char *n = j_str(env, name);
    j_check(env, on ? rc_reserve_name(f, n) : rc_release_name(f, n));
    free(n);
}

jbyteArray f_register(JNIEnv *env, jobject self, jbyteArray cls, jstring name) {
    SELF;
    char *n = j_str(env, name);
    int object = 0, err = rc_register(f, j_handle_of(env, cls), n, &object);
    free(n);
    return j_check(env, err) ? NULL : j_handle(env, object);
}

void f_values(JNIEnv *env, jobject self, jbyteArray handle, jobjectArray names, jobjectArray values,
              jbyteArray tag, jbyteArray time, int update) {
    SELF;
    int n, h = j_handle_of(env, handle);
    char **nv = j_strs(env, names, &n);
    rc_bytes *vv = j_values(env, values, n);
    rc_bytes t = j_bytes(env, tag), tm = j_bytes(env, time);
    j_check(env, update ? rc_update(f, h, n, nv, vv, t, tm) : rc_send(f, h, n, nv, vv, t, tm));
    j_free_strs(nv, n);
    j_free_values(vv, n);
    free(t.data);
    free(tm.data);
}

void f_delete(JNIEnv *env, jobject self, jbyteArray object, jbyteArray tag, jbyteArray time) {
    SELF;
    rc_bytes t = j_bytes(env, tag), tm = j_bytes(env, time);
    j_check(env, rc_delete(f, j_handle_of(env, object), t, tm));
    free(t.data);
    free(tm.data);
}

void f_request_update(JNIEnv *env, jobject self, jbyteArray object, jobjectArray attributes, jbyteArray tag) {
    SELF;
    int n;
    char **names = j_strs(env, attributes, &n);
    rc_bytes t = j_bytes(env, tag);
    j_check(env, rc_request_update(f, j_handle_of(env, object), n, names, t));
    j_free_strs(names, n);
    free(t.data);
}

/* a null set: every joined federate */
void f_register_sync(JNIEnv *env, jobject self, jstring label, jobjectArray set, jbyteArray tag) {
    int n = set ? (*env)->GetArrayLength(env, set) : -1;
    int *members = calloc(n > 0 ? n : 1, sizeof(int));
    for (int i = 0; i < n; i++) {
        jbyteArray h = (*env)->GetObjectArrayElement(env, set, i);
        members[i] = j_handle_of(env, h);
        (*env)->DeleteLocalRef(env, h);
    }
    j_register_sync(env, self, label, tag, n, members);
    free(members);
}

jstring f_object_name(JNIEnv *env, jobject self, jbyteArray object) {
    SELF;
    const char *name = NULL;
    if (j_check(env, rc_object_name(f, j_handle_of(env, object), &name))) return NULL;
    return j_string(env, name);
}

jbyteArray f_class_handle(JNIEnv *env, jobject self, jstring name, int interaction) {
    SELF;
    char *n = j_str(env, name);
    int handle = 0, err = interaction ? rc_interaction_class(f, n, &handle) : rc_object_class(f, n, &handle);
    free(n);
    return j_check(env, err) ? NULL : j_handle(env, handle);
}

jstring f_class_name(JNIEnv *env, jbyteArray cls, int interaction) {
    int h = j_handle_of(env, cls);
    const char *name = interaction ? rc_interaction_class_name(h) : rc_object_class_name(h);
    if (!name) j_throw(env, interaction ? "InteractionClassNotDefined" : "ObjectClassNotDefined", "class not defined");
    return j_string(env, name);
}
