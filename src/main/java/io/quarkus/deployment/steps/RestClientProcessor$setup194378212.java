/*
 * Takes no input from config or the StartupContext. restClientCallsALoopbackServer depends on it,
 * because that test expects RestClientBuilder.newBuilder() to return a QuarkusRestClientBuilder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.restclient.runtime.RestClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Static-init step that installs the resolver behind RestClientBuilder.newBuilder().
 */
public class RestClientProcessor$setup194378212 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("RestClientProcessor.setup");
        new RestClientRecorder().setRestClientBuilderResolver();
    }
}
