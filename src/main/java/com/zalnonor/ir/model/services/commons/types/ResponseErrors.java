package com.zalnonor.ir.model.services.commons.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

/**
 * The errors that an operation can answer with, by the errors' names.
 */
public final class ResponseErrors {
    private final List<String> value;

    /**
     * The list is kept as given, not copied, so later changes to a mutable list show through
     * get().
     */
    private ResponseErrors(List<String> value) {
        this.value = value;
    }

    @JsonValue
    public List<String> get() {
        return value;
    }

    /**
     * List equality is ordered, so the same names in another order are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so this instanceof test keeps equals symmetric.
        return other instanceof ResponseErrors && value.equals(((ResponseErrors) other).value);
    }

    @java.lang.Override
    public int hashCode() {
        return value.hashCode();
    }

    @java.lang.Override
    public String toString() {
        // Prints as List.toString does, such as [Busy].
        return value.toString();
    }

    /**
     * Also reads the value from its plain JSON form, as get() writes it.
     */
    @JsonCreator
    public static ResponseErrors of(List<String> value) {
        return new ResponseErrors(value);
    }
}
