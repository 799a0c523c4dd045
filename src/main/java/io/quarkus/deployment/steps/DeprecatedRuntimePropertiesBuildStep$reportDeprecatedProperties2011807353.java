/*
 * A single call passes the recorder a fixed set of deprecated names. The recorder, not this step,
 * checks which of them the runtime config actually sets.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.DeprecatedRuntimePropertiesRecorder;

import java.util.Set;

/**
 * Runtime step that warns about each deprecated runtime property that is set.
 */
public class DeprecatedRuntimePropertiesBuildStep$reportDeprecatedProperties2011807353 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("DeprecatedRuntimePropertiesBuildStep.reportDeprecatedProperties");
        // Only one name is listed, so a newly deprecated runtime property is reported only after
        // it is added to this set.
        new DeprecatedRuntimePropertiesRecorder().reportDeprecatedProperties(Set.of("quarkus.log.console.color"));
    }
}
