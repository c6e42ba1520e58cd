/*
 * Stand-in for the vendor C++ RTIs of profiles G, H and I: the in-memory federation core shared by
 * the three JNI fronts. Federations by name, federates, class handles assigned by name on first
 * use (no FDD is read), publish/subscribe, objects, interactions, name reservation, time
 * management with regulation, constrained and lookahead, sync points, save and restore (labels
 * only) and attribute ownership in its simplest sequences. All state is guarded by one mutex;
 * callbacks are queued per federate and taken by the front inside tick.
 */
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>
#include "rticore.h"

typedef struct rc_names { int n; char **v; } rc_names;
typedef struct rc_sub { int cls; rc_names names; struct rc_sub *next; } rc_sub;
typedef struct rc_ints { int n; int *v; } rc_ints;
typedef struct rc_sync { char *label; rc_ints left; struct rc_sync *next; } rc_sync;

typedef struct rc_federation {
    char *name;
    int is_float;     /* HLAfloat64Time; otherwise 8-byte integers */
    int next_handle;
    rc_sync *syncs;   /* sync points not yet achieved by every member */
    char *saving;     /* the label of the save under way */
    int restoring, failed;
    rc_ints waiting;  /* federates that have not completed the save or restore */
    rc_names saved;   /* labels that can be restored */
    struct rc_federation *next;
} rc_federation;

struct rc_fed {
    void *front;
    int connected;
    rc_federation *fx;  /* null when not joined */
    int handle;
    char *name, *type;
    rc_event *head, *tail;
    rc_sub *osubs, *opubs;
    rc_ints isubs, ipubs;
    int regulating, constrained, advancing;
    unsigned char now[8], lookahead[8], requested[8];
    struct rc_fed *next;
};

/* an attribute's owner (null: none) and the federate waiting to acquire it */
typedef struct rc_attr { char *name; rc_fed *owner, *acquirer; struct rc_attr *next; } rc_attr;

typedef struct rc_object {
    int handle, cls;
    char *name;
    rc_fed *owner;      /* the registrar; it owns each attribute that has no rc_attr */
    rc_federation *fx;
    rc_ints known;      /* federate handles that discovered it */
    rc_attr *attrs;
    struct rc_object *next;
} rc_object;

typedef struct rc_reserved { char *name; rc_federation *fx; rc_fed *by; struct rc_reserved *next; } rc_reserved;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static rc_fed *feds;
static rc_federation *federations;
static rc_object *objects;
static rc_reserved *reserved;
static rc_names oclasses, iclasses;
static int next_object = 1;

#define LOCKED(expr) do { int rc_; pthread_mutex_lock(&lock); rc_ = (expr); pthread_mutex_unlock(&lock); return rc_; } while (0)

static char *dup_str(const char *s) { return s ? strdup(s) : NULL; }

static rc_bytes dup_bytes(rc_bytes b) {
    rc_bytes r = { NULL, b.len };
    if (b.len >= 0) {
        r.data = malloc(b.len > 0 ? b.len : 1);
        if (b.len > 0) memcpy(r.data, b.data, b.len);
    }
    return r;
}

static int names_index(const rc_names *s, const char *name) {
    for (int i = 0; i < s->n; i++) if (strcmp(s->v[i], name) == 0) return i;
    return -1;
}

static void names_add(rc_names *s, const char *name) {
    if (names_index(s, name) >= 0) return;
    s->v = realloc(s->v, sizeof(char *) * (s->n + 1));
    s->v[s->n++] = strdup(name);
}

static void names_remove(rc_names *s, const char *name) {
    int i = names_index(s, name);
    if (i < 0) return;
    free(s->v[i]);
    s->v[i] = s->v[--s->n];
}

static void names_clear(rc_names *s) {
    for (int i = 0; i < s->n; i++) free(s->v[i]);
    free(s->v);
    s->v = NULL;
    s->n = 0;
}

static int ints_has(const rc_ints *s, int v) {
    for (int i = 0; i < s->n; i++) if (s->v[i] == v) return 1;
    return 0;
}

static void ints_set(rc_ints *s, int v, int on) {
    if (on && !ints_has(s, v)) {
        s->v = realloc(s->v, sizeof(int) * (s->n + 1));
        s->v[s->n++] = v;
    } else if (!on) {
        for (int i = 0; i < s->n; i++) if (s->v[i] == v) { s->v[i] = s->v[--s->n]; break; }
    }
}

static rc_sub **sub_find(rc_sub **list, int cls) {
    while (*list && (*list)->cls != cls) list = &(*list)->next;
    return list;
}

static rc_names *sub_names(rc_sub *list, int cls) {
    rc_sub *s = *sub_find(&list, cls);
    return s && s->names.n > 0 ? &s->names : NULL;
}

static rc_names *sub_get(rc_sub **list, int cls) {
    rc_sub **p = sub_find(list, cls);
    if (!*p) {
        *p = calloc(1, sizeof(rc_sub));
        (*p)->cls = cls;
    }
    return &(*p)->names;
}

static void subs_clear(rc_sub **list) {
    while (*list) {
        rc_sub *s = *list;
        *list = s->next;
        names_clear(&s->names);
        free(s);
    }
}

