/*
 * Tests the WebSocket channel model by building channels with builders, reading them through
 * getters, and checking the JSON written and read by a Jackson mapper. The helpers operation and
 * channel build fixed sample values that every test starts from. The tests check JSON round trips,
 * copying through a builder, how messenger operations are replaced or appended, content-based
 * equality, hash and string, and the docs shared through IWithDocs.
 */
package com.zalnonor.ir.model.services.websocket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.zalnonor.ir.model.commons.types.IWithDocs;
import com.zalnonor.ir.model.commons.types.WireStringWithAllCasings;
import com.zalnonor.ir.model.services.commons.types.DeclaredServiceName;
import com.zalnonor.ir.model.services.commons.types.ResponseErrors;
import com.zalnonor.ir.model.services.websocket.types.WebSocketChannel;
import com.zalnonor.ir.model.services.websocket.types.WebSocketMessenger;
import com.zalnonor.ir.model.services.websocket.types.WebSocketOperation;
import com.zalnonor.ir.model.services.websocket.types.WebSocketOperationProperties;
import com.zalnonor.ir.model.services.websocket.types.WebSocketRequest;
import com.zalnonor.ir.model.services.websocket.types.WebSocketResponse;
import com.zalnonor.ir.model.types.types.TypeReference;
import java.util.List;
import java.util.Optional;
import org.junit.jupiter.api.Test;

