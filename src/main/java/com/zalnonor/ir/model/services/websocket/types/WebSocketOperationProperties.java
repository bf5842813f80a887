/*
 * Holds three required strings, id, operation and body, as an immutable value with structural
 * equality and a cached hash. It is built only through a staged Builder that asks for id, then
 * operation, then body before build, and Jackson deserializes through the same Builder by matching
 * JSON keys to the @JsonSetter names. Unlike the other websocket types here it has no docs, so the
 * final stage offers only build.
 */
package com.zalnonor.ir.model.services.websocket.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Objects;

@JsonDeserialize(
        builder = WebSocketOperationProperties.Builder.class
)
public final class WebSocketOperationProperties {
    private final String id;

    private final String operation;

    private final String body;

    /**
     * Lazy hash cache where 0 means not yet computed; a value that really hashes to 0 is
     * recomputed on each call.
     */
    private int _cachedHashCode;

    /**
     * Stores the strings without checks, so a key missing from the JSON becomes a null field.
     */
    WebSocketOperationProperties(
            String id,
            String operation,
            String body) {
        this.id = id;
        this.operation = operation;
        this.body = body;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("operation")
    public String getOperation() {
        return operation;
    }

    @JsonProperty("body")
    public String getBody() {
        return body;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for null or any other class, so equalTo never receives null.
        return other instanceof WebSocketOperationProperties && equalTo((WebSocketOperationProperties) other);
    }

    /**
     * Calls equals on this object's own three strings, so each of them must be non-null; for
     * example, two values that share id and operation but differ in body are unequal.
     */
    private boolean equalTo(WebSocketOperationProperties other) {
        return id.equals(other.id)
                && operation.equals(other.operation)
                && body.equals(other.body);
    }

    @java.lang.Override
    public int hashCode() {
        if (this._cachedHashCode == 0) {
            // Objects.hash takes null strings, and the result can be cached because all three
            // fields are final.
            this._cachedHashCode =
                            Objects.hash(
                                    id,
                                   operation,
                                    body);
        }
        return this._cachedHashCode;
    }

    @java.lang.Override
    public String toString() {
        return "WebSocketOperationProperties{"
                + "id: " + id
                + ", operation: " + operation
                + ", body: " + body
                + "}";
    }

    /**
     * Returns the Builder typed as IdStage, so only id or from is available first.
     */
    public static IdStage builder() {
        return new Builder();
    }

    public interface IdStage {
        OperationStage id(String id);

        /**
         * Copies id, operation and body from an existing value and returns the full Builder so any
         * one of them can be replaced.
         */
        Builder from(WebSocketOperationProperties other);
    }

    public interface OperationStage {
        BodyStage operation(String operation);
    }

    public interface BodyStage {
        _FinalStage body(String body);
    }

    public interface _FinalStage {
        WebSocketOperationProperties build();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements IdStage, OperationStage, BodyStage, _FinalStage {
        private String id;

        private String operation;

        private String body;

        private Builder() {
        }

        @java.lang.Override
        public Builder from(WebSocketOperationProperties other) {
            id(other.getId());
            operation(other.getOperation());
            body(other.getBody());
            return this;
        }

        /**
         * <p>The unique identifier for the route from the endpoint schema that matches
         * this operation</p>
         */
        @java.lang.Override
        @JsonSetter("id")
        public OperationStage id(String id) {
            this.id = id;
            return this;
        }

        /**
         * <p>The type of operation such as “send” or “subscribe”</p>
         */
        @java.lang.Override
        @JsonSetter("operation")
        public BodyStage operation(String operation) {
            this.operation = operation;
            return this;
        }

        @java.lang.Override
        @JsonSetter("body")
        public _FinalStage body(String body) {
            this.body = body;
            return this;
        }

        @java.lang.Override
        public WebSocketOperationProperties build() {
            // Passes the three current strings to the constructor; later setter calls on this
            // Builder leave already-built values unchanged.
            return new WebSocketOperationProperties(
                    id,
                    operation,
                    body);
        }
    }
}