/* ---------- events ---------- */

static rc_event *event(int kind) {
    rc_event *e = calloc(1, sizeof(rc_event));
    e->kind = kind;
    e->tag.len = -1;
    e->time.len = -1;
    return e;
}

static void post(rc_fed *to, rc_event *e) {
    if (to->tail) to->tail->next = e; else to->head = e;
    to->tail = e;
}

static void event_values(rc_event *e, int count, char **names, rc_bytes *values, const rc_names *filter) {
    e->names = calloc(count > 0 ? count : 1, sizeof(char *));
    e->values = calloc(count > 0 ? count : 1, sizeof(rc_bytes));
    for (int i = 0; i < count; i++) {
        if (filter && names_index(filter, names[i]) < 0) continue;
        e->names[e->count] = strdup(names[i]);
        e->values[e->count++] = dup_bytes(values[i]);
    }
}

void rc_free(rc_event *e) {
    for (int i = 0; i < e->count; i++) {
        free(e->names[i]);
        if (e->values) free(e->values[i].data);
    }
    free(e->names);
    free(e->values);
    free(e->name);
    free(e->label);
    free(e->tag.data);
    free(e->time.data);
    free(e);
}

static void discover(rc_object *o, rc_fed *to) {
    rc_event *e = event(RC_DISCOVER);
    e->object = o->handle;
    e->cls = o->cls;
    e->producer = o->owner ? o->owner->handle : 0;
    e->name = strdup(o->name);
    ints_set(&o->known, to->handle, 1);
    post(to, e);
}

/* ---------- lookups ---------- */

static rc_federation *federation(const char *name) {
    rc_federation *x = federations;
    while (x && strcmp(x->name, name) != 0) x = x->next;
    return x;
}

static rc_fed *member(rc_federation *fx, int handle) {
    for (rc_fed *f = feds; f; f = f->next) if (f->fx == fx && f->handle == handle) return f;
    return NULL;
}

static rc_object *object(rc_fed *f, int handle) {
    for (rc_object *o = objects; o; o = o->next) if (o->fx == f->fx && o->handle == handle) return o;
    return NULL;
}

static rc_attr *attr(rc_object *o, const char *name) {
    rc_attr *a = o->attrs;
    while (a && strcmp(a->name, name) != 0) a = a->next;
    if (!a) {
        a = calloc(1, sizeof(rc_attr));
        a->name = strdup(name);
        a->owner = o->owner;
        a->next = o->attrs;
        o->attrs = a;
    }
    return a;
}

static int owned(rc_fed *f, rc_object *o, int count, char **names) {
    for (int i = 0; i < count; i++) if (attr(o, names[i])->owner != f) return RC_NOT_OWNED;
    return RC_OK;
}

static int class_handle(rc_names *classes, const char *name) {
    int i = names_index(classes, name);
    if (i < 0) {
        names_add(classes, name);
        i = classes->n - 1;
    }
    return i + 1;
}

/* ---------- federation management ---------- */

rc_fed *rc_new(void *front) {
    rc_fed *f = calloc(1, sizeof(rc_fed));
    f->front = front;
    pthread_mutex_lock(&lock);
    f->next = feds;
    feds = f;
    pthread_mutex_unlock(&lock);
    return f;
}

void *rc_front(rc_fed *f) { return f->front; }
void rc_set_front(rc_fed *f, void *front) { f->front = front; }

static int connect_(rc_fed *f) {
    if (f->connected) return RC_ALREADY_CONNECTED;
    f->connected = 1;
    return RC_OK;
}
int rc_connect(rc_fed *f) { LOCKED(connect_(f)); }

static int disconnect_(rc_fed *f) {
    if (f->fx) return RC_JOINED;
    f->connected = 0;
    return RC_OK;
}
int rc_disconnect(rc_fed *f) { LOCKED(disconnect_(f)); }

static int create_(rc_fed *f, const char *name, const char *time_name) {
    if (!f->connected) return RC_NOT_CONNECTED;
    if (federation(name)) return RC_ALREADY_EXISTS;
    rc_federation *x = calloc(1, sizeof(rc_federation));
    x->name = strdup(name);
    x->is_float = time_name && strstr(time_name, "float") != NULL;
    x->next_handle = 1;
    x->next = federations;
    federations = x;
    return RC_OK;
}
int rc_create(rc_fed *f, const char *name, const char *time_name) { LOCKED(create_(f, name, time_name)); }

static int destroy_(rc_fed *f, const char *name) {
    if (!f->connected) return RC_NOT_CONNECTED;
    rc_federation **p = &federations;
    while (*p && strcmp((*p)->name, name) != 0) p = &(*p)->next;
    if (!*p) return RC_DOES_NOT_EXIST;
    for (rc_fed *f = feds; f; f = f->next) if (f->fx == *p) return RC_CURRENTLY_JOINED;
    rc_federation *x = *p;
    *p = x->next;
    while (x->syncs) {
        rc_sync *s = x->syncs;
        x->syncs = s->next;
        free(s->label);
        free(s->left.v);
        free(s);
    }
    free(x->saving);
    free(x->waiting.v);
    names_clear(&x->saved);
    free(x->name);
    free(x);
    return RC_OK;
}
int rc_destroy(rc_fed *f, const char *name) { LOCKED(destroy_(f, name)); }

