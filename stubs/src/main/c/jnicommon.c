/*
 * Stand-in for the vendor C++ RTIs of profiles G, H and I: JNI helpers, services and callbacks
 * shared by the three fronts.
 */
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "jnicommon.h"

void j_throw(JNIEnv *env, const char *name, const char *message) {
    char cls[160];
    snprintf(cls, sizeof cls, EXC "%s", name);
    jclass c = (*env)->FindClass(env, cls);
    if (c) (*env)->ThrowNew(env, c, message);
}

static const struct { int err; const char *name; } errors[] = {
    { RC_ALREADY_EXISTS, "FederationExecutionAlreadyExists" },
    { RC_DOES_NOT_EXIST, "FederationExecutionDoesNotExist" },
    { RC_CURRENTLY_JOINED, "FederatesCurrentlyJoined" },
    { RC_ALREADY_MEMBER, "FederateAlreadyExecutionMember" },
    { RC_NOT_MEMBER, "FederateNotExecutionMember" },
    { RC_NAME_IN_USE, "ObjectInstanceNameInUse" },
    { RC_FEDERATE_NAME_IN_USE, "FederateNameAlreadyInUse" },
    { RC_NAME_NOT_FOUND, "NameNotFound" },
    { RC_CLASS_NOT_DEFINED, "ObjectClassNotDefined" },
    { RC_INTERACTION_NOT_DEFINED, "InteractionClassNotDefined" },
    { RC_CLASS_NOT_PUBLISHED, "ObjectClassNotPublished" },
    { RC_INTERACTION_NOT_PUBLISHED, "InteractionClassNotPublished" },
    { RC_OBJECT_NOT_KNOWN, "ObjectInstanceNotKnown" },
    { RC_NOT_OWNED, "AttributeNotOwned" },
    { RC_DELETE_NOT_HELD, "DeletePrivilegeNotHeld" },
    { RC_FEDERATE_NOT_KNOWN, "InvalidFederateHandle" },
    { RC_TIME_PASSED, "LogicalTimeAlreadyPassed" },
    { RC_ADVANCING, "InTimeAdvancingState" },
    { RC_NOT_CONNECTED, "NotConnected" },
    { RC_ALREADY_CONNECTED, "AlreadyConnected" },
    { RC_JOINED, "FederateIsExecutionMember" },
    { 0, NULL }
};

int j_check(JNIEnv *env, int err) {
    if (err == RC_OK) return 0;
    for (const typeof(errors[0]) *names = errors; names->name; names++) {
        if (names->err == err) {
            j_throw(env, names->name, names->name);
            return 1;
        }
    }
    char message[64];
    snprintf(message, sizeof message, "stand-in RTI error %d", err);
    j_throw(env, "RTIinternalError", message);
    return 1;
}

static jfieldID state_field(JNIEnv *env, jobject self) {
    jclass c = (*env)->GetObjectClass(env, self);
    return (*env)->GetFieldID(env, c, "_statePtr", "J");
}

rc_fed *j_state(JNIEnv *env, jobject self) {
    return (rc_fed *)(intptr_t)(*env)->GetLongField(env, self, state_field(env, self));
}

void j_init(JNIEnv *env, jobject self) {
    (*env)->SetLongField(env, self, state_field(env, self), (jlong)(intptr_t)rc_new(NULL));
}

char *j_str(JNIEnv *env, jstring s) {
    if (!s) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

char **j_strs(JNIEnv *env, jobjectArray a, int *n) {
    *n = a ? (*env)->GetArrayLength(env, a) : -1;
    char **v = calloc(*n > 0 ? *n : 1, sizeof(char *));
    for (int i = 0; i < *n; i++) {
        jstring s = (*env)->GetObjectArrayElement(env, a, i);
        v[i] = s ? j_str(env, s) : strdup("");
        (*env)->DeleteLocalRef(env, s);
    }
    return v;
}

void j_free_strs(char **v, int n) {
    for (int i = 0; i < n; i++) free(v[i]);
    free(v);
}

rc_bytes j_bytes(JNIEnv *env, jbyteArray a) {
    rc_bytes b = { NULL, -1 };
    if (!a) return b;
    b.len = (*env)->GetArrayLength(env, a);
    b.data = malloc(b.len > 0 ? b.len : 1);
    (*env)->GetByteArrayRegion(env, a, 0, b.len, (jbyte *)b.data);
    return b;
}

rc_bytes *j_values(JNIEnv *env, jobjectArray a, int n) {
    rc_bytes *v = calloc(n > 0 ? n : 1, sizeof(rc_bytes));
    for (int i = 0; i < n; i++) {
        jbyteArray e = (*env)->GetObjectArrayElement(env, a, i);
        v[i] = j_bytes(env, e);
        if (v[i].len < 0) v[i].len = 0;
        (*env)->DeleteLocalRef(env, e);
    }
    return v;
}

void j_free_values(rc_bytes *v, int n) {
    for (int i = 0; i < n; i++) free(v[i].data);
    free(v);
}

jbyteArray j_new_bytes(JNIEnv *env, rc_bytes b) {
    if (b.len < 0) return NULL;
    jbyteArray a = (*env)->NewByteArray(env, b.len);
    (*env)->SetByteArrayRegion(env, a, 0, b.len, (const jbyte *)b.data);
    return a;
}

jbyteArray j_handle(JNIEnv *env, int handle) {
    unsigned char b[4] = { handle >> 24, handle >> 16, handle >> 8, handle };
    rc_bytes r = { b, 4 };
    return j_new_bytes(env, r);
}

int j_handle_of(JNIEnv *env, jbyteArray a) {
    if (!a || (*env)->GetArrayLength(env, a) < 4) return -1;
    unsigned char b[4];
    (*env)->GetByteArrayRegion(env, a, 0, 4, (jbyte *)b);
    return (b[0] << 24) | (b[1] << 16) | (b[2] << 8) | b[3];
}

jstring j_string(JNIEnv *env, const char *s) {
    return s ? (*env)->NewStringUTF(env, s) : NULL;
}

jobjectArray j_new_strs(JNIEnv *env, char **v, int n) {
    jobjectArray a = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < n; i++) {
        jstring s = (*env)->NewStringUTF(env, v[i]);
        (*env)->SetObjectArrayElement(env, a, i, s);
        (*env)->DeleteLocalRef(env, s);
    }
    return a;
}

