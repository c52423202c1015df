/* Stand-in for the game's native side (the cocos engine, a host program): SdkWrapper's four natives
 * print what the game receives, through Java's System.out. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

static void say_strings(JNIEnv *env, const char *format, int r, jstring a, jstring b)
{
	char line[512];
	const char *sa = a ? (*env)->GetStringUTFChars(env, a, NULL) : NULL;
	const char *sb = b ? (*env)->GetStringUTFChars(env, b, NULL) : NULL;
	snprintf(line, sizeof line, format, r, sa ? sa : "null", sb ? sb : "null");
	if (sa) (*env)->ReleaseStringUTFChars(env, a, sa);
	if (sb) (*env)->ReleaseStringUTFChars(env, b, sb);
	say(env, line);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_sdk_SdkWrapper_nativeInitResultCallback(JNIEnv *env, jclass c, jint r)
{
	say_strings(env, "game: init result %d", r, NULL, NULL);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_sdk_SdkWrapper_nativeLoginResultCallback(JNIEnv *env, jclass c, jint r,
	jstring uid, jstring token)
{
	say_strings(env, "game: login result %d, uid %s, token \"%s\"", r, uid, token);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_sdk_SdkWrapper_nativeLogoutResultCallback(JNIEnv *env, jclass c)
{
	say(env, "game: logout");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_sdk_SdkWrapper_nativeSetFromid(JNIEnv *env, jclass c, jstring fromId)
{
	say_strings(env, "game: from id %.0d%s%.0s", 0, fromId, NULL); /* r and the second string print nothing */
}
