package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Map;

/**
 * Runtime step that adds the runtime synthetic bean suppliers. This application declares none.
 */
public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        new ArcRecorder().initRuntimeSupplierBeans(Map.of());
    }
}
