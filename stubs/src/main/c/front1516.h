/*
 * Stand-in for the vendor 1516 DLC and HLA Evolved C++ adapter libraries (profiles H and I): the
 * natives both fronts share. Handles cross as 4-byte big-endian byte[]; `evolved` selects the
 * callback shapes and codes of profile I (order 1 receive, 2 timestamp; transport 1 reliable)
 * rather than those of profile H (order 0 receive, 1 timestamp; transport 0 reliable).
 */
#ifndef FRONT1516_H
#define FRONT1516_H

#include "jnicommon.h"

#define SELF rc_fed *f = j_state(env, self)

void f_tick(JNIEnv *env, jobject self, int evolved);
void f_create(JNIEnv *env, jobject self, jstring name, jstring time_name);
void f_destroy(JNIEnv *env, jobject self, jstring name);
void f_resign(JNIEnv *env, jobject self, jint action);
void f_publish_object(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray attributes, int on);
void f_unpublish_object(JNIEnv *env, jobject self, jbyteArray cls);
void f_subscribe_object(JNIEnv *env, jobject self, jbyteArray cls, jobjectArray attributes, int on);
void f_unsubscribe_object(JNIEnv *env, jobject self, jbyteArray cls);
void f_publish_interaction(JNIEnv *env, jobject self, jbyteArray cls, int on);
void f_subscribe_interaction(JNIEnv *env, jobject self, jbyteArray cls, int on);
void f_local_delete(JNIEnv *env, jobject self, jbyteArray object);
void f_reserve(JNIEnv *env, jobject self, jstring name, int on);
jbyteArray f_register(JNIEnv *env, jobject self, jbyteArray cls, jstring name);
void f_values(JNIEnv *env, jobject self, jbyteArray handle, jobjectArray names, jobjectArray values,
              jbyteArray tag, jbyteArray time, int update);
void f_delete(JNIEnv *env, jobject self, jbyteArray object, jbyteArray tag, jbyteArray time);
void f_request_update(JNIEnv *env, jobject self, jbyteArray object, jobjectArray attributes, jbyteArray tag);
void f_register_sync(JNIEnv *env, jobject self, jstring label, jobjectArray set, jbyteArray tag);
jstring f_object_name(JNIEnv *env, jobject self, jbyteArray object);
jbyteArray f_class_handle(JNIEnv *env, jobject self, jstring name, int interaction);
jstring f_class_name(JNIEnv *env, jbyteArray cls, int interaction);

#endif
