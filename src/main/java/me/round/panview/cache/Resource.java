/*
 * Base for a requestable resource: it exposes the key, URL and type that ResourceManager and
 * ResourceHolder read, and subclasses set the key and URL. The constructor registers the resource
 * as a HolderListener on the manager, so it hears every holder that finishes loading.
 */
package me.round.panview.cache;

public abstract class Resource implements HolderListener, ResourceIdentity {
    private String key = "";
    private final ResourceType type;
    private String url;
    protected final ResourceManager manager;

    public Resource(ResourceManager manager, ResourceType type) {
        this.manager = manager;
        this.type = type;
        manager.addListener(this);
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public ResourceType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Includes the hash so two resources sharing a key can be told apart in logs.
        return getKey() + "@" + hashCode();
    }

    protected void setKey(String key) {
        this.key = key;
    }

    protected void setUrl(String url) {
        this.url = url;
    }
}
