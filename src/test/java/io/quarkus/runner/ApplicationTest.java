/*
 * Runs start, checks and stop in one JVM against a single shared ApplicationImpl. @BeforeAll
 * starts it. The test with order 1 inspects the state right after start. Tests without @Order run
 * in between. The test with order Integer.MAX_VALUE stops it, so no test may come after that one.
 * Security checks are fetched from SecurityCheckRecorder's static storage by method description
 * instead of being invoked through beans.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.restclient.runtime.QuarkusRestClientBuilder;
import io.quarkus.security.ForbiddenException;
import io.quarkus.security.UnauthorizedException;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.runtime.QuarkusPrincipal;
import io.quarkus.security.runtime.QuarkusSecurityIdentity;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.check.AuthenticatedCheck;
import io.quarkus.security.runtime.interceptor.check.DenyAllCheck;
import io.quarkus.security.runtime.interceptor.check.PermitAllCheck;
import io.quarkus.security.runtime.interceptor.check.RolesAllowedCheck;
import io.quarkus.security.spi.runtime.MethodDescription;
import io.quarkus.security.spi.runtime.SecurityCheck;

import com.sun.net.httpserver.HttpServer;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.rest.client.RestClientBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Starts ApplicationImpl once in this JVM, as the start class does, and runs the caller-side jobs against it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationTest {

    static final ApplicationImpl APPLICATION = new ApplicationImpl();
    /**
     * This package prefix is joined to a simple interceptor name to form the class name in each
     * MethodDescription.
     */
    static final String INTERCEPTORS = "io.quarkus.security.runtime.interceptor.";

    @BeforeAll
    static void start() {
        APPLICATION.start(new String[0]);
    }

    @Test
    @Order(1)
    void startsContainerAndResolvesConfigFromBothSources() {
        assertTrue(Arc.container().isRunning());
        Config config = ConfigProvider.getConfig();
        // The application name comes from the build-time-fixed source and the WARN level from
        // run-time defaults. Together they show that both sources added in Config.install are
        // reached.
        assertEquals(APPLICATION.getName(), config.getValue("quarkus.application.name", String.class));
        assertEquals("BuildTime RunTime Fixed", config.getConfigValue("quarkus.application.name").getSourceName());
        assertEquals("WARN", config.getValue("quarkus.log.level", String.class));
        assertEquals("RunTime Defaults", config.getConfigValue("quarkus.log.level").getSourceName());
    }

    @Test
    void registersACheckForEachInterceptorConstructorAndInterceptMethod() {
        Map.of("PermitAllInterceptor", PermitAllCheck.class, "AuthenticatedInterceptor", AuthenticatedCheck.class,
                "DenyAllInterceptor", DenyAllCheck.class, "RolesAllowedInterceptor", RolesAllowedCheck.class)
                .forEach((interceptor, kind) -> {
                    // Every interceptor needs a check on its constructor, described as <init> with
                    // no parameter types, as well as on its intercept method.
                    assertInstanceOf(kind, check(interceptor, "<init>"));
                    assertInstanceOf(kind, check(interceptor, "intercept", "jakarta.interceptor.InvocationContext"));
                });
    }

    @Test
    void checksJudgeIdentitiesByTheirKind() {
        // Three identities: an anonymous one, a named principal with no roles, and the same
        // principal with one role whose name is empty.
        SecurityIdentity anonymous = QuarkusSecurityIdentity.builder().setAnonymous(true).build();
        SecurityIdentity named = QuarkusSecurityIdentity.builder().setPrincipal(new QuarkusPrincipal("user")).build();
        SecurityIdentity withEmptyRole = QuarkusSecurityIdentity.builder(named).addRole("").build();

        // DenyAll refuses both identities, but with UnauthorizedException for the anonymous one
        // and ForbiddenException for the named one.
        assertThrows(UnauthorizedException.class, () -> apply("DenyAllInterceptor", anonymous));
        assertThrows(ForbiddenException.class, () -> apply("DenyAllInterceptor", withEmptyRole));
        apply("PermitAllInterceptor", anonymous);
        assertThrows(UnauthorizedException.class, () -> apply("AuthenticatedInterceptor", anonymous));
        apply("AuthenticatedInterceptor", named);
        // The roleless identity is forbidden, yet the identity whose role is the empty string
        // passes, so the roles this check allows include the empty string.
        assertThrows(ForbiddenException.class, () -> apply("RolesAllowedInterceptor", named));
        apply("RolesAllowedInterceptor", withEmptyRole);
    }

    @Path("/")
    public interface Greeting {
        @GET
        @Path("hello")
        String hello();
    }

    @Test
    void restClientCallsALoopbackServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/hello", exchange -> {
            byte[] body = "hello from server".getBytes(StandardCharsets.UTF_8);
            // The length sent here must match the bytes written next, so the response ends
            // cleanly.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            RestClientBuilder builder = RestClientBuilder.newBuilder();
            // This holds only if RestClientProcessor$setup installed its resolver during start.
            assertInstanceOf(QuarkusRestClientBuilder.class, builder);
            Greeting client = builder
                    .baseUri(URI.create("http://localhost:" + server.getAddress().getPort()))
                    .build(Greeting.class);
            assertEquals("hello from server", client.hello());
        } finally {
            // Stops in finally with no delay, so a failed assertion still frees the port.
            server.stop(0);
        }
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void stopShutsDownTheContainer() {
        // Must run last, as its order makes it, because the container is not running afterwards.
        APPLICATION.stop();
        // Arc.container() may be null after stop, hence the null check before isRunning.
        assertFalse(Arc.container() != null && Arc.container().isRunning());
    }

    private static SecurityCheck check(String interceptor, String method, String... parameterTypes) {
        return SecurityCheckRecorder.getStorage()
                .getSecurityCheck(new MethodDescription(INTERCEPTORS + interceptor, method, parameterTypes));
    }

    private static void apply(String interceptor, SecurityIdentity identity) {
        MethodDescription intercept = new MethodDescription(INTERCEPTORS + interceptor, "intercept",
                new String[] { "jakarta.interceptor.InvocationContext" });
        // Returns normally when access is granted and throws when it is refused; the callers
        // assert the exception type.
        SecurityCheckRecorder.getStorage().getSecurityCheck(intercept).apply(identity, intercept, new Object[0]);
    }
}
