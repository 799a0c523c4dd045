/*
 * Reads the listener that LoggingResourceProcessor$setupLoggingRuntimeInit stores under proxykey4,
 * and the shutdown root that Config.readConfig fills, so both of those steps must run before this
 * one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.List;

/**
 * Runtime step that registers the logging shutdown listener from proxykey4 for a graceful shutdown.
 */
public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        // List.of rejects null elements, so a null proxykey4 value makes this step fail with
        // NullPointerException.
        new ShutdownRecorder(Config.ShutdownConfig)
                .setListeners(List.of((ShutdownListener) $quarkus$context.getValue("proxykey4")));
    }
}
