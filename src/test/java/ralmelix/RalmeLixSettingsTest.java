/*
 * Checks the settings file the mod writes on pre-init and the screen its gui factory opens; each
 * test gets a fresh temporary folder, so no settings file exists beforehand.
 */
package ralmelix;

import static org.junit.Assert.assertEquals;

import cpw.mods.fml.client.config.GuiConfig;

import java.io.File;
import java.util.stream.Collectors;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Values out of range are checked in RalmeLixEventsTest, whose settings file holds some.
public class RalmeLixSettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newFileGetsEveryDefaultAndIsWritten() {
        // The config folder does not exist yet, so saving the file has to create it.
        File file = new File(folder.getRoot(), "config/utumnoenhanced.cfg");
        HostExample.preInit(file);

        // A second Configuration reads back exactly what preInit saved.
        Configuration written = new Configuration(file);
        written.load();
        assertEquals("[2.0, 2.0, 2.0, 2.0, 2.0, 2.0, 2.0]", values(written, "health_multipliers"));
        // Values print in file order, since each category keeps its keys in insertion order and
        // load adds them as read.
        assertEquals("[4.0, 1.6, 8.0, 200, 200]", values(written, "damage_settings"));
    }

    private static String values(Configuration config, String category) {
        return config.getCategory(category).values().stream().map(Property::getString).collect(Collectors.toList()).toString();
    }

    @Test
    public void factoryNamedByTheModOpensTheScreenOfBothCategories() throws Exception {
        HostExample.preInit(new File(folder.getRoot(), "utumnoenhanced.cfg"));
        GuiConfig screen = HostExample.openSettingsScreen();

        assertEquals("Utumno Enhanced Settings", screen.title);
        // Exactly two categories, health_multipliers first, holding 7 and 5 entries like the
        // written file.
        assertEquals(2, screen.configElements.size());
        assertEquals("health_multipliers", screen.configElements.get(0).getName());
        assertEquals(7, screen.configElements.get(0).getChildElements().size());
        assertEquals("damage_settings", screen.configElements.get(1).getName());
        assertEquals(5, screen.configElements.get(1).getChildElements().size());
    }
}
