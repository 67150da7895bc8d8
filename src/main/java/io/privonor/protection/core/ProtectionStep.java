package io.privonor.protection.core;

/**
 * One step a request runs through.
 */
public interface ProtectionStep {
    ProtectionRequest process(ProtectionRequest request) throws Exception;
}
