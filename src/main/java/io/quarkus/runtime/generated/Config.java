/*
 * Keeps the config roots in static fields that every step reads. Config is installed twice. The
 * static initializer installs it with no extra providers and fills the final build-time log root.
 * readConfig then installs it again from the given providers and replaces each run-time root.
 * Every failure while reading values passes through read, which turns it into a short
 * ConfigurationException.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.BannerRuntimeConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.ConfigurationException;
import io.quarkus.runtime.configuration.ConfigurationRuntimeConfig;
import io.quarkus.runtime.configuration.DisableableConfigSource;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.ConfigSourceProvider;

/**
 * Generated configuration entry point. Loading the class installs the static-init config and fills the
 * build-and-run-time-fixed roots; readConfig installs the runtime config and fills the runtime roots that the
 * steps hand to recorders.
 */
public final class Config {

    /**
     * Set by createBootstrapConfig. RuntimeConfigSetup calls readConfig on it, so
     * BootstrapConfigSetup has to run first.
     */
    public static volatile Config INSTANCE;
    public static final LogBuildTimeConfig LogBuildTimeConfig;
    /**
     * This field and the run-time roots below it stay null until readConfig runs. Each call of
     * readConfig replaces them with new objects.
     */
    public static volatile LogConfig LogConfig;
    public static volatile ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static volatile ThreadPoolConfig ThreadPoolConfig;
    public static volatile ShutdownConfig ShutdownConfig;
    public static volatile ConfigurationRuntimeConfig ConfigurationRuntimeConfig;
    public static volatile BannerRuntimeConfig BannerRuntimeConfig;

    static {
        SmallRyeConfig config = install(List.of());
        LogBuildTimeConfig = fill(new LogBuildTimeConfig(), config);
    }

    private Config() {
    }

    /**
     * Does nothing itself, but calling it loads the class, which runs the static initializer and
     * the first install.
     */
    public static void ensureInitialized() {
    }

    public static Config createBootstrapConfig() {
        // Each call replaces INSTANCE with a new, empty object; no config is read here.
        INSTANCE = new Config();
        return INSTANCE;
    }

    public void readConfig(List<ConfigSourceProvider> providers) {
        SmallRyeConfig config = install(providers);
        LogConfig = fill(new LogConfig(), config);
        ConsoleRuntimeConfig = fill(new ConsoleRuntimeConfig(), config);
        ThreadPoolConfig = fill(new ThreadPoolConfig(), config);
        ShutdownConfig = fill(new ShutdownConfig(), config);
        ConfigurationRuntimeConfig = fill(new ConfigurationRuntimeConfig(), config);
        BannerRuntimeConfig banner = new BannerRuntimeConfig();
        // Its root is quarkus.banner, which ConfigInstantiator would derive as quarkus.banner-runtime.
        banner.enabled = read(() -> config.getOptionalValue("quarkus.banner.enabled", boolean.class).orElse(true));
        // Assigned only after enabled is set, so anyone reading the volatile field never sees a
        // half-filled root.
        BannerRuntimeConfig = banner;
    }

    private static SmallRyeConfig install(List<ConfigSourceProvider> providers) {
        // The fixed source is disableable, so that ConfigRecorder.handleConfigChange can look past it.
        SmallRyeConfigBuilder builder = ConfigUtils.configBuilder(true, false, LaunchMode.NORMAL)
                .withSources(new DisableableConfigSource(new BuildTimeRunTimeFixedConfigSource()),
                        new RunTimeDefaultsConfigSource());
        // With an empty list, which is what RuntimeConfigSetup passes, nothing is added beyond the
        // two sources above and what configBuilder sets up.
        ConfigUtils.addSourceProviders(builder, providers);
        SmallRyeConfig config = builder.build();
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        // An IllegalStateException from getConfig or releaseConfig is ignored, so install still
        // returns the new config.
        try {
            resolver.releaseConfig(resolver.getConfig());
        } catch (IllegalStateException ignored) {
        }
        return config;
    }

    /**
     * Fills the fields of root from config through ConfigInstantiator and returns the same object,
     * so callers can assign it in one line. Errors go through read.
     */
    private static <T> T fill(T root, SmallRyeConfig config) {
        return read(() -> {
            ConfigInstantiator.handleObject(root, config);
            return root;
        });
    }

    private static <T> T read(Supplier<T> reader) {
        try {
            return reader.get();
        } catch (RuntimeException e) {
            Throwable cause = e;
            // Walks down the cause chain until it finds an IllegalArgumentException or reaches the
            // last cause. For example, a RuntimeException wrapping an IllegalArgumentException
            // about quarkus.log.level gives that inner message, which is the text
            // badValueFailsTheStartNamingTheProperty expects.
            while (!(cause instanceof IllegalArgumentException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            ConfigurationException failure = new ConfigurationException(
                    "One or more configuration errors have prevented the application from starting. The errors are:\n  - "
                            + cause.getMessage(),
                    Set.of());
            // An empty stack trace keeps the printed error to its message lines.
            failure.setStackTrace(new StackTraceElement[0]);
            throw failure;
        }
    }
}
