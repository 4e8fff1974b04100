/*
 * Stand-in for the englishTense native library. The real one decodes the lesson data that the
 * app hides from a reader; no decoder is written here, so run() hands back a copy of the blob
 * unchanged and the shipped tense.db keeps its blobs as plain UTF-8 text.
 */
#include <jni.h>

JNIEXPORT jbyteArray JNICALL
Java_com_bratedex_app_en_entenses_Activity_MainActivity_run(JNIEnv *env, jclass cls, jbyteArray key)
{
    jsize length = (*env)->GetArrayLength(env, key);
    jbyteArray copy = (*env)->NewByteArray(env, length);
    jbyte *bytes = (*env)->GetByteArrayElements(env, key, NULL);
    (*env)->SetByteArrayRegion(env, copy, 0, length, bytes);
    (*env)->ReleaseByteArrayElements(env, key, bytes, JNI_ABORT);
    return copy;
}