static int join_(rc_fed *f, const char *name, const char *type, const char *fname, int *handle) {
    if (!f->connected) return RC_NOT_CONNECTED;
    if (f->fx) return RC_ALREADY_MEMBER;
    rc_federation *x = federation(fname);
    if (!x) return RC_DOES_NOT_EXIST;
    if (name)
        for (rc_fed *o = feds; o; o = o->next)
            if (o->fx == x && o->name && strcmp(o->name, name) == 0) return RC_FEDERATE_NAME_IN_USE;
    f->fx = x;
    f->handle = x->next_handle++;
    free(f->name);
    free(f->type);
    f->name = dup_str(name ? name : type);
    f->type = dup_str(type);
    f->regulating = f->constrained = f->advancing = 0;
    memset(f->now, 0, 8);
    memset(f->lookahead, 0, 8);
    *handle = f->handle;
    return RC_OK;
}
int rc_join(rc_fed *f, const char *name, const char *type, const char *federation, int *handle) {
    LOCKED(join_(f, name, type, federation, handle));
}

static void grants(rc_federation *fx);

static void delete_object(rc_object *o, rc_bytes tag, rc_bytes time) {
    for (int i = 0; i < o->known.n; i++) {
        rc_fed *to = member(o->fx, o->known.v[i]);
        if (!to) continue;
        rc_event *e = event(RC_REMOVE);
        e->object = o->handle;
        e->producer = o->owner ? o->owner->handle : 0;
        e->tag = dup_bytes(tag);
        e->time = dup_bytes(time);
        post(to, e);
    }
    rc_object **p = &objects;
    while (*p != o) p = &(*p)->next;
    *p = o->next;
    while (o->attrs) {
        rc_attr *a = o->attrs;
        o->attrs = a->next;
        free(a->name);
        free(a);
    }
    free(o->name);
    free(o->known.v);
    free(o);
}

static int resign_(rc_fed *f, int delete_objects) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_bytes none = { NULL, -1 };
    rc_object *o = objects;
    while (o) {
        rc_object *next = o->next;
        for (rc_attr *a = o->attrs; a; a = a->next) {
            if (a->owner == f) a->owner = NULL;
            if (a->acquirer == f) a->acquirer = NULL;
        }
        if (o->owner == f) {
            if (delete_objects) delete_object(o, none, none);
            else o->owner = NULL;
        }
        o = next;
    }
    for (rc_reserved **p = &reserved; *p;) {
        rc_reserved *r = *p;
        if (r->by == f) { *p = r->next; free(r->name); free(r); } else p = &r->next;
    }
    rc_federation *fx = f->fx;
    f->fx = NULL;
    f->regulating = f->constrained = f->advancing = 0;
    subs_clear(&f->osubs);
    subs_clear(&f->opubs);
    f->isubs.n = f->ipubs.n = 0;
    while (f->head) { rc_event *e = f->head; f->head = e->next; rc_free(e); }
    f->tail = NULL;
    grants(fx);
    return RC_OK;
}
int rc_resign(rc_fed *f, int delete_objects) { LOCKED(resign_(f, delete_objects)); }

/* ---------- support services ---------- */

static int object_class_(rc_fed *f, const char *name, int *handle) {
    if (!f->fx) return RC_NOT_MEMBER;
    if (!name || !*name) return RC_NAME_NOT_FOUND;
    *handle = class_handle(&oclasses, name);
    return RC_OK;
}
int rc_object_class(rc_fed *f, const char *name, int *handle) { LOCKED(object_class_(f, name, handle)); }

static int interaction_class_(rc_fed *f, const char *name, int *handle) {
    if (!f->fx) return RC_NOT_MEMBER;
    if (!name || !*name) return RC_NAME_NOT_FOUND;
    *handle = class_handle(&iclasses, name);
    return RC_OK;
}
int rc_interaction_class(rc_fed *f, const char *name, int *handle) { LOCKED(interaction_class_(f, name, handle)); }

static const char *class_name(rc_names *classes, int handle) {
    pthread_mutex_lock(&lock);
    const char *name = handle > 0 && handle <= classes->n ? classes->v[handle - 1] : NULL;
    pthread_mutex_unlock(&lock);
    return name;
}
const char *rc_object_class_name(int handle) { return class_name(&oclasses, handle); }
const char *rc_interaction_class_name(int handle) { return class_name(&iclasses, handle); }

static int federate_name_(rc_fed *f, int handle, const char **name) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_fed *o = member(f->fx, handle);
    if (!o) return RC_FEDERATE_NOT_KNOWN;
    *name = o->name;
    return RC_OK;
}
int rc_federate_name(rc_fed *f, int handle, const char **name) { LOCKED(federate_name_(f, handle, name)); }

static int object_name_(rc_fed *f, int handle, const char **name) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_object *o = object(f, handle);
    if (!o) return RC_OBJECT_NOT_KNOWN;
    *name = o->name;
    return RC_OK;
}
int rc_object_name(rc_fed *f, int handle, const char **name) { LOCKED(object_name_(f, handle, name)); }

