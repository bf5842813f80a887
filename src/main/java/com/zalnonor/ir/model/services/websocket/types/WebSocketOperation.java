/*
 * Describes one WebSocket operation as an immutable value: optional docs, a name carried as a
 * WireStringWithAllCasings, the request and response payload descriptions, and the errors it can
 * return. Values come only from the staged Builder, used directly via builder() or by Jackson
 * through the @JsonDeserialize hook, where each JSON key reaches the setter with the same
 * @JsonSetter name. The stages require name, request, response and errors in that order; docs is
 * optional and can be set only at the final stage, just before build. Equality and the cached hash
 * cover all five fields.
 */
package com.zalnonor.ir.model.services.websocket.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zalnonor.ir.model.commons.types.IWithDocs;
import com.zalnonor.ir.model.commons.types.WireStringWithAllCasings;
import com.zalnonor.ir.model.services.commons.types.ResponseErrors;

import java.util.Objects;
import java.util.Optional;

@JsonDeserialize(
        builder = WebSocketOperation.Builder.class
)
public final class WebSocketOperation implements IWithDocs {
    private final Optional<String> docs;

    private final WireStringWithAllCasings name;

    private final WebSocketRequest request;

    private final WebSocketResponse response;

    private final ResponseErrors errors;

    /**
     * Lazy hash cache where 0 means not yet computed, so an operation whose fields hash to 0
     * recomputes on every call.
     */
    private int _cachedHashCode;

    /**
     * Package-private and unchecked, so any field not set on the Builder, including one missing
     * from the JSON, is stored as null.
     */
    WebSocketOperation(
            Optional<String> docs,
            WireStringWithAllCasings name,
            WebSocketRequest request,
            WebSocketResponse response,
            ResponseErrors errors) {
        this.docs = docs;
        this.name = name;
        this.request = request;
        this.response = response;
        this.errors = errors;
    }

    @java.lang.Override
    @JsonProperty("docs")
    public Optional<String> getDocs() {
        return docs;
    }

    @JsonProperty("name")
    public WireStringWithAllCasings getName() {
        return name;
    }

    @JsonProperty("request")
    public WebSocketRequest getRequest() {
        return request;
    }

    @JsonProperty("response")
    public WebSocketResponse getResponse() {
        return response;
    }

    @JsonProperty("errors")
    public ResponseErrors getErrors() {
        return errors;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for null or any other class before casting.
        return other instanceof WebSocketOperation && equalTo((WebSocketOperation) other);
    }

    /**
     * Calls equals on this operation's own fields, so they must all be non-null; the other
     * operation's fields may be null, which simply makes the result false.
     */
    private boolean equalTo(WebSocketOperation other) {
        return docs.equals(other.docs)
                && name.equals(other.name)
                && request.equals(other.request)
                && response.equals(other.response)
                && errors.equals(other.errors);
    }

    @java.lang.Override
    public int hashCode() {
        // Objects.hash accepts null fields, and the value can be cached because every field is a
        // final reference.
        if (this._cachedHashCode == 0) {
            this._cachedHashCode =
                            Objects.hash(
                                    docs,
                                    name,
                                    request,
                                    response,
                                    errors);
        }
        return this._cachedHashCode;
    }

    @java.lang.Override
    public String toString() {
        return "WebSocketOperation{"
                + "docs: " + docs
                + ", name: " + name
                + ", request: " + request
                + ", response: " + response
                + ", errors: " + errors
                + "}";
    }

    /**
     * Returns the Builder typed as NameStage, so the compiler offers only name or from at first.
     */
    public static NameStage builder() {
        return new Builder();
    }

    public interface NameStage {
        RequestStage name(WireStringWithAllCasings name);

        /**
         * Copies every field of an existing operation, docs included, and returns the full Builder
         * so that single fields can then be overwritten.
         */
        Builder from(WebSocketOperation other);
    }

    public interface RequestStage {
        ResponseStage request(WebSocketRequest request);
    }

    public interface ResponseStage {
        ErrorsStage response(WebSocketResponse response);
    }

    public interface ErrorsStage {
        _FinalStage errors(ResponseErrors errors);
    }

    public interface _FinalStage {
        WebSocketOperation build();

        _FinalStage docs(Optional<String> docs);

        _FinalStage docs(String docs);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements NameStage, RequestStage, ResponseStage, ErrorsStage, _FinalStage {
        private WireStringWithAllCasings name;

        private WebSocketRequest request;

        private WebSocketResponse response;

        private ResponseErrors errors;

        /**
         * Defaults to empty, so an operation built without docs holds Optional.empty(), never
         * null.
         */
        private Optional<String> docs = Optional.empty();

        private Builder() {
        }

        @java.lang.Override
        public Builder from(WebSocketOperation other) {
            docs(other.getDocs());
            name(other.getName());
            request(other.getRequest());
            response(other.getResponse());
            errors(other.getErrors());
            return this;
        }

        @java.lang.Override
        @JsonSetter("name")
        public RequestStage name(WireStringWithAllCasings name) {
            this.name = name;
            return this;
        }

        @java.lang.Override
        @JsonSetter("request")
        public ResponseStage request(WebSocketRequest request) {
            this.request = request;
            return this;
        }

        @java.lang.Override
        @JsonSetter("response")
        public ErrorsStage response(WebSocketResponse response) {
            this.response = response;
            return this;
        }

        @java.lang.Override
        @JsonSetter("errors")
        public _FinalStage errors(ResponseErrors errors) {
            this.errors = errors;
            return this;
        }

        @java.lang.Override
        public _FinalStage docs(String docs) {
            // Optional.of throws NullPointerException when docs is null.
            this.docs = Optional.of(docs);
            return this;
        }

        /**
         * Nulls.SKIP keeps the current value when the JSON docs key is explicitly null, so docs
         * stays Optional.empty() unless set.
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
        public WebSocketOperation build() {
            // Passes the current field references to the constructor; setters called on this
            // Builder later do not affect operations already built.
            return new WebSocketOperation(
                    docs,
                            name,
                    request,
                    response,
                    errors);
        }
    }
}
