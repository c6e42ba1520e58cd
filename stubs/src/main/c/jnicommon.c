/*
 * Stand-in for the vendor C++ RTIs of profiles G, H and I: JNI helpers shared by the three fronts.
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

void j_unsupported(JNIEnv *env, const char *service) {
    char message[160];
    snprintf(message, sizeof message, "%s is not offered by the stand-in RTI", service);
    j_throw(env, "RTIinternalError", message);
}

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
