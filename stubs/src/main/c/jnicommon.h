/*
 * Stand-in for the vendor C++ RTIs of profiles G, H and I: JNI helpers shared by the three fronts
 * (exceptions, strings, arrays, the per-instance state in the _statePtr field) and the services and
 * callbacks whose Java shapes the three share.
 */
#ifndef JNICOMMON_H
#define JNICOMMON_H

#include <jni.h>
#include "rticore.h"

#define EXC "se/zalvivex/ral/api/exceptions/"

void j_throw(JNIEnv *env, const char *name, const char *message);
/* throws the API exception for a core error; returns 1 if one was thrown */
int j_check(JNIEnv *env, int err);

rc_fed *j_state(JNIEnv *env, jobject self);
void j_init(JNIEnv *env, jobject self);

char *j_str(JNIEnv *env, jstring s);                 /* malloc'd UTF-8, or NULL */
char **j_strs(JNIEnv *env, jobjectArray a, int *n);  /* malloc'd; n = -1 for a null array */
void j_free_strs(char **v, int n);
rc_bytes j_bytes(JNIEnv *env, jbyteArray a);         /* malloc'd; len -1 for null */
rc_bytes *j_values(JNIEnv *env, jobjectArray a, int n);
void j_free_values(rc_bytes *v, int n);

jbyteArray j_new_bytes(JNIEnv *env, rc_bytes b);     /* null for len < 0 */
jbyteArray j_handle(JNIEnv *env, int handle);        /* 4 bytes big-endian */
int j_handle_of(JNIEnv *env, jbyteArray a);          /* -1 when null or too short */
jobjectArray j_new_strs(JNIEnv *env, char **v, int n);
jobjectArray j_byte_strings(JNIEnv *env, rc_bytes *v, int n); /* one char per byte */
jstring j_string(JNIEnv *env, const char *s);
/* calls a void method of the callback object; a missing method is skipped */
void j_call(JNIEnv *env, jobject target, const char *name, const char *signature, ...);
/* delivers the sync point, save and restore callbacks alike in all three; 0 for other kinds */
int j_deliver_common(JNIEnv *env, jobject target, rc_event *e);

enum j_label_service { J_ACHIEVED, J_SAVE, J_RESTORE };
void j_label_call(JNIEnv *env, jobject self, jstring label, jbyteArray time, int service);
void j_register_sync(JNIEnv *env, jobject self, jstring label, jbyteArray tag, int count, int *set);
enum j_ownership_service { J_ACQUIRE, J_ACQUIRE_IF_AVAILABLE, J_DIVEST, J_DIVEST_IF_WANTED, J_RELEASE_DENIED, J_CANCEL };
/* returns the attributes divested for J_DIVEST_IF_WANTED, else null */
jobjectArray j_ownership(JNIEnv *env, jobject self, int object, jobjectArray attributes, jbyteArray tag, int service);
/* whether the federate owns the attribute, or (query) the owner told by a callback */
jboolean j_attribute_call(JNIEnv *env, jobject self, int object, jstring attribute, int query);

#endif
