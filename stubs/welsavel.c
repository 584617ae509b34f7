/*
 * Stand-in of the native licence runtime below welsavel.api.impl.WelsaVelImpl.
 * The real runtime talks to a licence service and to locks (devices) that cannot be had here,
 * so it is not rebuilt. This stand-in refuses every licence, grants no handle, sees no lock,
 * and opens and closes ipc ids. No key, password, id, setting or date makes it accept.
 */
#include <jni.h>
#include <string.h>

#define SLM_LICENSE_REFUSED   0x2001 /* every login and licence update */
#define SLM_INVALID_HANDLE    0x2002 /* no handle is ever granted */
#define SLM_DEVICE_NOT_FOUND  0x2003 /* no lock is attached */

#define JNI_FN(name) JNICALL Java_welsavel_api_impl_WelsaVelImpl_##name

static jlong next_ipc = 1;

/* Puts text, as a byte array, into slot 0 of a byte[][]. */
static void put_text(JNIEnv *env, jobjectArray slots, const char *text)
{
    jsize len = (jsize)strlen(text);
    jbyteArray bytes = (*env)->NewByteArray(env, len);
    if (bytes == NULL) return;
    (*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *)text);
    (*env)->SetObjectArrayElement(env, slots, 0, bytes);
}

JNIEXPORT jint JNI_FN(slm_1init_1ex)(JNIEnv *env, jclass cls, jbyteArray password)
{ return 0; }

JNIEXPORT void JNI_FN(slm_1cleanup_1ex)(JNIEnv *env, jclass cls)
{ }

JNIEXPORT jint JNI_FN(slm_1login_1ex)(JNIEnv *env, jclass cls, jint license_id, jintArray handle)
{ return SLM_LICENSE_REFUSED; }

JNIEXPORT jint JNI_FN(slm_1login2_1ex)(JNIEnv *env, jclass cls, jbyteArray sn, jint license_id, jintArray handle)
{ return SLM_LICENSE_REFUSED; }

JNIEXPORT jint JNI_FN(slm_1logout_1ex)(JNIEnv *env, jclass cls, jint handle)
{ return SLM_INVALID_HANDLE; }

JNIEXPORT jint JNI_FN(slm_1get_1info_1ex)(JNIEnv *env, jclass cls, jint handle, jint type, jobjectArray result)
{ return SLM_INVALID_HANDLE; }

JNIEXPORT jint JNI_FN(slm_1keep_1alive_1ex)(JNIEnv *env, jclass cls, jint handle)
{ return SLM_INVALID_HANDLE; }

JNIEXPORT jint JNI_FN(slm_1user_1data_1getsize_1ex)(JNIEnv *env, jclass cls, jint handle, jint type, jintArray size)
{ return SLM_INVALID_HANDLE; }

JNIEXPORT jint JNI_FN(slm_1user_1data_1read_1ex)(JNIEnv *env, jclass cls, jint handle, jint type, jbyteArray buf, jint offset)
{ return SLM_INVALID_HANDLE; }

JNIEXPORT jint JNI_FN(slm_1user_1data_1write_1ex)(JNIEnv *env, jclass cls, jint handle, jbyteArray buf, jint offset)
{ return SLM_INVALID_HANDLE; }

JNIEXPORT jint JNI_FN(slm_1pub_1data_1getsize_1ex)(JNIEnv *env, jclass cls, jint handle, jint file, jintArray size)
{ return SLM_INVALID_HANDLE; }

JNIEXPORT jint JNI_FN(slm_1pub_1data_1read_1ex)(JNIEnv *env, jclass cls, jint handle, jint file, jbyteArray buf, jint offset)
{ return SLM_INVALID_HANDLE; }

JNIEXPORT jint JNI_FN(slm_1execute_1static_1ex)(JNIEnv *env, jclass cls, jint handle, jbyteArray name,
                                                jbyteArray in, jbyteArray out, jintArray out_size)
{ return SLM_INVALID_HANDLE; }

JNIEXPORT jint JNI_FN(slm_1enum_1device_1ex)(JNIEnv *env, jclass cls, jobjectArray device_info)
{
    put_text(env, device_info, "[]");
    return 0;
}

JNIEXPORT jint JNI_FN(slm_1enum_1license_1id_1ex)(JNIEnv *env, jclass cls, jbyteArray device, jobjectArray ids)
{ return SLM_DEVICE_NOT_FOUND; }

JNIEXPORT jint JNI_FN(slm_1client_1open_1ex)(JNIEnv *env, jclass cls, jbyteArray ipc)
{
    jbyte id[8];
    jlong value = next_ipc++;
    for (int i = 0; i < 8; ++i) id[i] = (jbyte)(value >> (8 * i));
    (*env)->SetByteArrayRegion(env, ipc, 0, 8, id);
    return 0;
}

JNIEXPORT jint JNI_FN(slm_1client_1close_1ex)(JNIEnv *env, jclass cls, jbyteArray ipc)
{ return 0; }

JNIEXPORT jint JNI_FN(slm_1get_1all_1description_1ex)(JNIEnv *env, jclass cls, jbyteArray ipc, jobjectArray desc)
{
    put_text(env, desc, "[]");
    return 0;
}

JNIEXPORT jint JNI_FN(slm_1get_1device_1info_1ex)(JNIEnv *env, jclass cls, jbyteArray ipc, jbyteArray desc, jobjectArray result)
{ return SLM_DEVICE_NOT_FOUND; }

JNIEXPORT jint JNI_FN(slm_1read_1brief_1license_1context_1ex)(JNIEnv *env, jclass cls, jbyteArray ipc, jbyteArray desc, jobjectArray result)
{ return SLM_DEVICE_NOT_FOUND; }

JNIEXPORT jint JNI_FN(slm_1read_1session_1context_1ex)(JNIEnv *env, jclass cls, jbyteArray ipc, jbyteArray desc, jobjectArray result)
{ return SLM_DEVICE_NOT_FOUND; }

JNIEXPORT jint JNI_FN(slm_1get_1filelist_1info_1ex)(JNIEnv *env, jclass cls, jbyteArray ipc, jbyteArray desc, jobjectArray result)
{ return SLM_DEVICE_NOT_FOUND; }

JNIEXPORT jint JNI_FN(slm_1update_1ex)(JNIEnv *env, jclass cls, jbyteArray d2c_pkg, jobjectArray error_msg)
{
    put_text(env, error_msg, "licence refused");
    return SLM_LICENSE_REFUSED;
}

JNIEXPORT jint JNI_FN(slm_1update_1ex_1ex)(JNIEnv *env, jclass cls, jbyteArray lock_sn, jbyteArray d2c_pkg, jobjectArray error_msg)
{
    put_text(env, error_msg, "licence refused");
    return SLM_LICENSE_REFUSED;
}
