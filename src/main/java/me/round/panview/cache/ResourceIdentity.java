/*
 * Three values identify a resource request: its cache key, its download url and its type.
 */
package me.round.panview.cache;

/**
 * Identity of a requested resource: holders are found by key and downloaded from url.
 */
public interface ResourceIdentity {
    String getKey();
    String getUrl();
    ResourceType getType();
}
