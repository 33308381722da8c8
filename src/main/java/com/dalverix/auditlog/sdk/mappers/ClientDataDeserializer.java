/*
 * Jackson deserializer that builds a map from a client-data field, whether it holds a JSON object
 * or a string containing JSON object text.
 */
package com.dalverix.auditlog.sdk.mappers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Map;

public class ClientDataDeserializer extends JsonDeserializer<Map<String, Object>> {

    @Override
    public Map<String, Object> deserialize(final JsonParser parser, final DeserializationContext context) throws IOException {
        final ObjectCodec codec = parser.getCodec();
        // A string token is reparsed as JSON through a new parser from the codec's factory, while
        // other tokens are read in place.
        final JsonParser source = parser.hasToken(JsonToken.VALUE_STRING)
                ? codec.getFactory().createParser(parser.getText()) : parser;
        // Text that isn't an object, such as '[1]', fails this map read.
        return codec.readValue(source, Map.class);
    }
}
