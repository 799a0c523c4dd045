/*
 * Takes the ShutdownContext held in the StartupContext and gives it to the CDI recorder with the
 * NORMAL launch mode. That context is where the recorder hooks the shutdown event, so the event is
 * tied to that context's lifetime.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Runtime step that fires StartupEvent now and ShutdownEvent when the application stops.
 */
public class LifecycleEventsBuildStep$startupEvent1144526294 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("LifecycleEventsBuildStep.startupEvent");
        new ArcRecorder().handleLifecycleEvents(
                (ShutdownContext) $quarkus$context.getValue(ShutdownContext.class.getName()), LaunchMode.NORMAL, false);
    }
}
