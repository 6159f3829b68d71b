package com.ixvanor.whatstatus;

/** Carries the list adapter of a screen to its contextual action-mode callback. */
public class GenericAdapter<T> {
    private final T value;

    public GenericAdapter(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
