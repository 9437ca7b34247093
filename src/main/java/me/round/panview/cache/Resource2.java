package me.round.panview.cache;

/**
 * Identity of a requested resource: holders are found by key and downloaded from url.
 */
public interface Resource2 {
    String getKey();
    String getUrl();
    ResourceType getType();
}
