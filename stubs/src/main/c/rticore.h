/*
 * Stand-in for the vendor C++ RTIs that profiles G, H and I reach through their JNI adapter
 * libraries: one plain in-memory federation shared by the federates of one process. The JNI
 * fronts (front_ng.c, front_dlc.c, front_evolved.c) translate to and from this core; each front
 * is linked with the core into its own shared library. Handles are ints; callbacks are queued per
 * federate and handed to the front on tick.
 */
#ifndef RTICORE_H
#define RTICORE_H

typedef struct rc_bytes { unsigned char *data; int len; } rc_bytes; /* len < 0: null */

enum rc_kind {
    RC_DISCOVER, RC_REFLECT, RC_RECEIVE, RC_REMOVE, RC_PROVIDE,
    RC_RESERVE_OK, RC_RESERVE_FAIL, RC_REGULATION, RC_CONSTRAINED, RC_GRANT,
    RC_SYNC_OK, RC_SYNC_FAIL, RC_ANNOUNCE, RC_SYNCED, RC_SAVE, RC_SAVED, RC_NOT_SAVED,
    RC_RESTORE_OK, RC_RESTORE_FAIL, RC_RESTORE_BEGUN, RC_RESTORE, RC_RESTORED, RC_NOT_RESTORED,
    RC_RELEASE, RC_ACQUIRED, RC_UNAVAILABLE, RC_CANCELLED, RC_INFORM
};

typedef struct rc_event {
    int kind;
    int object, cls, producer;  /* instance, class and sending federate handles; producer is the
                                   federate's own (restore) or the owner, 0 for none (inform) */
    char *name;                 /* instance name (discover, reserve), own name (restore) or attribute (inform) */
    char *label;                /* sync point, save or restore label */
    int count;                  /* attributes or parameters */
    char **names;
    rc_bytes *values;
    rc_bytes tag, time;         /* time.len < 0: receive order */
    struct rc_event *next;
} rc_event;

/* errors, mapped to exception class names by the fronts */
enum rc_err {
    RC_OK, RC_ALREADY_EXISTS, RC_DOES_NOT_EXIST, RC_CURRENTLY_JOINED, RC_ALREADY_MEMBER,
    RC_NOT_MEMBER, RC_NAME_IN_USE, RC_FEDERATE_NAME_IN_USE, RC_NAME_NOT_FOUND, RC_CLASS_NOT_DEFINED,
    RC_INTERACTION_NOT_DEFINED, RC_CLASS_NOT_PUBLISHED, RC_INTERACTION_NOT_PUBLISHED,
    RC_OBJECT_NOT_KNOWN, RC_NOT_OWNED, RC_DELETE_NOT_HELD, RC_FEDERATE_NOT_KNOWN, RC_TIME_PASSED,
    RC_ADVANCING, RC_ALREADY_ENABLED, RC_NOT_CONNECTED, RC_ALREADY_CONNECTED, RC_JOINED
};

typedef struct rc_fed rc_fed;

rc_fed *rc_new(void *front);          /* one per ambassador instance (initInstance) */
void *rc_front(rc_fed *f);
void rc_set_front(rc_fed *f, void *front);
int rc_connect(rc_fed *f);
int rc_disconnect(rc_fed *f);

int rc_create(rc_fed *f, const char *federation, const char *time_name); /* needs a connection */
int rc_destroy(rc_fed *f, const char *federation);
int rc_join(rc_fed *f, const char *name, const char *type, const char *federation, int *handle);
int rc_resign(rc_fed *f, int delete_objects);

int rc_object_class(rc_fed *f, const char *name, int *handle);
int rc_interaction_class(rc_fed *f, const char *name, int *handle);
const char *rc_object_class_name(int handle);
const char *rc_interaction_class_name(int handle);
int rc_federate_name(rc_fed *f, int handle, const char **name);
int rc_object_name(rc_fed *f, int object, const char **name);

int rc_publish_object(rc_fed *f, int cls, int count, char **names);
int rc_subscribe_object(rc_fed *f, int cls, int count, char **names, int replace); /* or adds to the set */
int rc_unsubscribe_attributes(rc_fed *f, int cls, int count, char **names);
int rc_unpublish_attributes(rc_fed *f, int cls, int count, char **names);
int rc_publish_interaction(rc_fed *f, int cls, int on);
int rc_subscribe_interaction(rc_fed *f, int cls, int on);

int rc_reserve_name(rc_fed *f, const char *name);
int rc_release_name(rc_fed *f, const char *name);
int rc_register(rc_fed *f, int cls, const char *name, int *object);
int rc_update(rc_fed *f, int object, int count, char **names, rc_bytes *values, rc_bytes tag, rc_bytes time);
int rc_send(rc_fed *f, int cls, int count, char **names, rc_bytes *values, rc_bytes tag, rc_bytes time);
int rc_delete(rc_fed *f, int object, rc_bytes tag, rc_bytes time);
int rc_local_delete(rc_fed *f, int object);
int rc_request_update(rc_fed *f, int object, int count, char **names, rc_bytes tag);

int rc_register_sync(rc_fed *f, const char *label, rc_bytes tag, int count, int *set); /* count < 0: all joined */
int rc_sync_achieved(rc_fed *f, const char *label);
int rc_request_save(rc_fed *f, const char *label, rc_bytes time);
int rc_save_complete(rc_fed *f, int ok);
int rc_request_restore(rc_fed *f, const char *label);
int rc_restore_complete(rc_fed *f, int ok);

int rc_owns(rc_fed *f, int object, const char *attribute, int *owned);
int rc_query_owner(rc_fed *f, int object, const char *attribute);
/* unconditional when given is null; otherwise only what another federate is acquiring, listed in given */
int rc_divest(rc_fed *f, int object, int count, char **names, char **given, int *n_given);
/* free attributes at once; for owned ones the owner is asked to release, or if_available: unavailable */
int rc_acquire(rc_fed *f, int object, int count, char **names, rc_bytes tag, int if_available);
int rc_release_denied(rc_fed *f, int object, int count, char **names);
int rc_cancel_acquisition(rc_fed *f, int object, int count, char **names);

int rc_enable_regulation(rc_fed *f, rc_bytes lookahead);
int rc_disable_regulation(rc_fed *f);
int rc_enable_constrained(rc_fed *f);
int rc_disable_constrained(rc_fed *f);
int rc_advance(rc_fed *f, rc_bytes time);
int rc_modify_lookahead(rc_fed *f, rc_bytes lookahead);
int rc_galt(rc_fed *f, unsigned char galt[8], int *defined);

rc_event *rc_take(rc_fed *f, int *err);  /* the queued callbacks, oldest first */
void rc_free(rc_event *e);               /* one event */

#endif
