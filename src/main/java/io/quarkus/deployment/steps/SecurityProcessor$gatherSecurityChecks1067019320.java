/*
 * Registers security checks for the methods of four interceptor classes at startup. deploy names
 * the current step on the shared StartupContext and runs deploy_0. deploy_0 creates one
 * SecurityCheckRecorder, asks it for permit-all, authenticated, deny-all and roles-allowed checks,
 * and stores each check in the context under its own key. It then creates a builder and stores it
 * too. For each interceptor method it reads the builder and a check back from the context and
 * passes them to addMethod with the class name, method name and parameter type names. Finally it
 * calls create on the builder, after all eight registrations.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

/**
 * Runs as one startup task against the StartupContext it is given; whatever it puts into that
 * context is visible to tasks that later receive the same context.
 */
public class SecurityProcessor$gatherSecurityChecks1067019320 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0($quarkus$context, $quarkus$createArray());
    }

    /**
     * Objects pass between steps through the context's key-value store, so the builder is fetched
     * by its key again before each addMethod call.
     */
    public void deploy_0(StartupContext $quarkus$context, Object[] $quarkus$args) {
        SecurityCheckRecorder recorder;

        Object securityCheckBuilder;
        Object securityCheckBuilder$1;
        Object securityCheckBuilder$2;
        Object securityCheckBuilder$3;
        Object securityCheckBuilder$4;
        Object securityCheckBuilder$5;
        Object securityCheckBuilder$6;
        Object securityCheckBuilder$7;
        Object securityCheckBuilder$8;
        Object securityCheckBuilder$9;
        Object securityCheckBuilder$10;

        recorder = new SecurityCheckRecorder();

        // Each check is requested separately even when two are of the same kind. The two permitAll
        // results go to PermitAllInterceptor's constructor and its intercept method, and
        // authenticated and denyAll are split the same way.
        securityCheckBuilder$1 = recorder.permitAll();
        $quarkus$context.putValue("proxykey23", securityCheckBuilder$1);

        securityCheckBuilder$2 = recorder.permitAll();
        $quarkus$context.putValue("proxykey24", securityCheckBuilder$2);

        securityCheckBuilder$3 = recorder.authenticated();
        $quarkus$context.putValue("proxykey25", securityCheckBuilder$3);

        securityCheckBuilder$4 = recorder.authenticated();
        $quarkus$context.putValue("proxykey26", securityCheckBuilder$4);

        securityCheckBuilder$5 = recorder.denyAll();
        $quarkus$context.putValue("proxykey27", securityCheckBuilder$5);

        securityCheckBuilder$6 = recorder.denyAll();
        $quarkus$context.putValue("proxykey28", securityCheckBuilder$6);

        securityCheckBuilder$7 = recorder.rolesAllowed(new String[]{""});
        $quarkus$context.putValue("proxykey29", securityCheckBuilder$7);

        // The builder must be stored under its key before any addMethod call, since each
        // registration reads it back with getValue. getValue returns Object, hence the casts to
        // RuntimeValue and SecurityCheck below.
        securityCheckBuilder = recorder.newBuilder();
        $quarkus$context.putValue("proxykey31", securityCheckBuilder);

        securityCheckBuilder$8 = $quarkus$context.getValue("proxykey31");
        securityCheckBuilder$9 = $quarkus$context.getValue("proxykey25");
        // A constructor is named "<init>" and is registered with an empty parameter array. Each
        // intercept method lists its single parameter as a fully qualified type name.
        recorder.addMethod((RuntimeValue) securityCheckBuilder$8, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>",
                new String[0], (SecurityCheck) securityCheckBuilder$9);

        securityCheckBuilder$8 = $quarkus$context.getValue("proxykey31");
        securityCheckBuilder$10 = $quarkus$context.getValue("proxykey29");
        // RolesAllowedInterceptor is the only class here whose constructor and intercept method
        // share one check, the value under proxykey29.
        recorder.addMethod((RuntimeValue) securityCheckBuilder$8, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>",
                new String[0], (SecurityCheck) securityCheckBuilder$10);

        securityCheckBuilder$8 = $quarkus$context.getValue("proxykey31");
        securityCheckBuilder$10 = $quarkus$context.getValue("proxykey29");
        recorder.addMethod((RuntimeValue) securityCheckBuilder$8, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept",
                new String[]{"jakarta.interceptor.InvocationContext"}, (SecurityCheck) securityCheckBuilder$10);

        // securityCheckBuilder$8 holds the builder in every block, while the check variables are
        // overwritten with values read back from the context.
        securityCheckBuilder$8 = $quarkus$context.getValue("proxykey31");
        securityCheckBuilder$1 = $quarkus$context.getValue("proxykey23");
        recorder.addMethod((RuntimeValue) securityCheckBuilder$8, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>",
                new String[0], (SecurityCheck) securityCheckBuilder$1);

        securityCheckBuilder$8 = $quarkus$context.getValue("proxykey31");
        securityCheckBuilder$9 = $quarkus$context.getValue("proxykey26");
        recorder.addMethod((RuntimeValue) securityCheckBuilder$8, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept",
                new String[]{"jakarta.interceptor.InvocationContext"}, (SecurityCheck) securityCheckBuilder$9);

        securityCheckBuilder$8 = $quarkus$context.getValue("proxykey31");
        securityCheckBuilder$5 = $quarkus$context.getValue("proxykey27");
        recorder.addMethod((RuntimeValue) securityCheckBuilder$8, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>",
                new String[0], (SecurityCheck) securityCheckBuilder$5);

        securityCheckBuilder$8 = $quarkus$context.getValue("proxykey31");
        securityCheckBuilder$5 = $quarkus$context.getValue("proxykey28");
        recorder.addMethod((RuntimeValue) securityCheckBuilder$8, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept",
                new String[]{"jakarta.interceptor.InvocationContext"}, (SecurityCheck) securityCheckBuilder$5);

        securityCheckBuilder$8 = $quarkus$context.getValue("proxykey31");
        securityCheckBuilder$2 = $quarkus$context.getValue("proxykey24");
        recorder.addMethod((RuntimeValue) securityCheckBuilder$8, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept",
                new String[]{"jakarta.interceptor.InvocationContext"}, (SecurityCheck) securityCheckBuilder$2);

        // Called last, once all eight methods have been added to the builder.
        securityCheckBuilder$8 = $quarkus$context.getValue("proxykey31");
        recorder.create((RuntimeValue) securityCheckBuilder$8);
    }

    /**
     * Returns an empty array, so deploy_0 is called with no arguments.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
