package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Runtime step that creates the Config instance that RuntimeConfigSetup reads the runtime config with.
 */
public class BootstrapConfigSetup implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("BootstrapConfigSetupBuildStep.setupBootstrapConfig");
        Config.createBootstrapConfig();
    }
}