class WebSocketChannelTest {
    /**
     * Jdk8Module lets Jackson write and read the Optional docs values; without it, the Optional
     * fields would not map to plain strings or null.
     */
    private final ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module());

    /**
     * Derives every value from the name, so operation("send", "Busy") has request type
     * "sendRequest", response type "sendResponse", docs "op send" and errors ["Busy"]; with no
     * errors given, the list is empty.
     */
    private static WebSocketOperation operation(String name, String... errors) {
        return WebSocketOperation.builder()
                .name(WireStringWithAllCasings.of(name))
                .request(WebSocketRequest.builder().type(TypeReference.of(name + "Request")).docs("in").build())
                .response(WebSocketResponse.builder().type(TypeReference.of(name + "Response")).docs("out").build())
                .errors(ResponseErrors.of(List.of(errors)))
                .docs("op " + name)
                .build();
    }

    /**
     * Sample channels differ only in the error of the client's send operation, so two calls with
     * different errors differ in one deeply nested value.
     */
    private static WebSocketChannel channel(String error) {
        return WebSocketChannel.builder()
                .name(DeclaredServiceName.of("Chat"))
                .path("/chat")
                .client(WebSocketMessenger.builder().operations(operation("send", error)).build())
                .server(WebSocketMessenger.builder().operations(operation("receive")).build())
                .operationProperties(WebSocketOperationProperties.builder().id("id").operation("type").body("data").build())
                .docs("A chat")
                .build();
    }

    @Test
    void buildsAChannelAndReadsItBack() {
        WebSocketChannel channel = channel("Busy");
        assertEquals("Chat", channel.getName().get());
        assertEquals("/chat", channel.getPath());
        WebSocketOperation send = channel.getClient().getOperations().get(0);
        assertEquals("send", send.getName().get());
        assertEquals("sendRequest", send.getRequest().getType().get());
        assertEquals("sendResponse", send.getResponse().getType().get());
        assertEquals(List.of("Busy"), send.getErrors().get());
        assertEquals("receive", channel.getServer().getOperations().get(0).getName().get());
        assertEquals("data", channel.getOperationProperties().getBody());
    }

    @Test
    void writesJsonThroughTheGetters() throws Exception {
        // Each wrapper writes its bare value through its @JsonValue getter, so "name" holds the
        // text "Chat" and "errors/0" holds "Busy", not nested objects.
        JsonNode json = mapper.valueToTree(channel("Busy"));
        assertEquals("A chat", json.get("docs").asText());
        assertEquals("Chat", json.get("name").asText());
        JsonNode send = json.at("/client/operations/0");
        assertEquals("send", send.get("name").asText());
        assertEquals("sendRequest", send.at("/request/type").asText());
        assertEquals("out", send.at("/response/docs").asText());
        assertEquals("Busy", send.at("/errors/0").asText());
        assertEquals("type", json.at("/operationProperties/operation").asText());
    }

    @Test
    void readsJsonThroughTheBuilders() throws Exception {
        WebSocketChannel channel = channel("Busy");
        assertEquals(channel, mapper.readValue(mapper.writeValueAsString(channel), WebSocketChannel.class));

        // Holds a null docs, a null operations list, a server with no fields and unknown "extra"
        // fields; the asserts below expect empty docs and empty operation lists, not failures.
        WebSocketChannel read = mapper.readValue("{\"docs\": null, \"name\": \"Chat\", \"path\": \"/chat\", \"extra\": 1,"
                + " \"client\": {\"operations\": null, \"extra\": 1}, \"server\": {},"
                + " \"operationProperties\": {\"id\": \"i\", \"operation\": \"o\", \"body\": \"b\", \"extra\": 1}}",
                WebSocketChannel.class);
        assertEquals(Optional.empty(), read.getDocs());
        assertEquals(List.of(), read.getClient().getOperations());
        assertEquals(List.of(), read.getServer().getOperations());
        assertEquals("b", read.getOperationProperties().getBody());

        // The request has a null docs and the response has no docs at all; both are expected to
        // read as Optional.empty().
        WebSocketOperation op = mapper.readValue("{\"name\": \"send\", \"request\": {\"type\": \"In\", \"docs\": null},"
                + " \"response\": {\"type\": \"Out\", \"extra\": 1}, \"errors\": [\"Busy\"], \"extra\": 1}",
                WebSocketOperation.class);
        assertEquals(Optional.empty(), op.getDocs());
        assertEquals(Optional.empty(), op.getRequest().getDocs());
        assertEquals(Optional.empty(), op.getResponse().getDocs());
        assertEquals(ResponseErrors.of(List.of("Busy")), op.getErrors());
    }

    @Test
    void copiesAChannelAndChangesOneField() {
        WebSocketChannel channel = channel("Busy");
        // from copies every field of the channel into the builder, so only the path changes;
        // setting it back gives a value equal to the first channel, which shows equality goes by
        // content.
        WebSocketChannel.Builder builder = WebSocketChannel.builder().from(channel);
        builder.path("/room");
        WebSocketChannel copy = builder.build();
        assertEquals("/room", copy.getPath());
        assertNotEquals(channel, copy);
        WebSocketChannel.Builder back = WebSocketChannel.builder().from(copy);
        back.path("/chat");
        assertEquals(channel, back.build());
    }

    @Test
    void messengerOperationsReplaceOrAppend() {
        WebSocketOperation a = operation("a");
        WebSocketOperation b = operation("b");
        WebSocketOperation c = operation("c");
        // The single-operation form appends each time, so calling it with a and then with b gives
        // [a, b].
        WebSocketMessenger.Builder builder = WebSocketMessenger.builder().operations(a).operations(b);
        assertEquals(List.of(a, b), builder.build().getOperations());
        // The list form replaces what was added before, so a is dropped; addAllOperations on the
        // next line keeps a and appends b and c.
        assertEquals(List.of(c), WebSocketMessenger.builder().operations(a).operations(List.of(c)).build().getOperations());
        assertEquals(List.of(a, b, c), WebSocketMessenger.builder().operations(a).addAllOperations(List.of(b, c)).build().getOperations());
    }

    @Test
    void comparesHashesAndPrintsByContent() {
        WebSocketChannel channel = channel("Busy");
        WebSocketChannel same = channel("Busy");
        assertEquals(channel, same);
        assertEquals(channel.hashCode(), same.hashCode());
        assertEquals(channel.toString(), same.toString());
        // The channel's text includes the nested error list printed as a List, under the label
        // "errors: ".
        assertTrue(channel.toString().contains("errors: [Busy]"), channel.toString());
        WebSocketChannel other = channel("Gone");
        assertNotEquals(channel, other);
        // Changing only "Busy" to "Gone" in one nested error list is expected to change the hash
        // and the text as well as equality.
        assertNotEquals(channel.hashCode(), other.hashCode());
        assertNotEquals(channel.toString(), other.toString());
    }

    @Test
    void docsThroughIWithDocs() {
        WebSocketChannel channel = channel("Busy");
        WebSocketOperation send = channel.getClient().getOperations().get(0);
        // The channel, the operation, the request and the response all implement IWithDocs;
        // orElseThrow makes the test fail if any of them has no docs.
        List<IWithDocs> parts = List.of(channel, send, send.getRequest(), send.getResponse());
        assertEquals(List.of("A chat", "op send", "in", "out"),
                parts.stream().map(p -> p.getDocs().orElseThrow()).toList());
    }
}
