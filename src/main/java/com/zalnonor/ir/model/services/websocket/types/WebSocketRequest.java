/*
 * Describes the payload a WebSocket operation accepts: a TypeReference for its type plus optional
 * docs, held as an immutable value with structural equality and a cached hash. It is built through
 * a two-stage Builder in which type must be set before docs or build become reachable, and Jackson
 * uses the same Builder through @JsonDeserialize, matching the JSON keys to the @JsonSetter names.
 */
package com.zalnonor.ir.model.services.websocket.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zalnonor.ir.model.commons.types.IWithDocs;
import com.zalnonor.ir.model.types.types.TypeReference;

import java.util.Objects;
import java.util.Optional;

@JsonDeserialize(
        builder = WebSocketRequest.Builder.class
)
public final class WebSocketRequest implements IWithDocs {
    private final Optional<String> docs;

    private final TypeReference type;

    /**
     * Lazy hash cache where 0 means not yet computed.
     */
    private int _cachedHashCode;

    /**
     * Stores both fields unchecked, so a JSON object without a type key yields a null type.
     */
    WebSocketRequest(
            Optional<String> docs,
            TypeReference type) {
        this.docs = docs;
        this.type = type;
    }

    @java.lang.Override
    @JsonProperty("docs")
    public Optional<String> getDocs() {
        return docs;
    }

    @JsonProperty("type")
    public TypeReference getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof WebSocketRequest && equalTo((WebSocketRequest) other);
    }

    /**
     * Calls equals on this request's own docs and type, so both must be non-null; empty docs on
     * both sides count as equal.
     */
    private boolean equalTo(WebSocketRequest other) {
        return docs.equals(other.docs)
                && type.equals(other.type);
    }

    @java.lang.Override
    public int hashCode() {
        if (this._cachedHashCode == 0) {
            // Objects.hash tolerates nulls, and the value can be cached because both fields are
            // final.
            this._cachedHashCode =
                            Objects.hash(
                                    docs,
                                    type);
        }
        return this._cachedHashCode;
    }

    @java.lang.Override
    public String toString() {
        return "WebSocketRequest{"
                + "docs: " + docs
                + ", type: " + type
                + "}";
    }

    public static TypeStage builder() {
        return new Builder();
    }

    public interface TypeStage {
        _FinalStage type(TypeReference type);

        /**
         * Copies docs and type from an existing request and returns the full Builder for further
         * changes.
         */
        Builder from(WebSocketRequest other);
    }

    public interface _FinalStage {
        WebSocketRequest build();

        _FinalStage docs(Optional<String> docs);

        _FinalStage docs(String docs);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements TypeStage, _FinalStage {
        private TypeReference type;

        /**
         * Defaults to empty, so a request built without docs holds Optional.empty(), not null.
         */
        private Optional<String> docs = Optional.empty();

        private Builder() {
        }

        @java.lang.Override
        public Builder from(WebSocketRequest other) {
            docs(other.getDocs());
            type(other.getType());
            return this;
        }

        @java.lang.Override
        @JsonSetter("type")
        public _FinalStage type(TypeReference type) {
            this.type = type;
            return this;
        }

        @java.lang.Override
        public _FinalStage docs(String docs) {
            // Optional.of throws NullPointerException for null; use the Optional overload to keep
            // docs empty.
            this.docs = Optional.of(docs);
            return this;
        }

        /**
         * Nulls.SKIP leaves docs at its current value when the JSON docs key is explicitly null.
         */
        @java.lang.Override
        @JsonSetter(
                value = "docs",
                nulls = Nulls.SKIP
        )
        public _FinalStage docs(Optional<String> docs) {
            this.docs = docs;
            return this;
        }

        @java.lang.Override
        public WebSocketRequest build() {
            // Builds from the current references; later setter calls on this Builder do not change
            // requests already built.
            return new WebSocketRequest(
                    docs,
                    type);
        }
    }
}
