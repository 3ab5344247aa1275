/*
 * Runs the stub loader in a child JVM inside a temporary folder and checks the lines it prints.
 * Each test passes a command line to run. run gives the child this JVM's classpath, so the loader
 * sees the same mod and stub classes, and returns the child's output as lines.
 */
package dev.brilemex.drips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CaveDripsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private List<String> run(String args) throws Exception {
        // Arguments are split on single spaces. The working directory is the temporary folder,
        // which is where the child writes its screenshots.
        ProcessBuilder java = new ProcessBuilder(("java " + args).split(" ")).directory(dir.getRoot());
        java.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        return new String(java.start().getInputStream().readAllBytes()).lines().toList();
    }

    @Test
    public void landingWaterAndLavaDropsPlayTheirDripSound() throws Exception {
        // Drops fall to y 0, so lava from height 3 sounds before water from height 5, and the
        // empty drop makes no sound.
        List<String> lines = run("net.fabricmc.loader.Knot water 0 5 0 lava 2 3 1 empty 4 2 4");
        assertEquals(List.of("sound block.pointed_dripstone.drip_lava AMBIENT at 2.0 0.0 1.0",
                "sound block.pointed_dripstone.drip_water AMBIENT at 0.0 0.0 0.0"),
                lines.stream().map(line -> line.split(" volume")[0]).toList());
        for (String line : lines) {
            // Volume and pitch may vary, so only ranges are checked: volume 0.25 to 0.5 and pitch
            // 0.85 to 1.15.
            String[] sound = line.split(" volume | pitch ");
            assertTrue(Math.abs(Float.parseFloat(sound[1]) - 0.375f) <= 0.125f);
            assertTrue(Math.abs(Float.parseFloat(sound[2]) - 1) <= 0.15f);
        }
    }

    @Test
    public void demoRunsItsScriptAndStops() throws Exception {
        assertEquals(List.of("gamemode creative", "time set 18000", "kill @e[type=!player]",
                "fill ~-6 ~-1 ~-6 ~6 ~8 ~6 minecraft:stone", "fill ~-5 ~ ~-5 ~5 ~4 ~5 minecraft:air",
                "setblock ~-2 ~6 ~3 minecraft:water", "setblock ~2 ~6 ~3 minecraft:water",
                "setblock ~0 ~6 ~4 minecraft:lava", "setblock ~-3 ~6 ~-1 minecraft:water",
                "setblock ~3 ~6 ~1 minecraft:water", "setblock ~ ~2 ~ minecraft:torch", "tp @s ~ ~ ~-3 0 -25",
                "stopped"), run("-Dbrilemex_drips.demo=true net.fabricmc.loader.Knot").stream()
                .map(line -> line.replace("command /", "")).toList());
        for (String shot : List.of("01-caverna", "02-legendas")) {
            assertTrue(new File(dir.getRoot(), "screenshots/demo-" + shot + ".png").isFile());
        }
    }
}
