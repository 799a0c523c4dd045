package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Static-init step that creates the RESTEasy injector factory and passes it on under proxykey1.
 */
public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        $quarkus$context.putValue("proxykey1", new ResteasyInjectorFactoryRecorder().setup());
    }
}
