package io.privonor.core.net;

/**
 * EventLogger's levels text lists these names, e.g. "WARN,ERROR".
 */
public enum LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR,
    FATAL
}