jobjectArray j_byte_strings(JNIEnv *env, rc_bytes *v, int n) {
    jobjectArray a = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < n; i++) {
        jchar *chars = malloc(sizeof(jchar) * (v[i].len > 0 ? v[i].len : 1));
        for (int j = 0; j < v[i].len; j++) chars[j] = v[i].data[j];
        jstring s = (*env)->NewString(env, chars, v[i].len);
        free(chars);
        (*env)->SetObjectArrayElement(env, a, i, s);
        (*env)->DeleteLocalRef(env, s);
    }
    return a;
}

void j_call(JNIEnv *env, jobject target, const char *name, const char *signature, ...) {
    jclass c = (*env)->GetObjectClass(env, target);
    jmethodID m = (*env)->GetMethodID(env, c, name, signature);
    (*env)->DeleteLocalRef(env, c);
    if (!m) {
        (*env)->ExceptionClear(env);
        return;
    }
    va_list args;
    va_start(args, signature);
    (*env)->CallVoidMethodV(env, target, m, args);
    va_end(args);
}

int j_deliver_common(JNIEnv *env, jobject target, rc_event *e) {
    jstring label = j_string(env, e->label);
    switch (e->kind) {
    case RC_SYNC_OK:
        j_call(env, target, "synchronizationPointRegistrationSucceeded", "(Ljava/lang/String;)V", label);
        return 1;
    case RC_ANNOUNCE:
        j_call(env, target, "announceSynchronizationPoint", "(Ljava/lang/String;[B)V", label, j_new_bytes(env, e->tag));
        return 1;
    case RC_SYNCED:
        j_call(env, target, "federationSynchronized", "(Ljava/lang/String;)V", label);
        return 1;
    case RC_SAVED:
        j_call(env, target, "federationSaved", "()V");
        return 1;
    case RC_RESTORE_OK:
        j_call(env, target, "requestFederationRestoreSucceeded", "(Ljava/lang/String;)V", label);
        return 1;
    case RC_RESTORE_BEGUN:
        j_call(env, target, "federationRestoreBegun", "()V");
        return 1;
    case RC_RESTORED:
        j_call(env, target, "federationRestored", "()V");
        return 1;
    }
    return 0;
}

void j_label_call(JNIEnv *env, jobject self, jstring label, jbyteArray time, int service) {
    rc_fed *f = j_state(env, self);
    char *l = j_str(env, label);
    rc_bytes t = j_bytes(env, time);
    switch (service) {
    case J_ACHIEVED: j_check(env, rc_sync_achieved(f, l)); break;
    case J_SAVE: j_check(env, rc_request_save(f, l, t)); break;
    case J_RESTORE: j_check(env, rc_request_restore(f, l)); break;
    }
    free(l);
    free(t.data);
}

void j_register_sync(JNIEnv *env, jobject self, jstring label, jbyteArray tag, int count, int *set) {
    char *l = j_str(env, label);
    rc_bytes t = j_bytes(env, tag);
    j_check(env, rc_register_sync(j_state(env, self), l, t, count, set));
    free(l);
    free(t.data);
}

jobjectArray j_ownership(JNIEnv *env, jobject self, int object, jobjectArray attributes, jbyteArray tag, int service) {
    rc_fed *f = j_state(env, self);
    int n, given_n = 0, err = RC_OK;
    char **names = j_strs(env, attributes, &n);
    char **given = calloc(n > 0 ? n : 1, sizeof(char *));
    rc_bytes t = j_bytes(env, tag);
    switch (service) {
    case J_ACQUIRE: err = rc_acquire(f, object, n, names, t, 0); break;
    case J_ACQUIRE_IF_AVAILABLE: err = rc_acquire(f, object, n, names, t, 1); break;
    case J_DIVEST: err = rc_divest(f, object, n, names, NULL, NULL); break;
    case J_DIVEST_IF_WANTED: err = rc_divest(f, object, n, names, given, &given_n); break;
    case J_RELEASE_DENIED: err = rc_release_denied(f, object, n, names); break;
    case J_CANCEL: err = rc_cancel_acquisition(f, object, n, names); break;
    }
    jobjectArray r = j_check(env, err) || service != J_DIVEST_IF_WANTED ? NULL : j_new_strs(env, given, given_n);
    free(given);
    j_free_strs(names, n);
    free(t.data);
    return r;
}

jboolean j_attribute_call(JNIEnv *env, jobject self, int object, jstring attribute, int query) {
    rc_fed *f = j_state(env, self);
    char *a = j_str(env, attribute);
    int owned = 0;
    j_check(env, query ? rc_query_owner(f, object, a) : rc_owns(f, object, a, &owned));
    free(a);
    return owned ? JNI_TRUE : JNI_FALSE;
}
