/*
 * Passes a constant true to the SSL recorder. It reads no config and nothing from the
 * StartupContext, so it depends on no other step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ssl.SslContextConfigurationRecorder;

/**
 * Static-init step that records that SSL support is enabled.
 */
public class NativeImageConfigBuildStep$build282698227 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("NativeImageConfigBuildStep.build");
        new SslContextConfigurationRecorder().setSslNativeEnabled(true);
    }
}
