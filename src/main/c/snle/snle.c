/*
 * libsnle: the native side of com.talsato.location.LocationEngine.
 *
 * - Geodesic helpers on a spherical Earth (distance, initial bearing, great-circle interpolation).
 * - An anchor cache: the NetworkRecords handed in as extraRecords, kept between estimates and keyed
 *   by lowercased id (Wi-Fi BSSID, BLE address, cell key "mcc+mnc_tac_cellid" as engineCellKey).
 * - The estimate: each heard Wi-Fi, BLE device or cell that has an anchor, and each signal that
 *   carries its own position (mesh node, APRS station, aircraft, satellite fix, FM tower), is a match
 *   with an estimated distance d (the signal model's own estimate) and weight 1/d^2; the fix is the
 *   weighted centroid of the matches, its accuracy the weighted mean distance. No match, no fix (null).
 *
 * Plain C and JNI only, so the machine's gcc builds it for its own architecture.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define EARTH_RADIUS_M 6371000.0
#define DEG (M_PI / 180.0)
#define LEVEL_UNSET INT32_MIN /* Int.MIN_VALUE: a level that was not reported */
#define BOXED_DOUBLE "()Ljava/lang/Double;"

/* ---- geodesic helpers ---- */

static void to_vec(double lat, double lon, double v[3])
{
    v[0] = cos(lat * DEG) * cos(lon * DEG);
    v[1] = cos(lat * DEG) * sin(lon * DEG);
    v[2] = sin(lat * DEG);
}

static void from_vec(const double v[3], double *lat, double *lon)
{
    *lat = atan2(v[2], hypot(v[0], v[1])) / DEG;
    *lon = atan2(v[1], v[0]) / DEG;
}

JNIEXPORT jdouble JNICALL Java_com_talsato_location_LocationEngine_haversineApprox(
    JNIEnv *env, jclass cls, jdouble lat1, jdouble lon1, jdouble lat2, jdouble lon2)
{
    double s1 = sin((lat2 - lat1) * DEG / 2), s2 = sin((lon2 - lon1) * DEG / 2);
    double a = s1 * s1 + cos(lat1 * DEG) * cos(lat2 * DEG) * s2 * s2;
    return 2 * EARTH_RADIUS_M * atan2(sqrt(a), sqrt(1 - a));
}

JNIEXPORT jfloat JNICALL Java_com_talsato_location_LocationEngine_bearingBetween(
    JNIEnv *env, jclass cls, jdouble lat1, jdouble lon1, jdouble lat2, jdouble lon2)
{
    double dl = (lon2 - lon1) * DEG, p1 = lat1 * DEG, p2 = lat2 * DEG;
    double theta = atan2(sin(dl) * cos(p2), cos(p1) * sin(p2) - sin(p1) * cos(p2) * cos(dl));
    return (jfloat)fmod(theta / DEG + 360.0, 360.0);
}

static jobject boxed(JNIEnv *env, double value)
{
    jclass cls = (*env)->FindClass(env, "java/lang/Double");
    jobject box = (*env)->CallStaticObjectMethod(env, cls,
        (*env)->GetStaticMethodID(env, cls, "valueOf", "(D)Ljava/lang/Double;"), value);
    (*env)->DeleteLocalRef(env, cls);
    return box;
}

/* The point at fraction t along the great circle from 1 to 2, as a kotlin.Pair(lat, lon). */
JNIEXPORT jobject JNICALL Java_com_talsato_location_LocationEngine_greatCircleInterp(
    JNIEnv *env, jclass cls, jdouble lat1, jdouble lon1, jdouble lat2, jdouble lon2, jdouble t)
{
    double a[3], b[3], v[3], cross[3], lat, lon;
    to_vec(lat1, lon1, a);
    to_vec(lat2, lon2, b);
    cross[0] = a[1] * b[2] - a[2] * b[1];
    cross[1] = a[2] * b[0] - a[0] * b[2];
    cross[2] = a[0] * b[1] - a[1] * b[0];
    double angle = atan2(sqrt(cross[0] * cross[0] + cross[1] * cross[1] + cross[2] * cross[2]),
                         a[0] * b[0] + a[1] * b[1] + a[2] * b[2]);
    if (angle < 1e-12) {
        lat = lat1 + t * (lat2 - lat1);
        lon = lon1 + t * (lon2 - lon1);
    } else {
        double wa = sin((1 - t) * angle) / sin(angle), wb = sin(t * angle) / sin(angle);
        for (int i = 0; i < 3; i++) v[i] = wa * a[i] + wb * b[i];
        from_vec(v, &lat, &lon);
    }
    jclass pair = (*env)->FindClass(env, "kotlin/Pair");
    return (*env)->NewObject(env, pair,
        (*env)->GetMethodID(env, pair, "<init>", "(Ljava/lang/Object;Ljava/lang/Object;)V"),
        boxed(env, lat), boxed(env, lon));
}

