package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * Start class of the jar: Quarkus.run loads ApplicationImpl, starts it and waits until the process is stopped.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