/* ---------- declaration management ---------- */

static int check_class(rc_fed *f, int cls, rc_names *classes, int err) {
    if (!f->fx) return RC_NOT_MEMBER;
    return cls > 0 && cls <= classes->n ? RC_OK : err;
}

static int publish_object_(rc_fed *f, int cls, int count, char **names) {
    int rc = check_class(f, cls, &oclasses, RC_CLASS_NOT_DEFINED);
    if (rc) return rc;
    rc_names *set = sub_get(&f->opubs, cls);
    for (int i = 0; i < count; i++) names_add(set, names[i]);
    return RC_OK;
}
int rc_publish_object(rc_fed *f, int cls, int count, char **names) { LOCKED(publish_object_(f, cls, count, names)); }

static int unpublish_attributes_(rc_fed *f, int cls, int count, char **names) {
    int rc = check_class(f, cls, &oclasses, RC_CLASS_NOT_DEFINED);
    if (rc) return rc;
    rc_names *set = sub_get(&f->opubs, cls);
    if (count < 0) names_clear(set);
    for (int i = 0; i < count; i++) names_remove(set, names[i]);
    return RC_OK;
}
int rc_unpublish_attributes(rc_fed *f, int cls, int count, char **names) { LOCKED(unpublish_attributes_(f, cls, count, names)); }

static int subscribe_object_(rc_fed *f, int cls, int count, char **names, int replace) {
    int rc = check_class(f, cls, &oclasses, RC_CLASS_NOT_DEFINED);
    if (rc) return rc;
    rc_names *set = sub_get(&f->osubs, cls);
    if (replace) names_clear(set);
    for (int i = 0; i < count; i++) names_add(set, names[i]);
    if (set->n > 0)
        for (rc_object *o = objects; o; o = o->next)
            if (o->fx == f->fx && o->cls == cls && o->owner != f && !ints_has(&o->known, f->handle))
                discover(o, f);
    return RC_OK;
}
int rc_subscribe_object(rc_fed *f, int cls, int count, char **names, int replace) {
    LOCKED(subscribe_object_(f, cls, count, names, replace));
}

static int unsubscribe_attributes_(rc_fed *f, int cls, int count, char **names) {
    int rc = check_class(f, cls, &oclasses, RC_CLASS_NOT_DEFINED);
    if (rc) return rc;
    rc_names *set = sub_get(&f->osubs, cls);
    if (count < 0) names_clear(set);
    for (int i = 0; i < count; i++) names_remove(set, names[i]);
    return RC_OK;
}
int rc_unsubscribe_attributes(rc_fed *f, int cls, int count, char **names) { LOCKED(unsubscribe_attributes_(f, cls, count, names)); }

static int publish_interaction_(rc_fed *f, int cls, int on) {
    int rc = check_class(f, cls, &iclasses, RC_INTERACTION_NOT_DEFINED);
    if (rc) return rc;
    ints_set(&f->ipubs, cls, on);
    return RC_OK;
}
int rc_publish_interaction(rc_fed *f, int cls, int on) { LOCKED(publish_interaction_(f, cls, on)); }

static int subscribe_interaction_(rc_fed *f, int cls, int on) {
    int rc = check_class(f, cls, &iclasses, RC_INTERACTION_NOT_DEFINED);
    if (rc) return rc;
    ints_set(&f->isubs, cls, on);
    return RC_OK;
}
int rc_subscribe_interaction(rc_fed *f, int cls, int on) { LOCKED(subscribe_interaction_(f, cls, on)); }

/* ---------- object management ---------- */

static rc_reserved *reservation(rc_federation *fx, const char *name) {
    for (rc_reserved *r = reserved; r; r = r->next) if (r->fx == fx && strcmp(r->name, name) == 0) return r;
    return NULL;
}

static int name_taken(rc_federation *fx, const char *name) {
    for (rc_object *o = objects; o; o = o->next) if (o->fx == fx && strcmp(o->name, name) == 0) return 1;
    return 0;
}

static int reserve_name_(rc_fed *f, const char *name) {
    if (!f->fx) return RC_NOT_MEMBER;
    int taken = reservation(f->fx, name) || name_taken(f->fx, name);
    rc_event *e = event(taken ? RC_RESERVE_FAIL : RC_RESERVE_OK);
    e->name = strdup(name);
    post(f, e);
    if (!taken) {
        rc_reserved *r = calloc(1, sizeof(rc_reserved));
        r->name = strdup(name);
        r->fx = f->fx;
        r->by = f;
        r->next = reserved;
        reserved = r;
    }
    return RC_OK;
}
int rc_reserve_name(rc_fed *f, const char *name) { LOCKED(reserve_name_(f, name)); }

static int release_name_(rc_fed *f, const char *name) {
    if (!f->fx) return RC_NOT_MEMBER;
    for (rc_reserved **p = &reserved; *p; p = &(*p)->next) {
        rc_reserved *r = *p;
        if (r->by == f && strcmp(r->name, name) == 0) { *p = r->next; free(r->name); free(r); break; }
    }
    return RC_OK;
}
int rc_release_name(rc_fed *f, const char *name) { LOCKED(release_name_(f, name)); }

