package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Runtime step that creates the main executor, shut down with the application, and passes it on under proxykey3.
 */
public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        $quarkus$context.putValue("proxykey3", new ExecutorRecorder(Config.ThreadPoolConfig).setupRunTime(
                (ShutdownContext) $quarkus$context.getValue(ShutdownContext.class.getName()), LaunchMode.NORMAL, null, null));
    }
}
