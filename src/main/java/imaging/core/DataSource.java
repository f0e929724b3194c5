/*
 * Declares five data source constants: local, remote, two disk caches, memory cache.
 */
package imaging.core;

public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE;

}
