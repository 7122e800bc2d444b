package config;

/** Marks the host that follows configuration changes (theme mode, locale) of the picker. */
public interface ConfigCallback {
}
