/*
 * Drives the mod through the stub game harness and checks its behaviour from the printed trace.
 * The mod is loaded once into a shared temporary directory, and System.out is redirected so that
 * play captures what each input line prints. Every test except the config check first calls setup,
 * which writes the settings file and reposts client setup to reset the fov, because the client,
 * the buses and the key states carry over from one test to the next.
 */
package com.example.fovmod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.fovmod.config.FOVConfig;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FOVModTest {
    @TempDir
    static Path dir;
    static Path settings;
    static List<KeyMapping> keys;
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    @BeforeAll
    static void load() throws Exception {
        settings = dir.resolve("fovmod_settings.json");
        keys = Main.load(FOVMod.class.getName(), dir.toFile());
        // Redirected only after load, so the fov line that load prints is not in OUT.
        System.setOut(new PrintStream(OUT, true));
    }

    static String play(String input) throws Exception {
        OUT.reset();
        Main.play(keys, new StringReader(input));
        return OUT.toString();
    }

    /**
     * Returns the fov option right after setup; a null json leaves the file as it is, whether
     * present or deleted.
     */
    static int setup(String json) throws Exception {
        if (json != null) {
            Files.writeString(settings, json);
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
        return Minecraft.m_91087_().f_91066_.m_231837_().get();
    }

    @Test
    void clientSetupLoadsClampsAndKeepsTheSavedValue() throws Exception {
        // 72.9 gives 72, so the fraction is dropped rather than rounded.
        assertEquals(72, setup("{\"targetFOV\": 72.9}"));
        Files.delete(settings);
        // With the file deleted, setup falls back to 70 instead of keeping the 72 it had.
        assertEquals(70, setup(null));
        assertEquals(110, setup("{\"targetFOV\": 150}"));
        // An empty or non-numeric file keeps the previous 110 instead of resetting to 70.
        assertEquals(110, setup(""));
        assertEquals(110, setup("{\"targetFOV\": \"x\"}"));
    }

    @Test
    void wheelChangesFovOnlyWhileTheKeyIsHeld() throws Exception {
        setup("{\"targetFOV\": 70}");
        String held = play("press 346\nscroll 1\nscroll -1\nscroll -1\nrelease 346");
        // The centered overlay lines are stripped so only the fov line after each input remains:
        // 70 on press, then 71, 70, 69, and 69 again on release.
        assertEquals("fov 70\nfov 71\nfov 70\nfov 69\nfov 69\n", held.replaceAll("centered .*\n", ""));
        // With the key released the scroll is not canceled, so the harness reports it and the fov
        // stays 69.
        String free = play("scroll 1");
        assertTrue(free.startsWith("scroll reached the game\n"));
        assertTrue(free.endsWith("fov 69\n"));
    }

    @Test
    void boundsHoldAndShowRed() throws Exception {
        setup("{\"targetFOV\": 110}");
        String top = play("press 346\nscroll 1\nscroll -1");
        assertTrue(top.contains("\"FOV: 110\" at 213,160 color ff4444\nfov 110\n"));
        assertTrue(top.contains("\"FOV: 109\" at 213,160 color ffffff\nfov 109\n"));
        setup("{\"targetFOV\": 30}");
        // The previous play never released the key, so it is still down here and 30 is held at the
        // lower bound.
        assertTrue(play("scroll -1").endsWith("\"FOV: 30\" at 213,160 color ff4444\nfov 30\n"));
    }

    @Test
    void overlayShowsTheChangeThenHides() throws Exception {
        setup("{\"targetFOV\": 70}");
        assertTrue(play("press 346\nscroll 1").endsWith("centered \"FOV: 71\" at 213,160 color ffffff\nfov 71\n"));
        // After 1600 ms the overlay draws nothing, which leaves only the fov line.
        assertEquals("fov 71\n", play("wait 1600"));
    }

    @Test
    void leavingAWorldSavesTheValueForTheNextSetup() throws Exception {
        setup("{\"targetFOV\": 70}");
        play("press 346\nscroll 1\nscroll 1\nrelease 346\nlogout");
        // Two scrolls from 70 give 72, which is written as a float on logout.
        assertEquals("{\"targetFOV\":72.0}", Files.readString(settings));
        // This 73 is never saved, so the next setup reads 72 back from the file.
        play("press 346\nscroll 1");
        assertEquals(72, setup(null));
    }

    @Test
    void loadingRegistersTheClientConfig() {
        assertSame(FOVConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.CLIENT));
    }
}
