/*
 * Represents one audit log record for API responses, filled by Jackson from JSON or by code
 * through a Lombok builder. The builder's custom setters take the action type as either a
 * BaseAuditLogType or a string, and the client data as either a map or a JSON string.
 */
package com.dalverix.auditlog.sdk.pto;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dalverix.api.v2.response.ResponseData;
import com.dalverix.auditlog.sdk.mappers.ClientDataDeserializer;
import com.dalverix.auditlog.sdk.mappers.InstantDeserializer;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.SneakyThrows;

import java.time.Instant;
import java.util.List;
import java.util.Map;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LogRecordPTO implements ResponseData {

    @JsonDeserialize(using = InstantDeserializer.class)
    private Instant actionTime;
    private String actionType;

    private String clientUserId;
    private String clientUserEmail;
    private String clientUserName;
    @JsonDeserialize(using = ClientDataDeserializer.class)
    private Map<String, Object> clientData;

    private String fileUid;
    private String fileUri;
    private String sourceLocaleId;
    private List<String> targetLocaleIds;

    private String translationJobUid;
    private String translationJobName;
    @JsonDeserialize(using = InstantDeserializer.class)
    private Instant translationJobDueDate;
    private Boolean translationJobAuthorize;

    private String batchUid;
    private String description;

    private String ip;
    private String host;
    private String gatewayRequestId;
    private String userAgent;

    private String accountUid;
    private String projectUid;

    /**
     * Lombok generates the rest of this builder and keeps these hand-written setters, adding the
     * typed and JSON-string overloads.
     */
    public static class LogRecordPTOBuilder {
        /**
         * Stores the type's getValue() string, so the record only ever holds a string; a null
         * argument throws NullPointerException.
         */
        public LogRecordPTO.LogRecordPTOBuilder actionType(final BaseAuditLogType actionType) {
            this.actionType = actionType.getValue();
            return this;
        }

        public LogRecordPTO.LogRecordPTOBuilder actionType(final String actionType) {
            this.actionType = actionType;
            return this;
        }

        public LogRecordPTO.LogRecordPTOBuilder clientData(final Map<String, Object> clientData) {
            this.clientData = clientData;
            return this;
        }

        /**
         * Lets Jackson's checked parse exception escape unchecked, so malformed JSON fails the
         * build call.
         */
        @SneakyThrows
        public LogRecordPTO.LogRecordPTOBuilder clientData(final String clientData) {
            // Null stays null; otherwise a JSON object such as {"a":1} becomes a map with key "a"
            // and value 1.
            this.clientData = clientData == null ? null : new ObjectMapper().readValue(clientData, Map.class);
            return this;
        }
    }

}
