package com.lib.request;

/** One node of a resource list: its name, the zip of its preview images, and its resources. */
public class NodeBean<T> {
    private String name;
    private String preview;
    private T resources;

    public String getName() {
        return name;
    }

    public String getPreview() {
        return preview;
    }

    public T getResources() {
        return resources;
    }
}
