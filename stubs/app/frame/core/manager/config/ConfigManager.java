package app.frame.core.manager.config;

import com.welvevia.details.window.GlobalConfig;

/**
 * Stand-in for the app.frame.core framework's ConfigManager, which no registry serves: one shared
 * holder of the configs that the app puts into it.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final TextConfig textConfig = new TextConfig();
    private final AppConfig appConfig = new AppConfig();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public TextConfig getTextConfig() {
        return textConfig;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public static class TextConfig {
        public String text_loading;

        public String getText_loading() {
            return text_loading;
        }
    }

    public static class AppConfig {
        public GlobalConfig cpl_ad;

        public GlobalConfig getCpl_ad() {
            return cpl_ad;
        }
    }
}
