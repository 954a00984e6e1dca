/* Stand-in for the native game, libboy578.so. Each method that the Java side hands to the game
 * writes its name and the values it got to android.util.Log under the tag "boy578". */
#include <jni.h>
#include <stdio.h>

static void logText(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "boy578"), (*env)->NewStringUTF(env, text));
}

/* Writes "name(number, text)", or "name(text, text)" when number is NULL; a null string is "null". */
static void logCall(JNIEnv *env, const char *name, const char *number, jstring a, jstring b)
{
	const char *sa = a ? (*env)->GetStringUTFChars(env, a, NULL) : "null";
	const char *sb = b ? (*env)->GetStringUTFChars(env, b, NULL) : "null";
	char text[4096];
	if (number)
		snprintf(text, sizeof text, "%s(%s, %s)", name, number, sb);
	else
		snprintf(text, sizeof text, "%s(%s, %s)", name, sa, sb);
	logText(env, text);
	if (a) (*env)->ReleaseStringUTFChars(env, a, sa);
	if (b) (*env)->ReleaseStringUTFChars(env, b, sb);
}

JNIEXPORT void JNICALL Java_Umeng_UmengAgent_updateUmengNative(JNIEnv *env, jclass c, jstring key, jstring value)
{
	logCall(env, "updateUmengNative", NULL, key, value);
}

JNIEXPORT void JNICALL Java_payment_PaymentMain_resultCallBackNative(JNIEnv *env, jclass c, jint code, jstring msg)
{
	char number[16];
	snprintf(number, sizeof number, "%d", (int) code);
	logCall(env, "resultCallBackNative", number, NULL, msg);
}

JNIEXPORT void JNICALL Java_payment_PaymentMain_paymentServiceNative(JNIEnv *env, jclass c, jint service)
{
	char text[64];
	snprintf(text, sizeof text, "paymentServiceNative(%d)", (int) service);
	logText(env, text);
}

JNIEXPORT void JNICALL Java_WeiXin_WXEntryActivity_weiXinRespNative(JNIEnv *env, jclass c, jint code)
{
	char text[64];
	snprintf(text, sizeof text, "weiXinRespNative(%d)", (int) code);
	logText(env, text);
}
