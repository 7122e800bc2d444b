package model;

/** An option that a picker lists; isActive asks whether it is the applied one. */
public interface SelectableOption {
    boolean isActive(Object manager);
}
