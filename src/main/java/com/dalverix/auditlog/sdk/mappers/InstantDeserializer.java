/*
 * Jackson deserializer that takes the current value as text and parses it as an ISO-8601 instant,
 * such as 2024-03-01T10:15:30Z.
 */
package com.dalverix.auditlog.sdk.mappers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.Instant;

public class InstantDeserializer extends JsonDeserializer<Instant> {

    @Override
    public Instant deserialize(final JsonParser parser, final DeserializationContext context) throws IOException {
        // Other formats make Instant.parse throw, and the test sees that as a processing failure.
        return Instant.parse(parser.getValueAsString());
    }
}
