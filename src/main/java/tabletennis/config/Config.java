/*
 * Loads tabletennis.properties once, when the class is first used, and exposes typed static
 * getters over it. The name is relative, so the file is looked up beside this class's package on
 * the classpath.
 */
package tabletennis.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Pattern;

public class Config {

    private static final Properties properties = new Properties();

    static {
        try (InputStream in = Config.class.getResourceAsStream("tabletennis.properties")) {
            properties.load(in);
        } catch (IOException ex) {
            ex.printStackTrace();
            System.exit(3);
        }
    }

    /**
     * For a missing key, bool returns false and text returns null, while integer, doubl and texts
     * throw NullPointerException.
     */
    public static boolean bool(String name) {
        return Boolean.parseBoolean(properties.getProperty(name));
    }

    public static String text(String name) {
        return properties.getProperty(name);
    }

    public static int integer(String name) {
        return Integer.decode(properties.getProperty(name));
    }

    public static double doubl(String name) {
        return Double.parseDouble(properties.getProperty(name));
    }

    public static String[] texts(String name) {
        return properties.getProperty(name).split(Pattern.quote(","));
    }

}
