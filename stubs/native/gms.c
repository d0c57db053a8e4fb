/*
 * Stand-in for the app's native library "gms" that CryptoFactory loads: it returns plain
 * placeholder values, not the app's own, for the parts of the response password.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_ixvavan_manga_model_api_converter_CryptoFactory_getint(JNIEnv *env, jobject self) {
    return 1;
}

JNIEXPORT jint JNICALL Java_com_ixvavan_manga_model_api_converter_CryptoFactory_getint2(JNIEnv *env, jobject self) {
    return 2;
}

JNIEXPORT jstring JNICALL Java_com_ixvavan_manga_model_api_converter_CryptoFactory_getsbsssssss(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "placeholder");
}
