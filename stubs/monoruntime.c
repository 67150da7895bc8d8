/*
 * Stand-in for the Mono (Xamarin.Android) runtime's native side: mono.android.Runtime.register binds
 * each native method a Java peer lists to one of these trampolines, chosen by its parameter shape.
 * Each boxes its arguments and calls mono.android.Runtime.dispatch, the managed override's stand-in.
 */
#include <jni.h>
#include <string.h>

static jclass runtime_class, object_class, integer_class;
static jmethodID dispatch_method, integer_of;

static void dispatch (JNIEnv *env, jobject self, const char *shape, const jvalue *args)
{
	jsize count = (jsize) strlen (shape);
	jobjectArray array = (*env)->NewObjectArray (env, count, object_class, NULL);
	for (jsize i = 0; i < count; i++) {
		jobject value = shape [i] == 'I'
			? (*env)->CallStaticObjectMethod (env, integer_class, integer_of, args [i].i)
			: args [i].l;
		(*env)->SetObjectArrayElement (env, array, i, value);
	}
	(*env)->CallStaticVoidMethod (env, runtime_class, dispatch_method, self, array);
}

static void t_ (JNIEnv *env, jobject self) { dispatch (env, self, "", NULL); }
static void t_L (JNIEnv *env, jobject self, jobject a) { jvalue v [] = { { .l = a } }; dispatch (env, self, "L", v); }
static void t_I (JNIEnv *env, jobject self, jint a) { jvalue v [] = { { .i = a } }; dispatch (env, self, "I", v); }
static void t_LL (JNIEnv *env, jobject self, jobject a, jobject b) { jvalue v [] = { { .l = a }, { .l = b } }; dispatch (env, self, "LL", v); }
static void t_LLL (JNIEnv *env, jobject self, jobject a, jobject b, jobject c) { jvalue v [] = { { .l = a }, { .l = b }, { .l = c } }; dispatch (env, self, "LLL", v); }
static void t_ILL (JNIEnv *env, jobject self, jint a, jobject b, jobject c) { jvalue v [] = { { .i = a }, { .l = b }, { .l = c } }; dispatch (env, self, "ILL", v); }

static const struct { const char *shape; void *function; } trampolines [] = {
	{ "", t_ }, { "L", t_L }, { "I", t_I }, { "LL", t_LL }, { "LLL", t_LLL }, { "ILL", t_ILL },
};

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass runtime, jclass type, jstring name, jstring signature, jstring shape)
{
	if (runtime_class == NULL) {
		runtime_class = (*env)->NewGlobalRef (env, runtime);
		dispatch_method = (*env)->GetStaticMethodID (env, runtime, "dispatch", "(Ljava/lang/Object;[Ljava/lang/Object;)V");
		object_class = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Object"));
		integer_class = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Integer"));
		integer_of = (*env)->GetStaticMethodID (env, integer_class, "valueOf", "(I)Ljava/lang/Integer;");
	}
	const char *shape_chars = (*env)->GetStringUTFChars (env, shape, NULL);
	void *function = NULL;
	for (size_t i = 0; i < sizeof trampolines / sizeof trampolines [0]; i++)
		if (strcmp (trampolines [i].shape, shape_chars) == 0)
			function = trampolines [i].function;
	(*env)->ReleaseStringUTFChars (env, shape, shape_chars);
	if (function == NULL) {
		(*env)->ThrowNew (env, (*env)->FindClass (env, "java/lang/UnsupportedOperationException"), "no trampoline for this parameter shape");
		return;
	}
	JNINativeMethod method = {
		(char *) (*env)->GetStringUTFChars (env, name, NULL),
		(char *) (*env)->GetStringUTFChars (env, signature, NULL),
		function
	};
	(*env)->RegisterNatives (env, type, &method, 1);
	(*env)->ReleaseStringUTFChars (env, name, method.name);
	(*env)->ReleaseStringUTFChars (env, signature, method.signature);
}
