/*
 * Checks LogRecordPTO's builder overloads and JSON reading: equivalent inputs must build equal
 * records, API JSON must produce the expected record, and bad timestamps or client data must fail.
 */
package com.dalverix.auditlog.sdk.pto;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import java.time.Instant;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class LogRecordPTOTest {

    private static LogRecordPTO read(final String json) throws JsonProcessingException {
        // Swaps every single quote for a double quote, so test JSON needs no escaping.
        return new ObjectMapper().readValue(json.replace('\'', '"'), LogRecordPTO.class);
    }

    @Test
    void buildsEqualRecordsFromTypeOrStringAndFromMapOrJson() {
        // A type string and a lambda returning it, or a map and its JSON text, must build equal
        // records.
        assertEquals(LogRecordPTO.builder().actionType("file.upload").clientData(Map.of("a", 1)).build(),
                LogRecordPTO.builder().actionType(() -> "file.upload").clientData("{\"a\":1}").build());
        // A null JSON string leaves client data null.
        assertNull(LogRecordPTO.builder().clientData((String) null).build().getClientData());
    }

    @Test
    void readsApiJson() throws JsonProcessingException {
        final LogRecordPTO expected = LogRecordPTO.builder().actionTime(Instant.parse("2024-03-01T10:15:30Z"))
                .translationJobDueDate(Instant.ofEpochMilli(1709288130123L)).targetLocaleIds(List.of("de"))
                .clientData(Map.of("a", List.of(Map.of("b", true)))).build();
        // '.123Z' must equal epoch millis 1709288130123, so milliseconds survive parsing.
        assertEquals(expected, read("{'actionTime': '2024-03-01T10:15:30Z', 'targetLocaleIds': ['de'],"
                + " 'translationJobDueDate': '2024-03-01T10:15:30.123Z', 'clientData': {'a': [{'b': true}]}}"));
        // Client data sent as an escaped JSON string yields the same nested map.
        assertEquals(expected.getClientData(), read("{'clientData': '{\\'a\\': [{\\'b\\': true}]}'}").getClientData());
    }

    @Test
    void rejectsMalformedTimestampsAndClientData() {
        assertThrows(JsonProcessingException.class, () -> read("{'actionTime': '2024-03-01 10:15'}"));
        // Valid JSON that is an array, not an object, is rejected.
        assertThrows(JsonProcessingException.class, () -> read("{'clientData': '[1]'}"));
    }
}
