/*
 * Reads the log and console roots that Config.readConfig fills, so RuntimeConfigSetup must run
 * first. It also reads the banner supplier that BannerProcessor$recordBanner stores under
 * proxykey2, so that step must run first too. Its result, stored under proxykey4, is read by
 * ShutdownListenerBuildStep$setupShutdown, which therefore has to come after it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * Runtime step that sets up logging from the log config, with the banner from proxykey2, and passes the logging
 * shutdown listener on under proxykey4.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit1899082837 implements StartupTask {

    /**
     * The value fetched from the context is cast to a generic RuntimeValue, a cast that cannot be
     * checked at run time, so the warning is suppressed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        // Config.LogConfig and Config.ConsoleRuntimeConfig stay null until readConfig assigns
        // them, so running this step earlier would hand the recorder null roots.
        $quarkus$context.putValue("proxykey4", new LoggingSetupRecorder(new RuntimeValue<>(Config.ConsoleRuntimeConfig))
                .initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, DiscoveredLogComponents.ofEmpty(),
                        Map.of(), false, null, null, List.of(), List.of(), List.of(), List.of(), List.of(),
                        (RuntimeValue<Optional<Supplier<String>>>) $quarkus$context.getValue("proxykey2"),
                        LaunchMode.NORMAL, true));
    }
}
