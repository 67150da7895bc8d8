package io.privonor.protection.core;

/**
 * A request that the protection steps pass on, each handing the next what it made of it.
 */
public class ProtectionRequest {
}