static int register_(rc_fed *f, int cls, const char *name, int *handle) {
    int rc = check_class(f, cls, &oclasses, RC_CLASS_NOT_DEFINED);
    if (rc) return rc;
    if (!sub_names(f->opubs, cls)) return RC_CLASS_NOT_PUBLISHED;
    char invented[32];
    if (name) {
        rc_reserved *r = reservation(f->fx, name);
        if (name_taken(f->fx, name) || (r && r->by != f)) return RC_NAME_IN_USE;
    } else {
        snprintf(invented, sizeof invented, "HLAobject%d", next_object);
        name = invented;
    }
    rc_object *o = calloc(1, sizeof(rc_object));
    o->handle = next_object++;
    o->cls = cls;
    o->name = strdup(name);
    o->owner = f;
    o->fx = f->fx;
    o->next = objects;
    objects = o;
    for (rc_fed *to = feds; to; to = to->next)
        if (to != f && to->fx == f->fx && sub_names(to->osubs, cls)) discover(o, to);
    *handle = o->handle;
    return RC_OK;
}
int rc_register(rc_fed *f, int cls, const char *name, int *object) { LOCKED(register_(f, cls, name, object)); }

static int update_(rc_fed *f, int handle, int count, char **names, rc_bytes *values, rc_bytes tag, rc_bytes time) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_object *o = object(f, handle);
    if (!o) return RC_OBJECT_NOT_KNOWN;
    int rc = owned(f, o, count, names);
    if (rc) return rc;
    for (rc_fed *to = feds; to; to = to->next) {
        rc_names *subscribed = to != f && to->fx == f->fx ? sub_names(to->osubs, o->cls) : NULL;
        if (!subscribed) continue;
        if (to != o->owner && !ints_has(&o->known, to->handle)) discover(o, to);
        rc_event *e = event(RC_REFLECT);
        e->object = o->handle;
        e->producer = f->handle;
        event_values(e, count, names, values, subscribed);
        e->tag = dup_bytes(tag);
        e->time = dup_bytes(time);
        if (e->count > 0) post(to, e); else rc_free(e);
    }
    return RC_OK;
}
int rc_update(rc_fed *f, int object, int count, char **names, rc_bytes *values, rc_bytes tag, rc_bytes time) {
    LOCKED(update_(f, object, count, names, values, tag, time));
}

static int send_(rc_fed *f, int cls, int count, char **names, rc_bytes *values, rc_bytes tag, rc_bytes time) {
    int rc = check_class(f, cls, &iclasses, RC_INTERACTION_NOT_DEFINED);
    if (rc) return rc;
    if (!ints_has(&f->ipubs, cls)) return RC_INTERACTION_NOT_PUBLISHED;
    for (rc_fed *to = feds; to; to = to->next) {
        if (to == f || to->fx != f->fx || !ints_has(&to->isubs, cls)) continue;
        rc_event *e = event(RC_RECEIVE);
        e->cls = cls;
        e->producer = f->handle;
        event_values(e, count, names, values, NULL);
        e->tag = dup_bytes(tag);
        e->time = dup_bytes(time);
        post(to, e);
    }
    return RC_OK;
}
int rc_send(rc_fed *f, int cls, int count, char **names, rc_bytes *values, rc_bytes tag, rc_bytes time) {
    LOCKED(send_(f, cls, count, names, values, tag, time));
}

static int delete_(rc_fed *f, int handle, rc_bytes tag, rc_bytes time) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_object *o = object(f, handle);
    if (!o) return RC_OBJECT_NOT_KNOWN;
    if (o->owner != f) return RC_DELETE_NOT_HELD;
    delete_object(o, tag, time);
    return RC_OK;
}
int rc_delete(rc_fed *f, int object, rc_bytes tag, rc_bytes time) { LOCKED(delete_(f, object, tag, time)); }

static int local_delete_(rc_fed *f, int handle) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_object *o = object(f, handle);
    if (!o || !ints_has(&o->known, f->handle)) return RC_OBJECT_NOT_KNOWN;
    ints_set(&o->known, f->handle, 0);
    return RC_OK;
}
int rc_local_delete(rc_fed *f, int object) { LOCKED(local_delete_(f, object)); }

static int request_update_(rc_fed *f, int handle, int count, char **names, rc_bytes tag) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_object *o = object(f, handle);
    if (!o) return RC_OBJECT_NOT_KNOWN;
    if (o->owner && o->owner != f) {
        rc_event *e = event(RC_PROVIDE);
        e->object = o->handle;
        e->names = calloc(count > 0 ? count : 1, sizeof(char *));
        for (int i = 0; i < count; i++) e->names[e->count++] = strdup(names[i]);
        e->tag = dup_bytes(tag);
        post(o->owner, e);
    }
    return RC_OK;
}
int rc_request_update(rc_fed *f, int object, int count, char **names, rc_bytes tag) {
    LOCKED(request_update_(f, object, count, names, tag));
}


/* ---------- time management (8-byte big-endian times, integer or float by federation) ---------- */

static double tval(rc_federation *fx, const unsigned char *b) {
    unsigned long long u = 0;
    for (int i = 0; i < 8; i++) u = (u << 8) | b[i];
    if (fx->is_float) {
        double d;
        memcpy(&d, &u, 8);
        return d;
    }
    return (double)(long long)u;
}

