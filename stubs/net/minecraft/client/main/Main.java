// Stand-in for the game's start: loads a mod, plays typed input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    public static void main(String[] args) throws Exception {
        play(load(args[0], new File(args[1])), new InputStreamReader(System.in));
    }

    /**
     * Unlike the game's start, this creates the client, builds the mod and registers its public
     * nested classes marked for the client on the game bus. It then posts key registration and
     * client setup on the mod bus and prints the starting fov.
     */
    public static List<KeyMapping> load(String modClass, File gameDirectory) throws ReflectiveOperationException {
        gameDirectory.mkdirs();
        new Minecraft(gameDirectory);
        Class<?> mod = Class.forName(modClass);
        mod.getConstructor().newInstance();
        for (Class<?> nested : mod.getClasses()) {
            Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(nested);
            }
        }
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        modEventBus.post(keys);
        modEventBus.post(new FMLClientSetupEvent());
        printFov();
        return keys.mappings;
    }

    /**
     * Each line, even an unknown one, is followed by two client ticks, one overlay render and a
     * printed fov line.
     */
    public static void play(List<KeyMapping> keys, Reader input) throws IOException, InterruptedException {
        BufferedReader reader = new BufferedReader(input);
        for (String line; (line = reader.readLine()) != null; ) {
            String[] words = line.split(" ");
            switch (words[0]) {
                case "press", "release" -> {
                    for (KeyMapping key : keys) {
                        if (key.key == Integer.parseInt(words[1])) {
                            key.setDown(words[0].equals("press"));
                        }
                    }
                }
                case "scroll" -> {
                    if (!MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(Double.parseDouble(words[1])))) {
                        System.out.println("scroll reached the game");
                    }
                }
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                case "logout" -> MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
                default -> System.out.println("unknown: " + line);
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(new GuiGraphics()));
            printFov();
        }
    }

    private static void printFov() {
        System.out.println("fov " + Minecraft.m_91087_().f_91066_.m_231837_().get());
    }
}
