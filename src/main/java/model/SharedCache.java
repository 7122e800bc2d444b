package model;

/**
 * A cache that the SDK helpers share.
 */
public class SharedCache {
}
