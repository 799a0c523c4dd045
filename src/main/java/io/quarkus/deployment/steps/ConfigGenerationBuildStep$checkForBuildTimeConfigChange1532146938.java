package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ConfigRecorder;
import io.quarkus.runtime.generated.BuildTimeRunTimeFixedConfigSource;
import io.quarkus.runtime.generated.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.microprofile.config.ConfigValue;

/**
 * Runtime step that warns, or fails as quarkus.configuration.build-time-mismatch-at-runtime says, when a run-time
 * source sets a build-time-fixed property to another value.
 */
public class ConfigGenerationBuildStep$checkForBuildTimeConfigChange1532146938 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("ConfigGenerationBuildStep.checkForBuildTimeConfigChange");
        Set<String> excluded = Set.of("quarkus.profile", "quarkus.uuid", "quarkus.default-locale", "quarkus.locales",
                "quarkus.test.arg-line");
        Map<String, ConfigValue> values = new HashMap<>();
        new BuildTimeRunTimeFixedConfigSource().getProperties().forEach((name, value) -> {
            if (!excluded.contains(name)) {
                // The lowest ordinal, so that any source that sets another value counts as a change.
                values.put(name, io.smallrye.config.ConfigValue.builder().withName(name).withValue(value)
                        .withConfigSourceOrdinal(Integer.MIN_VALUE).build());
            }
        });
        new ConfigRecorder(Config.ConfigurationRuntimeConfig).handleConfigChange(values);
    }
}
