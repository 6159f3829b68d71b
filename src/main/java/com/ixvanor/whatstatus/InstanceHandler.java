package com.ixvanor.whatstatus;

/** Carries the calling fragment to its contextual action-mode callback. */
public class InstanceHandler<T> {
    private final T value;

    public InstanceHandler(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
