package io.quarkus.deployment.steps;

import io.quarkus.restclient.runtime.RestClientRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Set;

import org.jboss.resteasy.spi.InjectorFactory;

/**
 * Static-init step that builds the client provider factory from the built-in RESTEasy providers, with the injector
 * factory from proxykey1, and makes it the current one.
 */
public class RestClientProcessor$registerProviders1483013141 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("RestClientProcessor.registerProviders");
        RestClientRecorder recorder = new RestClientRecorder();
        recorder.initializeResteasyProviderFactory(
                (RuntimeValue<InjectorFactory>) $quarkus$context.getValue("proxykey1"), true, Set.of(), Set.of());
        recorder.setResteasyProviderFactoryInstance();
    }
}
