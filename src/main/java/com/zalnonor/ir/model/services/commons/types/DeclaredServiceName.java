package com.zalnonor.ir.model.services.commons.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The declared name of a service, such as a WebSocket channel.
 */
public final class DeclaredServiceName {
    private final String value;

    /**
     * Private, so instances come only from of().
     */
    private DeclaredServiceName(String value) {
        this.value = value;
    }

    @JsonValue
    public String get() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so this instanceof test keeps equals symmetric.
        return other instanceof DeclaredServiceName && value.equals(((DeclaredServiceName) other).value);
    }

    /**
     * of() accepts null, but then equals, hashCode and toString throw NullPointerException.
     */
    @java.lang.Override
    public int hashCode() {
        return value.hashCode();
    }

    @java.lang.Override
    public String toString() {
        // Printing a channel therefore shows the bare name.
        return value.toString();
    }

    /**
     * Also reads the value from its plain JSON form, as get() writes it.
     */
    @JsonCreator
    public static DeclaredServiceName of(String value) {
        return new DeclaredServiceName(value);
    }
}
