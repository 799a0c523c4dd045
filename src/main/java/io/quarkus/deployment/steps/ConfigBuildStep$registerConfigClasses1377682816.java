package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Set;

/**
 * Runtime step that registers the @ConfigProperties classes. This application has none.
 */
public class ConfigBuildStep$registerConfigClasses1377682816 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("ConfigBuildStep.registerConfigClasses");
        new ConfigRecorder().registerConfigProperties(Set.of());
    }
}