/* ---- reading the Kotlin data classes through their getters ---- */

static jmethodID method(JNIEnv *env, jobject o, const char *name, const char *sig)
{
    jclass cls = (*env)->GetObjectClass(env, o);
    jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    return m;
}

static jint get_int(JNIEnv *env, jobject o, const char *name)
{
    jmethodID m = method(env, o, name, "()I");
    return m ? (*env)->CallIntMethod(env, o, m) : 0;
}

static jlong get_long(JNIEnv *env, jobject o, const char *name)
{
    jmethodID m = method(env, o, name, "()J");
    return m ? (*env)->CallLongMethod(env, o, m) : 0;
}

static jdouble get_double(JNIEnv *env, jobject o, const char *name)
{
    jmethodID m = method(env, o, name, "()D");
    return m ? (*env)->CallDoubleMethod(env, o, m) : 0;
}

static jboolean get_bool(JNIEnv *env, jobject o, const char *name)
{
    jmethodID m = method(env, o, name, "()Z");
    return m ? (*env)->CallBooleanMethod(env, o, m) : JNI_FALSE;
}

/* A String getter's value as a malloc'd C string ("" for null), lowercased (ASCII) if asked. */
static char *get_string(JNIEnv *env, jobject o, const char *name, int lower)
{
    jmethodID m = method(env, o, name, "()Ljava/lang/String;");
    jstring s = m ? (*env)->CallObjectMethod(env, o, m) : NULL;
    const char *chars = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    char *out = strdup(chars ? chars : "");
    if (chars) (*env)->ReleaseStringUTFChars(env, s, chars);
    (*env)->DeleteLocalRef(env, s);
    for (char *p = out; lower && *p; p++)
        if (*p >= 'A' && *p <= 'Z') *p += 'a' - 'A';
    return out;
}

/* A nullable getter (Double?, or the cell's CellDistanceEstimate?) read through unbox; fallback for null. */
static double get_nullable(JNIEnv *env, jobject o, const char *name, const char *sig, const char *unbox,
                           double fallback)
{
    jmethodID m = method(env, o, name, sig);
    jobject value = m ? (*env)->CallObjectMethod(env, o, m) : NULL;
    if (!value) return fallback;
    double d = get_double(env, value, unbox);
    (*env)->DeleteLocalRef(env, value);
    return d;
}

enum kind { WIFI, BLE, CELL };

/* The id a heard signal has in the anchor cache, malloc'd; NULL for a cell without a complete identity. */
static char *heard_key(JNIEnv *env, jobject o, enum kind kind)
{
    if (kind != CELL) return get_string(env, o, kind == WIFI ? "getBssid" : "getAddress", 1);
    char *mcc = get_string(env, o, "getMobileCountryCode", 1), *mnc = get_string(env, o, "getMobileNetworkCode", 1);
    jint tac = get_int(env, o, "getTrackingAreaCode");
    jlong id = get_long(env, o, "getCellId");
    char *key = NULL;
    /* the identity rule of toLocalAnchorRow: blank codes, and zero, negative or MAX ids are unset */
    if (*mcc && *mnc && tac > 0 && tac != INT32_MAX && id > 0 && id != INT32_MAX && id != INT64_MAX) {
        key = malloc(strlen(mcc) + strlen(mnc) + 48);
        sprintf(key, "%s+%s_%d_%lld", mcc, mnc, (int)tac, (long long)id);
    }
    free(mcc);
    free(mnc);
    return key;
}

