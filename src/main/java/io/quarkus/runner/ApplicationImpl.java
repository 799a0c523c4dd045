/*
 * Starts and stops the application as a sequence of startup tasks that share one StartupContext.
 * The static initializer sets system properties, the launch mode and config, creates the context
 * and runs the static-init tasks in a fixed order. A failure there reports the error, closes the
 * context and aborts class initialization. doStart reuses that context, stores the command-line
 * arguments, runs the runtime tasks, then prints startup timing and starts the console. doStop
 * closes the context, and StepTiming.printStepTime is called after each task.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.logging.QuarkusDelayedHandler;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.dev.appstate.ApplicationStateNotification;
import io.quarkus.dev.console.QuarkusConsole;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.NativeImageRuntimePropertiesRecorder;
import io.quarkus.runtime.PreventFurtherStepsException;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.naming.DisabledInitialContextManager;
import io.quarkus.runtime.util.StepTiming;

import java.util.List;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;

import org.jboss.logging.Logger;

/**
 * Generated main application class
 */
public class ApplicationImpl extends Application {

    /**
     * Set once by the static initializer and read by doStart and doStop, so both depend on class
     * initialization having completed.
     */
    public static StartupContext STARTUP_CONTEXT;
    static Logger LOG;

    static {
        // These properties are set before Config.ensureInitialized and before any task runs, so
        // everything that reads them during static init sees these values.
        DisabledInitialContextManager.register();
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        System.setProperty("logging.initial-configurator.min-level", "500");
        System.setProperty("dev.resteasy.exception.mapper", "false");
        System.setProperty("java.util.concurrent.ForkJoinPool.common.threadFactory", "io.quarkus.bootstrap.forkjoin.QuarkusForkJoinWorkerThreadFactory");
        // The launch mode is fixed to NORMAL before config is initialized.
        ProfileManager.setLaunchMode(LaunchMode.NORMAL);
        StepTiming.configureEnabled();
        Timing.staticInitStarted(false);
        Config.ensureInitialized();
        LOG = Logger.getLogger("io.quarkus.application");
        StartupContext startupContext = new StartupContext();
        STARTUP_CONTEXT = startupContext;

        try {
            // Tasks run one after another in this order on the same context, so values one task
            // stores, such as the security checks from SecurityProcessor, are visible to the tasks
            // after it.
            StepTiming.configureStart();
            new io.quarkus.deployment.steps.BlockingOperationControlBuildStep$blockingOP558072755().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.RestClientProcessor$setup194378212().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.LoggingResourceProcessor$setupLoggingStaticInit2062061316().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.NativeImageConfigBuildStep$build282698227().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.SecurityProcessor$gatherSecurityChecks1067019320().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.ArcProcessor$generateResources844392269().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.ResteasyCommonProcessor$setupResteasyInjection131820800().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.RestClientProcessor$registerProviders1483013141().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
        } catch (Throwable t) {
            // Any Throwable from a task is reported, the context is closed and a RuntimeException
            // leaves the static initializer. The class then fails to initialize and the runtime
            // tasks never run.
            ApplicationStateNotification.notifyStartupFailed(t);
            startupContext.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected final void doStart(final String[] args) {
        // Sets the same four properties again that static init set, before any runtime task runs.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        System.setProperty("logging.initial-configurator.min-level", "500");
        System.setProperty("dev.resteasy.exception.mapper", "false");
        System.setProperty("java.util.concurrent.ForkJoinPool.common.threadFactory", "io.quarkus.bootstrap.forkjoin.QuarkusForkJoinWorkerThreadFactory");
        NativeImageRuntimePropertiesRecorder.doRuntime();
        Timing.mainStarted();
        // Uses the context built during static init, so values stored there by static tasks are
        // available to the runtime tasks.
        StartupContext startupContext = STARTUP_CONTEXT;
        startupContext.setCommandLineArguments(args);
        StepTiming.configureEnabled();
        // Profiles are read before the tasks run and are used only in the startup-time message.
        List<String> activeProfiles = ConfigUtils.getProfiles();
        try {
            StepTiming.configureStart();
            // BootstrapConfigSetup and RuntimeConfigSetup run first, and the remaining tasks
            // follow in this fixed order.
            new io.quarkus.deployment.steps.BootstrapConfigSetup().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.RuntimeConfigSetup().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.BannerProcessor$recordBanner921118789().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.DeprecatedRuntimePropertiesBuildStep$reportDeprecatedProperties2011807353().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor2117483448().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.ArcProcessor$setupExecutor1831044820().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.ConfigGenerationBuildStep$checkForBuildTimeConfigChange1532146938().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.LoggingResourceProcessor$setupLoggingRuntimeInit1899082837().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.ShutdownListenerBuildStep$setupShutdown1209845420().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime975230615().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.InitializationTaskProcessor$startApplicationInitializer180820092().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.ConfigBuildStep$registerConfigClasses1377682816().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.LifecycleEventsBuildStep$startupEvent1144526294().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            new io.quarkus.deployment.steps.ConfigBuildStep$validateConfigValues1665125174().deploy(startupContext);
            StepTiming.printStepTime(startupContext);
            // Reached only when every task has completed. It reports timing with the application
            // name, feature list and active profiles, then starts the console.
            Timing.printStartupTime("apicurio-registry-utils-exportV1", "2.5.6.Final", "3.2.8.Final", "cdi, rest-client, security", activeProfiles, false, false);
            QuarkusConsole.start();
        } catch (PreventFurtherStepsException e) {
            startupContext.close();
        } catch (Throwable t) {
            // For any other failure, a delayed log handler that has not been activated is given a
            // console handler. The context is then closed and the failure is rethrown wrapped in a
            // RuntimeException.
            QuarkusDelayedHandler delayedHandler = InitialConfigurator.DELAYED_HANDLER;
            if (!delayedHandler.isActivated()) {
                delayedHandler.setHandlers(new Handler[] {new ConsoleHandler()});
            }
            startupContext.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected final void doStop() {
        // Closes the context shared by both startup phases.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // The same name that doStart passes to Timing.printStartupTime.
        return "apicurio-registry-utils-exportV1";
    }
}
