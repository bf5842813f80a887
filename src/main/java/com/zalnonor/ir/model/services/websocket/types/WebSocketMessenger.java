/*
 * Wraps the list of operations for one side of a WebSocket channel, as a value whose equality and
 * hash depend only on that list. The Builder collects operations into its own ArrayList by
 * replacing the contents, appending one, or appending many, and build hands that list to the new
 * messenger.
 */
package com.zalnonor.ir.model.services.websocket.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Messenger keeps track of a set of operations for a given entity
 * (e.g user start message).
 */
@JsonDeserialize(
        builder = WebSocketMessenger.Builder.class
)
public final class WebSocketMessenger {
    private final List<WebSocketOperation> operations;

    /**
     * Lazy hash cache where 0 means not yet computed.
     */
    private int _cachedHashCode;

    /**
     * Keeps the list reference as given; because build passes the Builder's own ArrayList,
     * operations added to that Builder after build also show up here.
     */
    WebSocketMessenger(List<WebSocketOperation> operations) {
        this.operations = operations;
    }

    @JsonProperty("operations")
    public List<WebSocketOperation> getOperations() {
        return operations;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof WebSocketMessenger && equalTo((WebSocketMessenger) other);
    }

    private boolean equalTo(WebSocketMessenger other) {
        return operations.equals(other.operations);
    }

    @java.lang.Override
    public int hashCode() {
        if (this._cachedHashCode == 0) {
            this._cachedHashCode =
                            Objects.hash(
                                    operations);
        }
        return this._cachedHashCode;
    }

    @java.lang.Override
    public String toString() {
        return "WebSocketMessenger{"
                + "operations: " + operations
                + "}";
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        /**
         * Starts as an empty ArrayList, so a messenger built with no operations call has an empty
         * list, not null.
         */
        private List<WebSocketOperation> operations = new ArrayList<>();

        private Builder() {
        }

        public Builder from(WebSocketMessenger other) {
            operations(other.getOperations());
            return this;
        }

        @JsonSetter(
                value = "operations",
                nulls = Nulls.SKIP
        )
        public Builder operations(List<WebSocketOperation> operations) {
            // Clears first, so this replaces rather than appends: operations([a]) followed by
            // operations([b]) leaves only [b]. A JSON null is skipped through Nulls.SKIP, but a
            // null list passed in code makes addAll throw NullPointerException.
            this.operations.clear();
            this.operations.addAll(operations);
            return this;
        }

        /**
         * Appends a single operation and keeps the earlier ones.
         */
        public Builder operations(WebSocketOperation operations) {
            this.operations.add(operations);
            return this;
        }

        public Builder addAllOperations(List<WebSocketOperation> operations) {
            this.operations.addAll(operations);
            return this;
        }

        public WebSocketMessenger build() {
            return new WebSocketMessenger(operations);
        }
    }
}
