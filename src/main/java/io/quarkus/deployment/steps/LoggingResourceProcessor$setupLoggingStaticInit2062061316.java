package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

/**
 * Static-init step that sets up logging while a native image is built; on the JVM it leaves logging as it is.
 */
public class LoggingResourceProcessor$setupLoggingStaticInit2062061316 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingStaticInit");
        // The console config is read only at run time, so this recorder is given none.
        new LoggingSetupRecorder(null).initializeLoggingForImageBuild();
    }
}
