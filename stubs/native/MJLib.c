/* Stand-in for the game's native library MJLib (its renderer and asset helper), whose source is not
 * here. It exports only the native the game's code calls: BufferUtils.nativeAPKInit, which keeps a
 * copy of the APK path it is given. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static char *apkPath = NULL;

JNIEXPORT void JNICALL Java_com_miromex_tools_BufferUtils_nativeAPKInit(JNIEnv *env, jclass cls, jstring fullPath)
{
	const char *path;

	if (fullPath == NULL)
		return;
	path = (*env)->GetStringUTFChars(env, fullPath, NULL);
	if (path == NULL)
		return;
	free(apkPath);
	apkPath = strdup(path);
	(*env)->ReleaseStringUTFChars(env, fullPath, path);
}
