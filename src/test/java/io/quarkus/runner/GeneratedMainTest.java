/*
 * Each test starts a fresh JVM with this JVM's command and class path, passes system properties
 * before the main class, and judges the run by its merged output. run polls the captured text
 * until a marker appears, the process ends or the deadline passes. It then sends SIGTERM in every
 * case and waits, so an exit code of -1 means the process was still up when it was stopped.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Runs the start class as a user does, in a child process with run-time options, and reads what it prints.
 */
class GeneratedMainTest {

    /**
     * This is the banner's last line without its trailing spaces, so contains matches it whatever
     * follows.
     */
    static final String BANNER_LINE = "--\\___\\_\\____/_/ |_/_/|_/_/|_|\\____/___/";
    static final String STARTED = " started in ";
    static final String MISMATCH = "Build time property cannot be changed at runtime";

    /**
     * What a run printed, and its exit code: -1 when it was still running once it had printed {@code until} (null:
     * never) or the given seconds had passed, and was then sent SIGTERM.
     */
    record Run(String output, int exitCode) {
    }

    static Run run(String until, int seconds, String... options) throws Exception {
        // Falls back to java on the PATH when the current JVM's command is unknown.
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElse("java"),
                "-cp", System.getProperty("java.class.path")));
        command.addAll(List.of(options));
        command.add(GeneratedMain.class.getName());
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // StringBuffer is used because the reader thread appends while this thread calls toString.
        StringBuffer output = new StringBuffer();
        Thread reader = new Thread(() -> {
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, and a blocking read into a non-empty buffer
                // never returns 0, so the loop ends only at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0;) {
                    output.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
                }
            } catch (IOException ignored) {
            }
        });
        reader.start();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        // Example: with until null and seconds 30, the loop waits for the process to end by itself
        // or for 30 seconds to pass, as in the init-and-exit test.
        while (process.isAlive() && (until == null || !output.toString().contains(until))
                && System.nanoTime() < deadline) {
            Thread.sleep(50);
        }
        // Sampled before destroy, because after SIGTERM the process ends and its real exit code
        // would hide that it had still been running.
        boolean stillRunning = process.isAlive();
        process.toHandle().destroy();
        assertTrue(process.waitFor(30, TimeUnit.SECONDS), "ended");
        // Joined after waitFor, so the buffer holds everything the process wrote before its stream
        // closed.
        reader.join();
        return new Run(output.toString(), stillRunning ? -1 : process.exitValue());
    }

    @Test
    void buildTimeValueChangedAtRunTimeWarnsOrFails() throws Exception {
        Run warned = run(MISMATCH, 30, "-Dquarkus.application.name=other");
        // In warn mode the process keeps running until SIGTERM, hence -1.
        assertEquals(-1, warned.exitCode(), warned.output());
        assertTrue(warned.output().contains("WARN"), warned.output());
        assertTrue(warned.output().contains("quarkus.application.name is set to 'other' but it is build time fixed to '"
                + new ApplicationImpl().getName() + "'"), warned.output());

        Run failed = run(null, 30, "-Dquarkus.application.name=other",
                "-Dquarkus.configuration.build-time-mismatch-at-runtime=fail");
        // In fail mode the process ends by itself with code 1, before the deadline.
        assertEquals(1, failed.exitCode(), failed.output());
        assertTrue(failed.output().contains(MISMATCH), failed.output());
    }

    @Test
    void deprecatedPropertyIsReported() throws Exception {
        Run run = run("deprecated", 30, "-Dquarkus.log.console.color=false");
        assertTrue(run.output().contains(
                "The 'quarkus.log.console.color' config property is deprecated and should not be used anymore"),
                run.output());
    }

    @Test
    void initAndExitEndsWithCodeZeroWithoutStarting() throws Exception {
        Run run = run(null, 30, "-Dquarkus.init-and-exit=true", "-Dquarkus.log.level=INFO");
        assertEquals(0, run.exitCode(), run.output());
        // init-and-exit exits with 0 before the started line is logged, even at INFO level.
        assertFalse(run.output().contains(STARTED), run.output());
    }

    @Test
    void badValueFailsTheStartNamingTheProperty() throws Exception {
        Run run = run(null, 30, "-Dquarkus.log.level=NOPE");
        assertEquals(1, run.exitCode(), run.output());
        // Matches the prefix that Config.read builds, followed by the innermost cause's message
        // naming the property.
        assertTrue(run.output().contains("One or more configuration errors have prevented the application from "
                + "starting. The errors are:\n  - SRCFG00039: The config property quarkus.log.level"), run.output());
    }

    @Test
    void loggingFollowsLevelAndBannerOptions() throws Exception {
        String name = new ApplicationImpl().getName();
        // At the default WARN level no line is logged, not even the stop line after SIGTERM: only the banner, as the
        // console handler closes.
        Run quiet = run(null, 5);
        assertEquals(-1, quiet.exitCode(), quiet.output());
        assertTrue(quiet.output().contains(BANNER_LINE), quiet.output());
        assertFalse(quiet.output().contains("INFO"), quiet.output());

        Run info = run("Installed features", 30, "-Dquarkus.log.level=INFO");
        assertTrue(info.output().contains(BANNER_LINE), info.output());
        assertTrue(info.output().contains(name + " 2.5.6.Final on JVM (powered by Quarkus 3.2.8.Final)" + STARTED),
                info.output());
        assertTrue(info.output().contains("Profile prod activated."), info.output());
        assertTrue(info.output().contains("Installed features: [cdi, rest-client, security]"), info.output());
        // The stop line appears only after SIGTERM, so it is found in the full output collected
        // once the process has ended.
        assertTrue(info.output().contains(name + " stopped in "), info.output());

        Run noBanner = run("Installed features", 30, "-Dquarkus.log.level=INFO", "-Dquarkus.banner.enabled=false");
        // quarkus.banner.enabled=false reaches the banner root through Config.readConfig and
        // empties the supplier, yet startup is still logged.
        assertFalse(noBanner.output().contains(BANNER_LINE), noBanner.output());
        assertTrue(noBanner.output().contains(STARTED), noBanner.output());
    }
}
