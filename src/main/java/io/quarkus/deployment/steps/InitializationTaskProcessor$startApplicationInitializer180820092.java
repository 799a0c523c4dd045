package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.init.InitializationTaskRecorder;

/**
 * Runtime step that stops the start here, and exits, when quarkus.init-and-exit is true.
 */
public class InitializationTaskProcessor$startApplicationInitializer180820092 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("InitializationTaskProcessor.startApplicationInitializer");
        new InitializationTaskRecorder().exitIfNeeded();
    }
}
