package com.zalnonor.ir.model.commons.types;

import java.util.Optional;

/**
 * A part of the model that can carry documentation. Empty when the part has none.
 */
public interface IWithDocs {
    /**
     * Channels, operations, requests and responses all answer this.
     */
    Optional<String> getDocs();
}
