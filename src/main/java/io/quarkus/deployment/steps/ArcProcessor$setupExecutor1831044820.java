/*
 * Hands the CDI container the executor that ThreadPoolSetup$createExecutor stored under proxykey3.
 * That step has to run first on the same StartupContext, or a null executor reaches the recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

/**
 * Runtime step that gives the CDI container the executor from proxykey3.
 */
public class ArcProcessor$setupExecutor1831044820 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        new ArcRecorder().initExecutor((ExecutorService) $quarkus$context.getValue("proxykey3"));
    }
}