static void tput(rc_federation *fx, double v, unsigned char *b) {
    unsigned long long u;
    if (fx->is_float) memcpy(&u, &v, 8);
    else u = (unsigned long long)(long long)v;
    for (int i = 7; i >= 0; i--) { b[i] = (unsigned char)u; u >>= 8; }
}

static void copy8(unsigned char *to, rc_bytes from) {
    memset(to, 0, 8);
    if (from.len > 0) memcpy(to + (from.len < 8 ? 8 - from.len : 0), from.data, from.len < 8 ? from.len : 8);
}

static rc_bytes bytes8(unsigned char *b) { rc_bytes r = { b, 8 }; return r; }

/* the earliest time a regulating federate other than f may still send at */
static int galt(rc_fed *f, double *value) {
    int defined = 0;
    for (rc_fed *r = feds; r; r = r->next) {
        if (r == f || r->fx != f->fx || !r->regulating) continue;
        double bound = tval(f->fx, r->advancing ? r->requested : r->now) + tval(f->fx, r->lookahead);
        if (!defined || bound < *value) *value = bound;
        defined = 1;
    }
    return defined;
}

static void grants(rc_federation *fx) {
    if (!fx) return;
    for (rc_fed *f = feds; f; f = f->next) {
        if (f->fx != fx || !f->advancing) continue;
        double limit;
        if (f->constrained && galt(f, &limit) && limit < tval(fx, f->requested)) continue;
        f->advancing = 0;
        memcpy(f->now, f->requested, 8);
        rc_event *e = event(RC_GRANT);
        e->time = dup_bytes(bytes8(f->now));
        post(f, e);
    }
}

static int enable_regulation_(rc_fed *f, rc_bytes lookahead) {
    if (!f->fx) return RC_NOT_MEMBER;
    if (f->regulating) return RC_ALREADY_ENABLED;
    if (f->advancing) return RC_ADVANCING;
    f->regulating = 1;
    copy8(f->lookahead, lookahead);
    rc_event *e = event(RC_REGULATION);
    e->time = dup_bytes(bytes8(f->now));
    post(f, e);
    return RC_OK;
}
int rc_enable_regulation(rc_fed *f, rc_bytes lookahead) { LOCKED(enable_regulation_(f, lookahead)); }

static int disable_regulation_(rc_fed *f) {
    if (!f->fx) return RC_NOT_MEMBER;
    f->regulating = 0;
    grants(f->fx);
    return RC_OK;
}
int rc_disable_regulation(rc_fed *f) { LOCKED(disable_regulation_(f)); }

static int enable_constrained_(rc_fed *f) {
    if (!f->fx) return RC_NOT_MEMBER;
    if (f->constrained) return RC_ALREADY_ENABLED;
    if (f->advancing) return RC_ADVANCING;
    f->constrained = 1;
    rc_event *e = event(RC_CONSTRAINED);
    e->time = dup_bytes(bytes8(f->now));
    post(f, e);
    return RC_OK;
}
int rc_enable_constrained(rc_fed *f) { LOCKED(enable_constrained_(f)); }

static int disable_constrained_(rc_fed *f) {
    if (!f->fx) return RC_NOT_MEMBER;
    f->constrained = 0;
    grants(f->fx);
    return RC_OK;
}
int rc_disable_constrained(rc_fed *f) { LOCKED(disable_constrained_(f)); }

static int advance_(rc_fed *f, rc_bytes time) {
    if (!f->fx) return RC_NOT_MEMBER;
    if (f->advancing) return RC_ADVANCING;
    unsigned char t[8];
    copy8(t, time);
    if (tval(f->fx, t) < tval(f->fx, f->now)) return RC_TIME_PASSED;
    memcpy(f->requested, t, 8);
    f->advancing = 1;
    grants(f->fx);
    return RC_OK;
}
int rc_advance(rc_fed *f, rc_bytes time) { LOCKED(advance_(f, time)); }

static int modify_lookahead_(rc_fed *f, rc_bytes lookahead) {
    if (!f->fx) return RC_NOT_MEMBER;
    copy8(f->lookahead, lookahead);
    grants(f->fx);
    return RC_OK;
}
int rc_modify_lookahead(rc_fed *f, rc_bytes lookahead) { LOCKED(modify_lookahead_(f, lookahead)); }

static int galt_(rc_fed *f, unsigned char out[8], int *defined) {
    if (!f->fx) return RC_NOT_MEMBER;
    double value;
    *defined = galt(f, &value);
    if (*defined) tput(f->fx, value, out);
    return RC_OK;
}
int rc_galt(rc_fed *f, unsigned char out[8], int *defined) { LOCKED(galt_(f, out, defined)); }

/* ---------- synchronization points, save and restore ---------- */

static rc_event *label_event(int kind, const char *label) {
    rc_event *e = event(kind);
    e->label = dup_str(label);
    return e;
}

static void post_all(rc_federation *fx, int kind, const char *label) {
    for (rc_fed *to = feds; to; to = to->next) if (to->fx == fx) post(to, label_event(kind, label));
}

