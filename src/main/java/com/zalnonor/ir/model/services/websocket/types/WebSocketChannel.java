/*
 * Holds one WebSocket channel of the service model as an immutable value: optional docs, a name, a
 * path, one messenger for each side and the operation properties. Values are made only through the
 * staged Builder, either in code via builder() or by Jackson, because @JsonDeserialize points it
 * at that same Builder and each JSON key reaches the setter with the matching @JsonSetter name.
 * The stage interfaces make callers set name, path, client, server and operationProperties in that
 * order before docs or build can be reached. The getters use the same property names as the
 * setters, so written and read JSON share one field layout.
 */
package com.zalnonor.ir.model.services.websocket.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zalnonor.ir.model.commons.types.IWithDocs;
import com.zalnonor.ir.model.services.commons.types.DeclaredServiceName;

import java.util.Objects;
import java.util.Optional;

/**
 * A channel represents some ordinal entity that messages can be sent to or
 * received from, e.g user chat.
 */
@JsonDeserialize(
        builder = WebSocketChannel.Builder.class
)
public final class WebSocketChannel implements IWithDocs {
    private final Optional<String> docs;

    private final DeclaredServiceName name;

    private final String path;

    private final WebSocketMessenger client;

    private final WebSocketMessenger server;

    private final WebSocketOperationProperties operationProperties;

    /**
     * Lazy hash cache where 0 means not yet computed, so a channel whose fields happen to hash to
     * 0 recomputes on every call.
     */
    private int _cachedHashCode;

    /**
     * Package-private, so code outside this package gets instances only through builder() or
     * Jackson; nothing is checked here, and fields never set on the Builder are stored as null.
     */
    WebSocketChannel(
            Optional<String> docs,
            DeclaredServiceName name,
            String path,
            WebSocketMessenger client,
            WebSocketMessenger server,
            WebSocketOperationProperties operationProperties) {
        this.docs = docs;
        this.name = name;
        this.path = path;
        this.client = client;
        this.server = server;
        this.operationProperties = operationProperties;
    }

    @java.lang.Override
    @JsonProperty("docs")
    public Optional<String> getDocs() {
        return docs;
    }

    @JsonProperty("name")
    public DeclaredServiceName getName() {
        return name;
    }

    @JsonProperty("path")
    public String getPath() {
        return path;
    }

    @JsonProperty("client")
    public WebSocketMessenger getClient() {
        return client;
    }

    @JsonProperty("server")
    public WebSocketMessenger getServer() {
        return server;
    }

    @JsonProperty("operationProperties")
    public WebSocketOperationProperties getOperationProperties() {
        return operationProperties;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null and for other classes, so equals(null) returns false
        // without reaching equalTo.
        return other instanceof WebSocketChannel && equalTo((WebSocketChannel) other);
    }

    /**
     * Calls equals on each of this channel's fields, so it needs them all to be non-null; docs
     * compares as an Optional, and two empty Optionals are equal.
     */
    private boolean equalTo(WebSocketChannel other) {
        return docs.equals(other.docs)
                && name.equals(other.name)
                && path.equals(other.path)
                && client.equals(other.client)
                && server.equals(other.server)
                && operationProperties.equals(other.operationProperties);
    }

    @java.lang.Override
    public int hashCode() {
        // Objects.hash combines the six fields in declaration order and accepts nulls; the cached
        // value can be reused because every field is a final reference set once in the
        // constructor.
        if (this._cachedHashCode == 0) {
            this._cachedHashCode =
                            Objects.hash(
                                    docs,
                                   name,
                                    path,
                                    client,
                                    server,
                                    operationProperties);
        }
        return this._cachedHashCode;
    }

    @java.lang.Override
    public String toString() {
        return "WebSocketChannel{"
                + "docs: " + docs
                + ", name: " + name
                + ", path: " + path
                + ", client: " + client
                + ", server: " + server
                + ", operationProperties: " + operationProperties
                + "}";
    }

    /**
     * Returns the Builder typed as its first stage, so the compiler offers only name or from until
     * every required stage has been passed.
     */
    public static NameStage builder() {
        return new Builder();
    }

    public interface NameStage {
        PathStage name(DeclaredServiceName name);

        /**
         * Copies all fields of an existing channel and returns the full Builder, so any single
         * setter can then be called again to change one field before build.
         */
        Builder from(WebSocketChannel other);
    }

    public interface PathStage {
        ClientStage path(String path);
    }

    public interface ClientStage {
        ServerStage client(WebSocketMessenger client);
    }

    public interface ServerStage {
        OperationPropertiesStage server(WebSocketMessenger server);
    }

    public interface OperationPropertiesStage {
        _FinalStage operationProperties(WebSocketOperationProperties operationProperties);
    }

    public interface _FinalStage {
        WebSocketChannel build();

        _FinalStage docs(Optional<String> docs);

        _FinalStage docs(String docs);
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements NameStage, PathStage, ClientStage, ServerStage, OperationPropertiesStage, _FinalStage {
        private DeclaredServiceName name;

        private String path;

        private WebSocketMessenger client;

        private WebSocketMessenger server;

        private WebSocketOperationProperties operationProperties;

        /**
         * Starts empty, so a channel built without any docs call holds Optional.empty() rather
         * than null.
         */
        private Optional<String> docs = Optional.empty();

        private Builder() {
        }

        @java.lang.Override
        public Builder from(WebSocketChannel other) {
            docs(other.getDocs());
            name(other.getName());
            path(other.getPath());
            client(other.getClient());
            server(other.getServer());
            operationProperties(other.getOperationProperties());
            return this;
        }

        @java.lang.Override
        @JsonSetter("name")
        public PathStage name(DeclaredServiceName name) {
            this.name = name;
            return this;
        }

        @java.lang.Override
        @JsonSetter("path")
        public ClientStage path(String path) {
            this.path = path;
            return this;
        }

        @java.lang.Override
        @JsonSetter("client")
        public ServerStage client(WebSocketMessenger client) {
            this.client = client;
            return this;
        }

        @java.lang.Override
        @JsonSetter("server")
        public OperationPropertiesStage server(WebSocketMessenger server) {
            this.server = server;
            return this;
        }

        @java.lang.Override
        @JsonSetter("operationProperties")
        public _FinalStage operationProperties(WebSocketOperationProperties operationProperties) {
            this.operationProperties = operationProperties;
            return this;
        }

        @java.lang.Override
        public _FinalStage docs(String docs) {
            // Optional.of throws NullPointerException for a null string; use the Optional overload
            // to leave docs empty.
            this.docs = Optional.of(docs);
            return this;
        }

        /**
         * Receives the JSON docs key; Nulls.SKIP makes an explicit JSON null keep the current
         * value, Optional.empty() by default, instead of storing null.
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
        public WebSocketChannel build() {
            // Hands the current field references to the constructor, so setters called on this
            // Builder later do not alter channels already built.
            return new WebSocketChannel(
                    docs,
                    name,
                    path,
                    client,
                    server,
                    operationProperties);
        }
    }
}
