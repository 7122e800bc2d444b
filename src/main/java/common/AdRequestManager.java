package common;

/**
 * An ad request that an SDK listener may be asked to process.
 */
public class AdRequestManager {
}