static rc_sync **sync_find(rc_federation *fx, const char *label) {
    rc_sync **p = &fx->syncs;
    while (*p && strcmp((*p)->label, label) != 0) p = &(*p)->next;
    return p;
}

static int register_sync_(rc_fed *f, const char *label, rc_bytes tag, int count, int *set) {
    if (!f->fx) return RC_NOT_MEMBER;
    if (*sync_find(f->fx, label)) {
        post(f, label_event(RC_SYNC_FAIL, label));
        return RC_OK;
    }
    rc_sync *s = calloc(1, sizeof(rc_sync));
    s->label = strdup(label);
    s->next = f->fx->syncs;
    f->fx->syncs = s;
    post(f, label_event(RC_SYNC_OK, label));
    rc_ints named = { count, set };
    for (rc_fed *to = feds; to; to = to->next) {
        if (to->fx != f->fx || (count >= 0 && !ints_has(&named, to->handle))) continue;
        ints_set(&s->left, to->handle, 1);
        rc_event *e = label_event(RC_ANNOUNCE, label);
        e->tag = dup_bytes(tag);
        post(to, e);
    }
    return RC_OK;
}
int rc_register_sync(rc_fed *f, const char *label, rc_bytes tag, int count, int *set) {
    LOCKED(register_sync_(f, label, tag, count, set));
}

/* when the last member achieves the point, every federate is told it is synchronized */
static int sync_achieved_(rc_fed *f, const char *label) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_sync **p = sync_find(f->fx, label), *s = *p;
    if (!s) return RC_OK;
    ints_set(&s->left, f->handle, 0);
    if (s->left.n > 0) return RC_OK;
    *p = s->next;
    post_all(f->fx, RC_SYNCED, label);
    free(s->label);
    free(s->left.v);
    free(s);
    return RC_OK;
}
int rc_sync_achieved(rc_fed *f, const char *label) { LOCKED(sync_achieved_(f, label)); }

static int request_save_(rc_fed *f, const char *label, rc_bytes time) {
    rc_federation *fx = f->fx;
    if (!fx) return RC_NOT_MEMBER;
    free(fx->saving);
    fx->saving = strdup(label);
    fx->failed = fx->waiting.n = 0;
    for (rc_fed *to = feds; to; to = to->next) {
        if (to->fx != fx) continue;
        ints_set(&fx->waiting, to->handle, 1);
        rc_event *e = label_event(RC_SAVE, label);
        e->time = dup_bytes(time);
        post(to, e);
    }
    return RC_OK;
}
int rc_request_save(rc_fed *f, const char *label, rc_bytes time) { LOCKED(request_save_(f, label, time)); }

/* the last federate to complete ends the save (restore) for all; one not complete fails it */
static int complete_(rc_fed *f, int restore, int ok) {
    rc_federation *fx = f->fx;
    if (!fx) return RC_NOT_MEMBER;
    if ((restore ? !fx->restoring : !fx->saving) || !ints_has(&fx->waiting, f->handle)) return RC_OK;
    ints_set(&fx->waiting, f->handle, 0);
    fx->failed |= !ok;
    if (fx->waiting.n > 0) return RC_OK;
    if (restore) {
        fx->restoring = 0;
        post_all(fx, fx->failed ? RC_NOT_RESTORED : RC_RESTORED, NULL);
        return RC_OK;
    }
    if (!fx->failed) names_add(&fx->saved, fx->saving);
    post_all(fx, fx->failed ? RC_NOT_SAVED : RC_SAVED, NULL);
    free(fx->saving);
    fx->saving = NULL;
    return RC_OK;
}
int rc_save_complete(rc_fed *f, int ok) { LOCKED(complete_(f, 0, ok)); }
int rc_restore_complete(rc_fed *f, int ok) { LOCKED(complete_(f, 1, ok)); }

/* a saved label: every federate begins the restore with its own handle and name */
static int request_restore_(rc_fed *f, const char *label) {
    rc_federation *fx = f->fx;
    if (!fx) return RC_NOT_MEMBER;
    if (names_index(&fx->saved, label) < 0) {
        post(f, label_event(RC_RESTORE_FAIL, label));
        return RC_OK;
    }
    post(f, label_event(RC_RESTORE_OK, label));
    fx->restoring = 1;
    fx->failed = fx->waiting.n = 0;
    for (rc_fed *to = feds; to; to = to->next) {
        if (to->fx != fx) continue;
        ints_set(&fx->waiting, to->handle, 1);
        post(to, event(RC_RESTORE_BEGUN));
        rc_event *e = label_event(RC_RESTORE, label);
        e->producer = to->handle;
        e->name = strdup(to->name);
        post(to, e);
    }
    return RC_OK;
}
int rc_request_restore(rc_fed *f, const char *label) { LOCKED(request_restore_(f, label)); }

/* ---------- ownership management ---------- */

static rc_event *names_event(int kind, rc_object *o, int capacity) {
    rc_event *e = event(kind);
    e->object = o->handle;
    e->names = calloc(capacity > 0 ? capacity : 1, sizeof(char *));
    return e;
}

