/*
 * Native part of com.renrirex.system.ComputerProperty for Linux: the serial of the first disk,
 * the identity of the CPU and the MAC address of the first network interface, read from /sys
 * and /proc. Each returns an empty string when the machine offers none.
 *
 * Built into libComputerProperty.so, which the class loads from EPASS_HOME/bin.
 */
#define _POSIX_C_SOURCE 200809L
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define VALUE_SIZE 256

/* Keeps the printable ASCII characters of s, without leading and trailing blanks. */
static void clean(char *s)
{
    char *src = s, *dst = s;
    for (; *src; src++) {
        if (*src >= 0x20 && *src < 0x7f && (dst > s || *src != ' ')) {
            *dst++ = *src;
        }
    }
    while (dst > s && dst[-1] == ' ') {
        dst--;
    }
    *dst = '\0';
}

/* Reads the first line of a file into value (cleaned); returns the length, 0 when there is none. */
static size_t read_line(const char *path, char *value)
{
    FILE *f = fopen(path, "r");
    value[0] = '\0';
    if (f == NULL) {
        return 0;
    }
    if (fgets(value, VALUE_SIZE, f) == NULL) {
        value[0] = '\0';
    }
    fclose(f);
    clean(value);
    return strlen(value);
}

/* Reads the unit serial number from SCSI inquiry page 0x80: a 4 byte header, then the serial. */
static size_t read_vpd_serial(const char *path, char *value)
{
    unsigned char page[VALUE_SIZE + 4];
    size_t n, length;
    FILE *f = fopen(path, "rb");
    value[0] = '\0';
    if (f == NULL) {
        return 0;
    }
    n = fread(page, 1, sizeof(page), f);
    fclose(f);
    if (n < 4 || page[1] != 0x80) {
        return 0;
    }
    length = page[3];
    if (length > n - 4) {
        length = n - 4;
    }
    if (length > VALUE_SIZE - 1) {
        length = VALUE_SIZE - 1;
    }
    memcpy(value, page + 4, length);
    value[length] = '\0';
    clean(value);
    return strlen(value);
}

static int by_name(const struct dirent **a, const struct dirent **b)
{
    return strcmp((*a)->d_name, (*b)->d_name);
}

/* Lists the entries of a directory sorted by name; returns their count, 0 when it cannot be read. */
static int list_dir(const char *dir, struct dirent ***names)
{
    int n = scandir(dir, names, NULL, by_name);
    return n < 0 ? 0 : n;
}

static void free_list(struct dirent **names, int n)
{
    int i;
    for (i = 0; i < n; i++) {
        free(names[i]);
    }
    free(names);
}

/* The serial of the first disk (by name) that has one; loop, ram and other virtual block devices have none. */
static void disk_serial(char *value)
{
    static const char *files[] = { "device/serial", "serial", "device/vpd_pg80" };
    char path[512];
    struct dirent **names;
    int n = list_dir("/sys/block", &names);
    int i, j;
    value[0] = '\0';
    for (i = 0; i < n && value[0] == '\0'; i++) {
        if (names[i]->d_name[0] == '.') {
            continue;
        }
        for (j = 0; j < 3 && value[0] == '\0'; j++) {
            snprintf(path, sizeof(path), "/sys/block/%s/%s", names[i]->d_name, files[j]);
            if (j == 2) {
                read_vpd_serial(path, value);
            } else {
                read_line(path, value);
            }
        }
    }
    free_list(names, n);
}

/* The value of a "key : value" line of /proc/cpuinfo when the key is name, else NULL. */
static char *cpuinfo_value(char *line, const char *name)
{
    char *colon = strchr(line, ':');
    size_t length;
    if (colon == NULL) {
        return NULL;
    }
    length = colon - line;
    while (length > 0 && (line[length - 1] == ' ' || line[length - 1] == '\t')) {
        length--;
    }
    if (length != strlen(name) || strncmp(line, name, length) != 0) {
        return NULL;
    }
    clean(colon + 1);
    return colon + 1;
}

/*
 * The CPU identity: the serial number where the machine has one ("Serial" in /proc/cpuinfo, as on
 * some Arm boards, or the SoC serial); else the identification of the first processor: vendor,
 * family, model and stepping on x86, implementer, architecture, variant, part and revision on Arm,
 * joined by '-'.
 */
static void cpu_id(char *value)
{
    static const char *keys[] = { "vendor_id", "cpu family", "model", "stepping",
                                  "CPU implementer", "CPU architecture", "CPU variant",
                                  "CPU part", "CPU revision" };
    char line[8192];
    char serial[VALUE_SIZE] = "";
    int first_block = 1;
    size_t k;
    FILE *f;

    value[0] = '\0';
    f = fopen("/proc/cpuinfo", "r");
    if (f != NULL) {
        while (fgets(line, sizeof(line), f) != NULL) {
            char *v;
            if (line[0] == '\n' && value[0] != '\0') {
                first_block = 0;
            }
            if ((v = cpuinfo_value(line, "Serial")) != NULL) {
                snprintf(serial, sizeof(serial), "%s", v);
                continue;
            }
            for (k = 0; first_block && k < sizeof(keys) / sizeof(keys[0]); k++) {
                if ((v = cpuinfo_value(line, keys[k])) != NULL && *v != '\0'
                        && strlen(value) + strlen(v) + 2 < VALUE_SIZE) {
                    if (value[0] != '\0') {
                        strcat(value, "-");
                    }
                    strcat(value, v);
                }
            }
        }
        fclose(f);
    }
    if (serial[0] != '\0' && strspn(serial, "0") != strlen(serial)) {
        strcpy(value, serial);
        return;
    }
    if (read_line("/sys/devices/soc0/serial_number", serial) > 0) {
        strcpy(value, serial);
    }
}

/*
 * The MAC address of the first interface (by name) with a hardware address that is not all zero,
 * physical interfaces before virtual ones; as Linux writes it, e.g. "52:54:00:12:34:56".
 */
static void mac_address(char *value)
{
    char path[512];
    struct dirent **names;
    int n = list_dir("/sys/class/net", &names);
    int physical, i;
    value[0] = '\0';
    for (physical = 1; physical >= 0 && value[0] == '\0'; physical--) {
        for (i = 0; i < n && value[0] == '\0'; i++) {
            if (names[i]->d_name[0] == '.') {
                continue;
            }
            snprintf(path, sizeof(path), "/sys/class/net/%s/device", names[i]->d_name);
            if ((access(path, F_OK) == 0) != physical) {
                continue;
            }
            snprintf(path, sizeof(path), "/sys/class/net/%s/address", names[i]->d_name);
            if (read_line(path, value) > 0 && strspn(value, "0:") == strlen(value)) {
                value[0] = '\0';
            }
        }
    }
    free_list(names, n);
}

JNIEXPORT jstring JNICALL Java_com_renrirex_system_ComputerProperty_getHardDiskSN(JNIEnv *env, jobject self)
{
    char value[VALUE_SIZE];
    disk_serial(value);
    return (*env)->NewStringUTF(env, value);
}

JNIEXPORT jstring JNICALL Java_com_renrirex_system_ComputerProperty_getCpuSN(JNIEnv *env, jobject self)
{
    char value[VALUE_SIZE];
    cpu_id(value);
    return (*env)->NewStringUTF(env, value);
}

JNIEXPORT jstring JNICALL Java_com_renrirex_system_ComputerProperty_getMacAddress(JNIEnv *env, jobject self)
{
    char value[VALUE_SIZE];
    mac_address(value);
    return (*env)->NewStringUTF(env, value);
}
