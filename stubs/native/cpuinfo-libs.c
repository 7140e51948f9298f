/* Stand-in for the native library "cpuinfo-libs" (libcpuinfo-libs.so) that the app ships without
 * sources: the JNI functions of com.ralterix.android.sysinfo.CpuDataNativeProvider. initLibrary reads
 * the CPU name from /proc/cpuinfo ("Hardware", else "model name", else "Processor"). */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static char cpu_name[256];

static int read_field(const char *field) {
    char line[512];
    FILE *f = fopen("/proc/cpuinfo", "r");
    if (f == NULL) return 0;
    size_t n = strlen(field);
    int found = 0;
    while (!found && fgets(line, sizeof line, f) != NULL) {
        if (strncmp(line, field, n) != 0) continue;
        char *value = strchr(line, ':');
        if (value == NULL) continue;
        value++;
        while (*value == ' ' || *value == '\t') value++;
        value[strcspn(value, "\r\n")] = '\0';
        snprintf(cpu_name, sizeof cpu_name, "%s", value);
        found = cpu_name[0] != '\0';
    }
    fclose(f);
    return found;
}

JNIEXPORT void JNICALL Java_com_ralterix_android_sysinfo_CpuDataNativeProvider_initLibrary(JNIEnv *env, jclass cls) {
    (void) env;
    (void) cls;
    cpu_name[0] = '\0';
    if (!read_field("Hardware") && !read_field("model name") && !read_field("Processor")) cpu_name[0] = '\0';
}

JNIEXPORT jstring JNICALL Java_com_ralterix_android_sysinfo_CpuDataNativeProvider_getCpuName(JNIEnv *env, jclass cls) {
    (void) cls;
    return (*env)->NewStringUTF(env, cpu_name);
}