/* ---- the anchor cache: open addressing on the lowercased id ---- */

typedef struct {
    char *key, *ssid, *type;
    int level;
    double lat, lon;
} Anchor;

static Anchor *table;
static size_t capacity, used;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static Anchor *slot(Anchor *t, size_t cap, const char *key)
{
    uint64_t h = 1469598103934665603ULL;
    for (const char *p = key; *p; p++) h = (h ^ (unsigned char)*p) * 1099511628211ULL;
    size_t i = (size_t)(h % cap);
    while (t[i].key && strcmp(t[i].key, key)) i = (i + 1) % cap;
    return &t[i];
}

static const Anchor *lookup(const char *key)
{
    Anchor *a = capacity ? slot(table, capacity, key) : NULL;
    return a && a->key ? a : NULL;
}

static void free_anchor(Anchor *a)
{
    free(a->key);
    free(a->ssid);
    free(a->type);
}

static void put(Anchor in)
{
    if ((used + 1) * 10 > capacity * 7) {
        size_t cap = capacity ? capacity * 2 : 256;
        Anchor *grown = calloc(cap, sizeof *grown);
        for (size_t i = 0; i < capacity; i++)
            if (table[i].key) *slot(grown, cap, table[i].key) = table[i];
        free(table);
        table = grown;
        capacity = cap;
    }
    Anchor *a = slot(table, capacity, in.key);
    if (a->key) free_anchor(a);
    else used++;
    *a = in;
}

static int usable(double lat, double lon)
{
    return fabs(lat) <= 90 && fabs(lon) <= 180 && (lat != 0 || lon != 0);
}

/* Caches each record at its best position, else its last one; returns how many had neither. */
static int remember(JNIEnv *env, jobjectArray records)
{
    int dropped = 0;
    jsize n = (*env)->GetArrayLength(env, records);
    for (jsize i = 0; i < n && !(*env)->ExceptionCheck(env); i++) {
        jobject r = (*env)->GetObjectArrayElement(env, records, i);
        double lat = get_double(env, r, "getBestLat"), lon = get_double(env, r, "getBestLon");
        if (!usable(lat, lon)) {
            lat = get_double(env, r, "getLastLat");
            lon = get_double(env, r, "getLastLon");
        }
        if (usable(lat, lon))
            put((Anchor){get_string(env, r, "getBssid", 1), get_string(env, r, "getSsid", 0),
                         get_string(env, r, "getType", 0), get_int(env, r, "getBestLevel"), lat, lon});
        else
            dropped++;
        (*env)->DeleteLocalRef(env, r);
    }
    return dropped;
}

JNIEXPORT void JNICALL Java_com_talsato_location_LocationEngine_nativeResetAnchorCache(JNIEnv *env, jobject self)
{
    pthread_mutex_lock(&lock);
    for (size_t i = 0; i < capacity; i++)
        if (table[i].key) free_anchor(&table[i]);
    free(table);
    table = NULL;
    capacity = used = 0;
    pthread_mutex_unlock(&lock);
}

/* ---- the estimate ---- */

typedef struct {
    JNIEnv *env;
    jobject list;
    double weight, vec[3], weighted_distance;
    int matches, short_range;
} Fit;