/* gives the unowned attributes among names to their acquirers, each told by a notification */
static void hand_over(rc_object *o, int count, char **names) {
    rc_bytes empty = { (unsigned char *)"", 0 };
    for (rc_fed *to = feds; to; to = to->next) {
        rc_event *e = names_event(RC_ACQUIRED, o, count);
        for (int i = 0; i < count; i++) {
            rc_attr *a = attr(o, names[i]);
            if (a->owner || a->acquirer != to) continue;
            a->owner = to;
            a->acquirer = NULL;
            e->names[e->count++] = strdup(names[i]);
        }
        e->tag = dup_bytes(empty);
        if (e->count > 0) post(to, e); else rc_free(e);
    }
}

static int owns_(rc_fed *f, int handle, const char *name, int *is_owner) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_object *o = object(f, handle);
    if (!o) return RC_OBJECT_NOT_KNOWN;
    *is_owner = attr(o, name)->owner == f;
    return RC_OK;
}
int rc_owns(rc_fed *f, int object, const char *attribute, int *owned) { LOCKED(owns_(f, object, attribute, owned)); }

static int query_owner_(rc_fed *f, int handle, const char *name) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_object *o = object(f, handle);
    if (!o) return RC_OBJECT_NOT_KNOWN;
    rc_fed *owner = attr(o, name)->owner;
    rc_event *e = event(RC_INFORM);
    e->object = o->handle;
    e->name = strdup(name);
    e->producer = owner ? owner->handle : 0;
    post(f, e);
    return RC_OK;
}
int rc_query_owner(rc_fed *f, int object, const char *attribute) { LOCKED(query_owner_(f, object, attribute)); }

static int divest_(rc_fed *f, int handle, int count, char **names, char **given, int *n_given) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_object *o = object(f, handle);
    if (!o) return RC_OBJECT_NOT_KNOWN;
    int rc = owned(f, o, count, names);
    if (rc) return rc;
    if (given) *n_given = 0;
    for (int i = 0; i < count; i++) {
        rc_attr *a = attr(o, names[i]);
        if (given && !a->acquirer) continue;
        a->owner = NULL;
        if (given) given[(*n_given)++] = names[i];
    }
    hand_over(o, count, names);
    return RC_OK;
}
int rc_divest(rc_fed *f, int object, int count, char **names, char **given, int *n_given) {
    LOCKED(divest_(f, object, count, names, given, n_given));
}

static int acquire_(rc_fed *f, int handle, int count, char **names, rc_bytes tag, int if_available) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_object *o = object(f, handle);
    if (!o) return RC_OBJECT_NOT_KNOWN;
    rc_event *unavailable = names_event(RC_UNAVAILABLE, o, count);
    for (int i = 0; i < count; i++) {
        rc_attr *a = attr(o, names[i]);
        if (a->owner == f) continue;
        if (a->owner && if_available) unavailable->names[unavailable->count++] = strdup(names[i]);
        else a->acquirer = f;
    }
    hand_over(o, count, names);
    if (unavailable->count > 0) post(f, unavailable); else rc_free(unavailable);
    for (rc_fed *owner = feds; owner; owner = owner->next) {
        rc_event *e = names_event(RC_RELEASE, o, count);
        for (int i = 0; i < count; i++) {
            rc_attr *a = attr(o, names[i]);
            if (a->owner == owner && a->acquirer == f) e->names[e->count++] = strdup(names[i]);
        }
        e->tag = dup_bytes(tag);
        if (e->count > 0) post(owner, e); else rc_free(e);
    }
    return RC_OK;
}
int rc_acquire(rc_fed *f, int object, int count, char **names, rc_bytes tag, int if_available) {
    LOCKED(acquire_(f, object, count, names, tag, if_available));
}

/* the owner keeps the attributes; their acquirers go on waiting */
static int release_denied_(rc_fed *f, int handle, int count, char **names) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_object *o = object(f, handle);
    return o ? owned(f, o, count, names) : RC_OBJECT_NOT_KNOWN;
}
int rc_release_denied(rc_fed *f, int object, int count, char **names) { LOCKED(release_denied_(f, object, count, names)); }

static int cancel_acquisition_(rc_fed *f, int handle, int count, char **names) {
    if (!f->fx) return RC_NOT_MEMBER;
    rc_object *o = object(f, handle);
    if (!o) return RC_OBJECT_NOT_KNOWN;
    rc_event *e = names_event(RC_CANCELLED, o, count);
    for (int i = 0; i < count; i++) {
        rc_attr *a = attr(o, names[i]);
        if (a->acquirer != f) continue;
        a->acquirer = NULL;
        e->names[e->count++] = strdup(names[i]);
    }
    if (e->count > 0) post(f, e); else rc_free(e);
    return RC_OK;
}
int rc_cancel_acquisition(rc_fed *f, int object, int count, char **names) {
    LOCKED(cancel_acquisition_(f, object, count, names));
}

/* ---------- callbacks ---------- */

rc_event *rc_take(rc_fed *f, int *err) {
    pthread_mutex_lock(&lock);
    rc_event *e = f->head;
    *err = f->fx ? RC_OK : RC_NOT_MEMBER;
    f->head = f->tail = NULL;
    pthread_mutex_unlock(&lock);
    return e;
}
