package com.ixvanor.whatstatus;

/** Carries the calling fragment to its contextual action-mode callback: the same holder as GenericAdapter. */
public class InstanceHandler<T> extends GenericAdapter<T> {
    public InstanceHandler(T value) {
        super(value);
    }
}