static void match(Fit *f, const char *id, const char *ssid, const char *type, double lat, double lon,
                  int reference, int current, double distance)
{
    JNIEnv *env = f->env;
    if (!(distance >= 1.0)) distance = 1.0;
    double w = 1.0 / (distance * distance), v[3];
    to_vec(lat, lon, v);
    for (int i = 0; i < 3; i++) f->vec[i] += w * v[i];
    f->weight += w;
    f->weighted_distance += w * distance;
    f->matches++;
    if (type[0] && strchr("WBE", type[0])) f->short_range++;

    jclass cls = (*env)->FindClass(env, "com/talsato/location/MatchedNetwork");
    jvalue args[9];
    args[0].l = (*env)->NewStringUTF(env, id);
    args[1].l = (*env)->NewStringUTF(env, ssid);
    args[2].l = (*env)->NewStringUTF(env, type);
    args[3].d = lat;
    args[4].d = lon;
    args[5].i = reference;
    args[6].i = current;
    args[7].l = boxed(env, distance);
    args[8].l = boxed(env, w);
    jobject m = (*env)->NewObjectA(env, cls, (*env)->GetMethodID(env, cls, "<init>",
        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;DDIILjava/lang/Double;Ljava/lang/Double;)V"), args);
    (*env)->CallBooleanMethod(env, f->list, method(env, f->list, "add", "(Ljava/lang/Object;)Z"), m);
    for (int i = 0; i < 9; i++)
        if (i < 3 || i > 6) (*env)->DeleteLocalRef(env, args[i].l);
    (*env)->DeleteLocalRef(env, m);
    (*env)->DeleteLocalRef(env, cls);
}

/* Heard Wi-Fi, BLE and cells match by id; their distance is the model's estimate, else the fallback. */
static void match_heard(Fit *f, jobjectArray signals, enum kind kind, const char *type, double fallback)
{
    JNIEnv *env = f->env;
    jsize n = (*env)->GetArrayLength(env, signals);
    for (jsize i = 0; i < n && !(*env)->ExceptionCheck(env); i++) {
        jobject s = (*env)->GetObjectArrayElement(env, signals, i);
        char *key = heard_key(env, s, kind);
        const Anchor *a = key ? lookup(key) : NULL;
        /* conclusive NTN evidence leaves a cell out of the fit */
        if (a && !(kind == CELL && get_bool(env, s, "getNtnExcludedFromFit"))) {
            int level = get_int(env, s, kind == CELL ? "getRsrp" : "getRssi");
            double d = kind == CELL
                ? get_nullable(env, s, "getDistanceEstimate", "()Lcom/talsato/model/CellDistanceEstimate;", "getMeters", fallback)
                : get_nullable(env, s, "getEstimatedDistanceMeters", BOXED_DOUBLE, "doubleValue", fallback);
            if (kind == CELL && level == LEVEL_UNSET) level = get_int(env, s, "getRssi");
            match(f, key, a->ssid, a->type[0] ? a->type : type, a->lat, a->lon, a->level, level, d);
        }
        free(key);
        (*env)->DeleteLocalRef(env, s);
    }
}

/* Signals that carry their own position, read through these getters. */
typedef struct {
    const char *type, *id, *name, *lat, *lon, *distance, *distance_sig, *level;
    double range_m; /* distance when there is no distance getter or it gives null */
} Source;

static const Source SOURCES[] = {
    {"M", "getNodeId", "getDisplayName", "getLat", "getLon", "getEstimatedDistanceMeters", BOXED_DOUBLE, "getSyntheticRssi", 20000},
    {"A", "getCallsign", "getDisplayName", "getLat", "getLon", NULL, NULL, "getSyntheticRssi", 50000},
    {"D", "getIcao", "getDisplayName", "getLat", "getLon", NULL, NULL, "getSyntheticRssi", 150000},
    {"S", "getPassId", "getSatelliteName", "getLat", "getLon", "getAccuracyMeters", "()D", "getSyntheticRssi", 0},
    {"S", "getPassId", "getSatelliteName", "getLat", "getLon", "getAccuracyMeters", "()D", NULL, 0},
    {"F", "getCallsign", "getCity", "getTowerLat", "getTowerLon", NULL, NULL, "getSyntheticRssi", 50000},
};

static void match_positioned(Fit *f, jobjectArray signals, const Source *src)
{
    JNIEnv *env = f->env;
    jsize n = (*env)->GetArrayLength(env, signals);
    for (jsize i = 0; i < n && !(*env)->ExceptionCheck(env); i++) {
        jobject s = (*env)->GetObjectArrayElement(env, signals, i);
        if (get_bool(env, s, "getHasPosition")) {
            double d = !src->distance ? src->range_m
                : strcmp(src->distance_sig, "()D") == 0 ? get_double(env, s, src->distance)
                : get_nullable(env, s, src->distance, src->distance_sig, "doubleValue", src->range_m);
            int level = src->level ? get_int(env, s, src->level) : -50;
            char *id = get_string(env, s, src->id, 0), *name = get_string(env, s, src->name, 0);
            match(f, id, name, src->type, get_double(env, s, src->lat), get_double(env, s, src->lon), level, level, d);
            free(id);
            free(name);
        }
        (*env)->DeleteLocalRef(env, s);
    }
}

static jlong now_ms(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (jlong)ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

JNIEXPORT jobject JNICALL Java_com_talsato_location_LocationEngine_nativeEstimateLocation(
    JNIEnv *env, jobject self, jobjectArray cells, jobjectArray wifi, jobjectArray ble, jobjectArray mesh,
    jobjectArray aprs, jobjectArray adsb, jobjectArray orbcomm, jobjectArray cubesat, jobjectArray fm,
    jobjectArray records)
{
    jclass list_cls = (*env)->FindClass(env, "java/util/ArrayList");
    Fit f = {env, (*env)->NewObject(env, list_cls, (*env)->GetMethodID(env, list_cls, "<init>", "()V"))};
    jobjectArray positioned[] = {mesh, aprs, adsb, orbcomm, cubesat, fm};

    pthread_mutex_lock(&lock);
    int dropped = remember(env, records);
    match_heard(&f, wifi, WIFI, "W", 1000);
    match_heard(&f, ble, BLE, "B", 100);
    match_heard(&f, cells, CELL, "L", 30000);
    pthread_mutex_unlock(&lock);
    for (int i = 0; i < 6; i++) match_positioned(&f, positioned[i], &SOURCES[i]);
    if (!f.matches || (*env)->ExceptionCheck(env)) return NULL;

    jclass cls = (*env)->FindClass(env, "com/talsato/location/EstimatedLocation");
    jvalue args[11];
    from_vec(f.vec, &args[0].d, &args[1].d);
    args[2].d = f.weighted_distance / f.weight;
    args[3].l = f.list;
    /* a fit from long-range signals alone is low-trust: the "coarse" prefix says so */
    args[4].l = (*env)->NewStringUTF(env, f.short_range ? "centroid" : "coarse_centroid");
    args[5].i = f.short_range;
    args[6].l = NULL; /* bearing and speed are filled in later by BearingSpeedFusion */
    args[7].f = 0;
    args[8].i = dropped;
    args[9].j = args[10].j = now_ms();
    return (*env)->NewObjectA(env, cls, (*env)->GetMethodID(env, cls, "<init>",
        "(DDDLjava/util/List;Ljava/lang/String;ILjava/lang/Float;FIJJ)V"), args);
}

JNIEXPORT jobjectArray JNICALL Java_com_talsato_location_LocationEngine_nativeFindUnmatchedBssids(
    JNIEnv *env, jobject self, jobjectArray wifi, jobjectArray ble, jobjectArray cells)
{
    jobjectArray heard[] = {wifi, ble, cells};
    char **ids = NULL;
    jsize count = 0;
    pthread_mutex_lock(&lock);
    for (int kind = WIFI; kind <= CELL; kind++) {
        jsize n = (*env)->GetArrayLength(env, heard[kind]);
        for (jsize i = 0; i < n && !(*env)->ExceptionCheck(env); i++) {
            jobject s = (*env)->GetObjectArrayElement(env, heard[kind], i);
            char *key = heard_key(env, s, kind);
            int seen = !key || lookup(key);
            for (jsize j = 0; j < count && !seen; j++) seen = !strcmp(ids[j], key);
            if (seen) {
                free(key);
            } else {
                ids = realloc(ids, (count + 1) * sizeof *ids);
                ids[count++] = key;
            }
            (*env)->DeleteLocalRef(env, s);
        }
    }
    pthread_mutex_unlock(&lock);
    jclass string_cls = (*env)->FindClass(env, "java/lang/String");
    jobjectArray out = (*env)->NewObjectArray(env, count, string_cls, NULL);
    for (jsize j = 0; j < count; j++) {
        jstring s = (*env)->NewStringUTF(env, ids[j]);
        (*env)->SetObjectArrayElement(env, out, j, s);
        (*env)->DeleteLocalRef(env, s);
        free(ids[j]);
    }
    free(ids);
    return out;
}
