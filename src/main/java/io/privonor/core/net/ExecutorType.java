package io.privonor.core.net;

/**
 * Where NetExecutor runs or delivers work. NetExecutor.getExecutor maps MAIN to the main
 * executor, BACKGROUND to the background one, NETWORK to the default one.
 */
public enum ExecutorType {
    MAIN,
    NETWORK,
    BACKGROUND
}
