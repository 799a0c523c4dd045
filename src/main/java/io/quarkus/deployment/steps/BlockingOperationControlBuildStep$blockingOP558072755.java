package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.List;

/**
 * Static-init step that sets which threads may not block. There are no I/O thread detectors, so none is marked.
 */
public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        new BlockingOperationRecorder().control(List.of());
    }
}
