package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Set;

/**
 * Runtime step that validates the values of the injected config properties. This application injects none.
 */
public class ConfigBuildStep$validateConfigValues1665125174 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("ConfigBuildStep.validateConfigValues");
        new ConfigRecorder().validateConfigProperties(Set.of());
    }
}
