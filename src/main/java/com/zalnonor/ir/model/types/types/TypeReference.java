package com.zalnonor.ir.model.types.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A reference to a type of the model by the type's name.
 */
public final class TypeReference {
    private final String value;

    /**
     * Private, so instances come only from of().
     */
    private TypeReference(String value) {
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
        return other instanceof TypeReference && value.equals(((TypeReference) other).value);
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
    public static TypeReference of(String value) {
        return new TypeReference(value);
    }
}
