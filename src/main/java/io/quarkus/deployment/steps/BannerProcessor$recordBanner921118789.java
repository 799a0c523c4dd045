package io.quarkus.deployment.steps;

import io.quarkus.runtime.BannerRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Runtime step that passes on the banner supplier under proxykey2: empty when quarkus.banner.enabled is false.
 */
public class BannerProcessor$recordBanner921118789 implements StartupTask {

    @Override
    public void deploy(StartupContext $quarkus$context) {
        $quarkus$context.setCurrentBuildStepName("BannerProcessor.recordBanner");
        // The default banner as the build step reads it, with its tagline: a newline.
        String banner = "__  ____  __  _____   ___  __ ____  ______ \n"
                + " --/ __ \\/ / / / _ | / _ \\/ //_/ / / / __/ \n"
                + " -/ /_/ / /_/ / __ |/ , _/ ,< / /_/ /\\ \\   \n"
                + "--\\___\\_\\____/_/ |_/_/|_/_/|_|\\____/___/   \n";
        $quarkus$context.putValue("proxykey2",
                new BannerRecorder(new RuntimeValue<>(Config.BannerRuntimeConfig)).provideBannerSupplier(banner));
    }
}
