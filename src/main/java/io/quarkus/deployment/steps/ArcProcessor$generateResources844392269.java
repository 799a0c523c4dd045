package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.List;

/**
 * Static-init step that starts the CDI container, which shuts down with the application, and wraps it in the
 * bean container.
 */
public class ArcProcessor$generateResources844392269 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("ArcProcessor.generateResources");
        ArcRecorder recorder = new ArcRecorder();
        try {
            ArcContainer container = recorder.initContainer(
                    (ShutdownContext) $quarkus$context.getValue(ShutdownContext.class.getName()), null, false);
            recorder.initBeanContainer(container, List.of());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
